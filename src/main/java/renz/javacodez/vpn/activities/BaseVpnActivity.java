/*
 * Shared base for the VPN screens. stopVpn stops both the injector service and the time-counting
 * service, and onTimeExpired does nothing but call it. The three config getters each read and
 * parse res/raw/servers.json again on every call, so a screen that calls getNetworks and then
 * getServers reads the resource twice.
 */
package renz.javacodez.vpn.activities;

import android.content.Intent;
import android.widget.Toast;

import com.znc.skdev.R;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.TimeManagerService;

import unnamed.BaseCompatActivity;

/**
 * Base of the VPN screens: the running injector service, the config in res/raw/servers.json and
 * stopping the VPN.
 */
public class BaseVpnActivity extends BaseCompatActivity {
    /**
     * Set by RenzInjectorService in its onCreate and cleared in its onDestroy, so it is null
     * whenever that service is not running.
     */
    public static RenzInjectorService injectorService;

    public void stopVpn() {
        stopService(new Intent(this, RenzInjectorService.class));
        stopService(new Intent(this, TimeManagerService.class));
    }

    /** The connection time has run out: the VPN stops. */
    public void onTimeExpired() {
        stopVpn();
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public JSONObject getConfig() throws JSONException {
        // The "\\A" delimiter makes next() return the whole stream as one token. An empty resource
        // makes next() throw NoSuchElementException rather than JSONException.
        return new JSONObject(new Scanner(getResources().openRawResource(R.raw.servers), "UTF-8").useDelimiter("\\A").next());
    }

    public JSONArray getNetworks() throws JSONException {
        return getConfig().getJSONArray("Networks");
    }

    public JSONArray getServers() throws JSONException {
        return getConfig().getJSONArray("Servers");
    }
}
