/*
 * Recycler adapter over the server JSON objects, using the platform's two-line row. Both lines are
 * decoded through RenzUtils.readServer. ServerListener declares no methods, so listener gives the
 * adapter nothing to call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import renz.javacodez.vpn.utils.RenzUtils;

/**
 * One row a server, showing its decoded name and subname.
 */
public class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ServerListener {
    }

    public final Context context;
    public final ArrayList<JSONObject> servers;
    public ServerListener listener;

    public ServerAdapter(Context context, ArrayList<JSONObject> servers) {
        this.context = context;
        this.servers = servers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. The anonymous subclass is
        // there only because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // optString returns "" instead of throwing when Name or Subname is missing.
        JSONObject server = servers.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(RenzUtils.readServer(context, server.optString("Name")));
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(RenzUtils.readServer(context, server.optString("Subname")));
    }

    @Override
    public int getItemCount() {
        // Rows follow the servers list as it was passed in; after a change to that list, a notify
        // call is needed before it shows.
        return servers.size();
    }
}
