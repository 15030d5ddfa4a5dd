/*
 * Lists the networks the user can pick and records the choice. onCreate fills the list from
 * getNetworks plus an optional extra array read from getConfig, then shows it. Tapping an entry
 * saves its decoded name through ProfileManager and returns RESULT_OK, and the home button returns
 * RESULT_CANCELED. ServerListActivity's findSelectedNetwork later matches networks against that
 * saved name.
 */
package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.znc.skdev.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import renz.javacodez.vpn.utils.RenzUtils;

import unnamed.NetworkListAdapter;
import unnamed.ProfileManager;
import unnamed.StringDecoder;

public class SelectNetworkActivity extends BaseVpnActivity {
    public ArrayList<JSONObject> networks;
    public ListView networkList;
    public NetworkListAdapter networkAdapter;
    public Toolbar toolbar;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_network);
        PreferenceManager.getDefaultSharedPreferences(this).edit();

        this.toolbar = findViewById(R.id.select_network_toolbar);
        // An empty title keeps the toolbar free of text once it becomes the action bar.
        this.toolbar.setTitle("");
        setSupportActionBar(toolbar);
        
        networkList = findViewById(R.id.network_list);
        networks = new ArrayList<JSONObject>();
        // The adapter wraps this same list, so entries added later appear after
        // notifyDataSetChanged.
        networkAdapter = new NetworkListAdapter(this, networks);
        networkList.setAdapter(networkAdapter);
        
        try{
            if(this.networks.size() > 0){
                this.networks.clear();
            }
            
            // This local array has the same name as the field, so the field is reached through
            // this.networks.
            JSONArray networks = getNetworks();
            for(int i = 0; i < networks.length(); i++){
                JSONObject network = networks.getJSONObject(i);
                this.networks.add(network);
                
            }
            JSONArray extraNetworks = null;
            // Any failure while reading the extra array is swallowed and leaves it null, so only
            // the base networks are listed.
            try{
                extraNetworks = getConfig().getJSONArray(StringDecoder.decode(-4289715899910874090L));
            }catch(Exception e){}
            if (extraNetworks != null) {
                for(int i = 0; i < extraNetworks.length(); i++){
                    JSONObject network = extraNetworks.getJSONObject(i);
                    this.networks.add(network);}
            }

               
            networkAdapter.notifyDataSetChanged();
        }catch(Exception e){
            // An error from the base list or from an extra entry is reported through showError.
            showError(e.getMessage());
        }
        
        networkList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        // The chosen entry's decoded name is stored for the server list, and the
                        // caller gets RESULT_OK. An out-of-range position is caught and shown.
                        JSONObject networkEntry = networks.get(position);
                        // A missing Name key throws here and is reported by the catch below, so no
                        // result is set.
                        ProfileManager.getInstance(SelectNetworkActivity.this).setSelectedName(RenzUtils.readPayload(networkEntry.getString("Name")));
                        setResult(RESULT_OK);
                        finish();
                    }catch (Exception e){
                        showError(e.getMessage());
                    }

                }
            });


        findViewById(R.id.select_network_home_btn).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Cancelling leaves the saved network name unchanged.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
    }
}
