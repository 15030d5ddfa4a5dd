/*
 * Recycler adapter over a fixed list of AdItem rows. The fields loading, loadingInterstitial and
 * statusText are read only in onBindViewHolder, so a change shows only once rows are bound again.
 * Row clicks go to listener with the row's current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.znc.skdev.R;

import java.util.ArrayList;

/**
 * The reward-ad rows. Row 0 shows "Loading..." while loading, row 1 while loadingInterstitial,
 * else statusText.
 */
public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class AdItem {
        public final String title;
        public final String description;

        public AdItem(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    public interface AdListener {
        void onAdClick(int position);
    }

    public final ArrayList<AdItem> items;
    public boolean loading;
    public boolean loadingInterstitial;
    /**
     * Shown on every row that is not loading; starts empty.
     */
    public String statusText = "";
    /**
     * Must be set before any row can be clicked, because the click handler calls it without a null
     * check.
     */
    public AdListener listener;

    public AdsAdapter(ArrayList<AdItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is there only because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        // Row 0 follows loading and every other row follows loadingInterstitial, so with three
        // items rows 1 and 2 share one flag.
        boolean rowLoading = position == 0 ? loading : loadingInterstitial;
        ((TextView) holder.itemView.findViewById(R.id.ad_title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.ad_description)).setText(item.description);
        ((TextView) holder.itemView.findViewById(R.id.ad_status)).setText(rowLoading ? "Loading..." : statusText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so a row that has moved reports its current
                // index; it is NO_POSITION (-1) if the row was removed.
                listener.onAdClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
