package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.DialogAnimation;
import com.thecode.aestheticdialogs.DialogStyle;
import com.thecode.aestheticdialogs.DialogType;
import com.znc.skdev.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renz.javacodez.vpn.utils.RenzUtils;

import unnamed.ConfigParser;
import unnamed.OvpnConfig;
import unnamed.PremiumDialogListener;
import unnamed.ProfileManager;
import unnamed.ServerAdapter;

public class ServerListActivity extends BaseVpnActivity {
    /**
     * Backs serverAdapter. Once the second try block runs, index 0 holds the auto-select entry.
     */
    public ArrayList<JSONObject> filteredServers;
    public ProfileManager profileManager;
    public RecyclerView serverView;
    public ServerAdapter serverAdapter;
    /**
     * All known networks after reordering, searched by findSelectedNetwork.
     */
    public ArrayList<JSONObject> networks;
    
    /**
     * Shows an error dialog that cannot be dismissed by tapping outside it. Its button handling
     * lives in PremiumDialogListener, which receives the activity.
     */
    public static void showPremiumRequiredDialog(final ServerListActivity activity){
        new AestheticDialog.Builder(activity, DialogStyle.FLAT, DialogType.ERROR)
            .setTitle("Warning!")
            .setMessage("Premium server required login. Try Buy VPN account first!")
            .setCancelable(false)
            .setDarkMode(false)
            .setGravity(Gravity.CENTER)
            .setAnimation(DialogAnimation.SHRINK)
            .setOnClickListener(new PremiumDialogListener(activity))
            .show();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_select_activity);
        this.profileManager = ProfileManager.getInstance(this);

        serverView = findViewById(R.id.server_select_view);
        serverView.setLayoutManager(new LinearLayoutManager(this));
        serverView.setHasFixedSize(true);
        networks = new ArrayList<JSONObject>();
        filteredServers = new ArrayList<JSONObject>();
        serverAdapter = new ServerAdapter(this, filteredServers);
        serverView.setAdapter(serverAdapter);

        serverAdapter.listener = new ServerAdapter.ServerListener() {
        };
        
        try{
            if(networks.size() > 0){
                networks.clear();
            }
            
            // This local array has the same name as the field, so this.networks refers to the
            // field.
            JSONArray networks = getNetworks();
            for(int i = 0; i < networks.length(); i++){
                JSONObject network = networks.getJSONObject(i);
                this.networks.add(network);
            }
            
            // Matches are collected first and moved in a second loop, so the list being scanned is
            // not changed while it is iterated.
            ArrayList<JSONObject> no_load = new ArrayList<JSONObject>();
            for (int i = 0; i < this.networks.size(); i++) {
                JSONObject network = this.networks.get(i);
                // The name is lowercased before matching, so "No Load" and "NOLOAD" both count.
                if (RenzUtils.readPayload(network.getString("Name")).toLowerCase().contains("no load")
                    || RenzUtils.readPayload(network.getString("Name")).toLowerCase().contains("noload")) {
                    no_load.add(network);
                }
            }

            // Each match is removed and put back at index i, so matches end up first in their
            // original order. For example [A, B(noload), C, D(no load)] becomes [B, A, C, D] and
            // then [B, D, A, C].
            for ( int i = 0; i < no_load.size(); i++){
                JSONObject obj = no_load.get(i);
                int noloadindex = this.networks.indexOf(obj);
                this.networks.remove(noloadindex);
                this.networks.add(i, obj);
            }
            }catch(Exception e){
                showError("Load Networks: " + e.getMessage());
        }
        
        if(filteredServers.size() > 0){
            filteredServers.clear();
            serverAdapter.notifyDataSetChanged();
        }
        
        // The stored protocol is compared with each server's "Protocol" field below.
        int storedProtocol = profileManager.getProtocol();

        try{
            JSONObject auto = new JSONObject();
            // The fields are stored through writeServer, the counterpart of the readServer used on
            // real server entries, and Protocol 0 is set.
            auto.put("Name", RenzUtils.writeServer("Auto Select Server"));
            auto.put("Subname", RenzUtils.writeServer("Random Server"));
            auto.put("flag", RenzUtils.writeServer("auto_select"));
            auto.put("Protocol", 0);
            filteredServers.add(auto);
            
            ConfigParser cp = new ConfigParser();
            // The raw config resource is parsed into an OvpnConfig, whose first remote is replaced
            // below.
            cp.parse(new InputStreamReader(getResources().openRawResource(R.raw.config)));
            OvpnConfig config = cp.build();
            // URLEncoder leaves "test" unchanged, so the file is always test.ovpn.
            String file = String.format("%s.ovpn", URLEncoder.encode("test", "UTF-8"));
            JSONArray servers = getServers();
            // The first remote must exist. An empty remotes array throws and ends here with
            // "Server Error".
            config.remotes[0].host = "127.0.0.1";
            config.remotes[0].port = "1194";
            config.remotes[0].enabled = true;
            String configText = config.buildConfig(this, true);
            File ovpnFile = new File(getFilesDir(), file);
            // The stream is closed in finally even when the write fails. getBytes uses the
            // platform's default charset.
            OutputStream os = new FileOutputStream(ovpnFile);
            try{
                os.write(configText.getBytes());
                os.flush();
            }finally{
                os.close();
            }
                
            // Falls back to the first network when no name matches. An empty list throws, and the
            // error is shown.
            JSONObject selectedNetwork = findSelectedNetwork();
            // A network without TunnelType throws here, and the whole block ends in the catch.
            int tunnelType = selectedNetwork.getInt("TunnelType");
                
            // Tunnel types 2, 5, 6 and 7 take the payload-mode branch. Every other type filters on
            // the stored protocol alone.
            boolean openVpnRequired = tunnelType == 2 || tunnelType == 6 || tunnelType == 5 || tunnelType == 7;
            
            if (openVpnRequired) {
                // Mode 0 keeps servers whose host contains neither cloudfront.net nor
                // speedup.mobi. Mode 1 keeps only those that contain one of them. Both modes also
                // require a protocol equal to the stored one, or protocol 0 or 1, and any other mode adds
                // nothing.
                if (selectedNetwork.getInt("PayloadMode") == 0) {
                    for (int i = 0; i < servers.length(); i++) {
                        JSONObject server = servers.getJSONObject(i);
                        int serverProtocol = server.getInt("Protocol");
                        // The host is decoded, lowercased and trimmed before the substring tests,
                        // so " X.CloudFront.NET" matches.
                        String serverIP = RenzUtils.readServer(this, server.getString("ServerIPHost")).toLowerCase().trim();
                        // For example, with stored protocol 3 a server of protocol 0 or 3 passes,
                        // but one of protocol 2 does not.
                        if (storedProtocol == serverProtocol || serverProtocol == 1 || serverProtocol == 0) {
                            if (!serverIP.contains("cloudfront.net") && !serverIP.contains("speedup.mobi")) {
                                filteredServers.add(server);
                            }
                        }
                    }
                } else if (selectedNetwork.getInt("PayloadMode") == 1) {
                    for (int i = 0; i < servers.length(); i++) {
                        JSONObject server = servers.getJSONObject(i);
                        int serverProtocol = server.getInt("Protocol");
                        String serverIP = RenzUtils.readServer(this, server.getString("ServerIPHost")).toLowerCase().trim();
                        if (storedProtocol == serverProtocol || serverProtocol == 1 || serverProtocol == 0) {
                            if (serverIP.contains("cloudfront.net") || serverIP.contains("speedup.mobi")) {
                                filteredServers.add(server);
                            }
                        }
                    }
                }
            } else if (storedProtocol == 4) {
                // For stored protocols 4, 3 and 2 only exact protocol matches are kept. Protocol 0 and 1 servers
                // are not added here.
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject server = servers.getJSONObject(i);
                    if (server.getInt("Protocol") == 4) {
                        filteredServers.add(server);
                    }
                }
            } else if (storedProtocol == 3) {
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject server = servers.getJSONObject(i);
                    if (server.getInt("Protocol") == 3) {
                        filteredServers.add(server);
                    }
                }
            } else if (storedProtocol == 2) {
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject server = servers.getJSONObject(i);
                    int serverProtocol = server.getInt("Protocol");
                    // storedProtocol is 2 in this branch, so this is an exact match on protocol 2.
                    if (storedProtocol == serverProtocol) {
                        filteredServers.add(server);
                    }
                }
            } else {
                // Any other stored protocol uses the same rule as payload mode 0.
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject server = servers.getJSONObject(i);
                    int serverProtocol = server.getInt("Protocol");
                    String serverIP = RenzUtils.readServer(this, server.getString("ServerIPHost")).toLowerCase().trim();
                    if (storedProtocol == serverProtocol || serverProtocol == 1 || serverProtocol == 0) {
                        if (!serverIP.contains("cloudfront.net") && !serverIP.contains("speedup.mobi")) {
                            filteredServers.add(server);
                        }
                    }
                }
            }

            // A single notify after all additions refreshes the list once.
            serverAdapter.notifyDataSetChanged();
        }catch(Exception e){
            showError("Server Error: " + e.getMessage());
        }
    }
    
    /**
     * Compares each decoded network name exactly, case included, with the saved name. The first
     * match wins when names repeat.
     */
    public final JSONObject findSelectedNetwork() throws JSONException {
        for (int i = 0; i < networks.size(); i++) {
            if (RenzUtils.readPayload(networks.get(i).getString("Name")).equals(profileManager.getSelectedName())) {
                return networks.get(i);
            }
        }
        return networks.get(0);
    }   
}
