/*
 * Shows a list of HomeEntry items in rows inflated from item_active_adapter, loading each picture
 * through GoodsViewHolder.loadImage and setting the name text. Inside the adapter the list is
 * never null, because both the constructor and setData turn null into an empty list, so an empty
 * screen simply has 0 rows. setData replaces the whole list and redraws every row.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.HomeEntry;

/**
 * The home screen's activity entries: picture and name. A tap reports the entry, its position and
 * its tag to the listener.
 */
public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.EntryHolder> {

    private final Context context;
    private final ItemClickListener listener;
    private List<HomeEntry> entries;

    public ActiveAdapter(Context context, List<HomeEntry> entries, ItemClickListener listener) {
        this.context = context;
        // The given list is kept as it is, not copied, so later changes the caller makes to it
        // show only after a notify call.
        this.entries = entries == null ? new ArrayList<HomeEntry>() : entries;
        this.listener = listener;
    }

    public void setData(List<HomeEntry> entries) {
        this.entries = entries == null ? new ArrayList<HomeEntry>() : entries;
        notifyDataSetChanged();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.item_active_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final EntryHolder holder, int position) {
        // The entry is captured here, so a tap reports the entry bound to this row.
        final HomeEntry entry = entries.get(position);
        GoodsViewHolder.loadImage(entry.getImg_url(), holder.imageIv);
        holder.nameTv.setText(entry.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows rows that moved after binding;
                // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(entry, holder.getAdapterPosition(), entry.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView imageIv;
        final TextView nameTv;

        EntryHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.active_iv);
            nameTv = itemView.findViewById(R.id.active_name_tv);
        }
    }
}
