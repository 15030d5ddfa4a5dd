/*
 * While alive, the service marks itself running and publishes itself as
 * BaseVpnActivity.injectorService. On destroy it first disconnects any open connection, then
 * clears both the flag and the shared reference.
 */
package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.HttpURLConnection;

import renz.javacodez.vpn.activities.BaseVpnActivity;

/**
 * The VPN's injector service. It is BaseVpnActivity.injectorService while it runs; connection is
 * the open tunnel connection, which no code of the project opens yet.
 */
public class RenzInjectorService extends Service {
    public static boolean isRunning = false;
    public HttpURLConnection connection;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        BaseVpnActivity.injectorService = this;
    }

    @Override
    public void onDestroy() {
        // connection stays null unless something assigns it, so this check keeps onDestroy from
        // throwing.
        if (connection != null) {
            connection.disconnect();
        }
        isRunning = false;
        BaseVpnActivity.injectorService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }
}
