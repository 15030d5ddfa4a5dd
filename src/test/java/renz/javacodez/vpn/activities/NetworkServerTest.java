/*
 * Robolectric tests for the network list, server filtering by network and protocol, the OpenVPN
 * config builder and the premium dialog. They rely on the bundled servers.json holding the
 * networks and servers named here.
 */
package renz.javacodez.vpn.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renz.javacodez.vpn.utils.RenzUtils;

import unnamed.ConfigParser;
import unnamed.OvpnConfig;
import unnamed.ProfileManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkServerTest {

    @Test
    public void networkListShowsNamesAndReturnsTheChoice() {
        SelectNetworkActivity activity = Robolectric.setupActivity(SelectNetworkActivity.class);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < activity.networkAdapter.getCount(); i++) {
            // getView with a null convertView inflates each row, so these are the decoded labels
            // as shown.
            names.add(((TextView) activity.networkAdapter.getView(i, null, activity.networkList)).getText().toString());
        }
        assertEquals(asList("CDN Payload", "No Load Direct", "Promo Data"), names);
        // Clicking row 2 must save that network's name and set RESULT_OK. A second screen closed
        // with its home button must return RESULT_CANCELED.
        shadowOf(activity.networkList).performItemClick(2);
        assertEquals("Promo Data", ProfileManager.getInstance(activity).getSelectedName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity = Robolectric.setupActivity(SelectNetworkActivity.class);
        activity.findViewById(com.znc.skdev.R.id.select_network_home_btn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets protocol and network in preferences before opening the screen, because the server list
     * reads them when it is created. Returns the decoded names of the servers it kept.
     */
    public static List<String> servers(String network, String protocol) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the value is written before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("protocol", protocol).commit();
        ProfileManager.getInstance(context).setSelectedName(network);
        ServerListActivity activity = Robolectric.setupActivity(ServerListActivity.class);
        List<String> names = new ArrayList<String>();
        for (JSONObject server : activity.filteredServers) {
            names.add(RenzUtils.readPayload(server.getString("Name")));
        }
        // The screen also writes test.ovpn to its files directory, and that config must end with
        // the single remote line.
        String ovpn = new String(Files.readAllBytes(new File(activity.getFilesDir(), "test.ovpn").toPath()));
        assertTrue(ovpn.endsWith("\nremote 127.0.0.1 1194\n"));
        return names;
    }

    @Test
    public void serverListKeepsWhatEachBranchAllows() throws Exception {
        // Each network and protocol pair must keep the auto-select entry first, followed by
        // exactly one matching server.
        assertEquals(asList("Auto Select Server", "Singapore 1"), servers("", "0"));
        assertEquals(asList("Auto Select Server", "Singapore 2"), servers("CDN Payload", "0"));
        assertEquals(asList("Auto Select Server", "USA 1"), servers("Promo Data", "4"));
        assertEquals(asList("Auto Select Server", "Japan 1"), servers("Promo Data", "2"));
    }

    @Test
    public void builderKeepsOtherLinesAndDropsDisabledRemotes() throws Exception {
        ConfigParser parser = new ConfigParser();
        // The two three-word remote lines become remotes; the other lines stay as lines.
        parser.parse(new StringReader("client\nremote a.example.com 443\nremote b.example.com 1194\nverb 3\n"));
        OvpnConfig config = parser.build();
        // Disabling the first remote leaves only b in the output, after the other lines.
        config.remotes[0].enabled = false;
        assertEquals("client\nverb 3\nremote b.example.com 1194\n", config.buildConfig(null, true));
    }

    @Test
    public void premiumDialogClosesOnOk() {
        // Calls the static dialog helper on a fresh screen and reuses LoginTest's dialog check.
        ServerListActivity.showPremiumRequiredDialog(Robolectric.setupActivity(ServerListActivity.class));
        LoginTest.assertDialogClosesOnOk("Warning!");
    }
}
