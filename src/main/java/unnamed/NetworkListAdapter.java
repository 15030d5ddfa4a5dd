/*
 * Uses the platform's one-line list row and replaces its text with the Base64-decoded "Name"
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import renz.javacodez.vpn.utils.RenzUtils;

/**
 * One row a network, showing its decoded name.
 */
public class NetworkListAdapter extends ArrayAdapter<JSONObject> {

    public NetworkListAdapter(Context context, ArrayList<JSONObject> networks) {
        super(context, android.R.layout.simple_list_item_1, networks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView handles view recycling and sets the item's toString. That text is
        // overwritten on the next line, so a row never shows raw JSON.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(RenzUtils.readPayload(getItem(position).optString("Name")));
        return view;
    }
}
