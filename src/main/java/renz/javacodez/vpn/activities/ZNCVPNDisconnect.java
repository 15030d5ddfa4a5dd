/*
 * Has no UI: it disconnects the injector connection when one exists, stops the VPN and finishes at
 * once.
 */
package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.util.Log;

public class ZNCVPNDisconnect extends BaseVpnActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("OpenVPNDisconnect", "disconnect");
        if (injectorService != null && injectorService.connection != null) {
            injectorService.connection.disconnect();
        }
        // stopVpn runs even when no injector connection existed.
        stopVpn();
        finish();
    }
}
