/*
 * Wires up the main screen. The check button gets a ProxyCheckClickListener that reports into
 * main_status. Every other button opens the screen at the same index in screens.
 */
package renz.javacodez.vpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.znc.skdev.R;

/**
 * Main screen: the proxy check, and one button to each screen that nothing else opens.
 */
public class ZNCVPNMain extends BaseVpnActivity implements View.OnClickListener {
    /**
     * buttons and screens are parallel arrays: index i of one must stay paired with index i of the
     * other, and MainTest walks them in this order.
     */
    public static final int[] buttons = {R.id.main_login_btn, R.id.main_network_btn, R.id.main_server_btn,
        R.id.main_time_btn, R.id.main_prefs_btn, R.id.main_disconnect_btn};
    public static final Class<?>[] screens = {ZNCVPNLogin.class, SelectNetworkActivity.class, ServerListActivity.class,
        ZNCVPNTimeManager.class, ZNCVPNPrefs.class, ZNCVPNDisconnect.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        Button checkButton = findViewById(R.id.main_check_btn);
        checkButton.setOnClickListener(new ProxyCheckClickListener(this, findViewById(R.id.main_status), checkButton));
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked id in buttons and opens the screen at that index; an id not in the
        // array starts nothing.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == view.getId()) {
                startActivity(new Intent(this, screens[i]));
            }
        }
    }
}
