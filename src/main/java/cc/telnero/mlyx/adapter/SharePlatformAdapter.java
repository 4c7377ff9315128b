/*
 * Lists SharePlatform entries in rows inflated from item_share_platform_adapter, taking the icon
 * as a drawable resource id and the name as text. The inflater comes from the parent view's
 * context, so the adapter keeps no Context of its own. Each bind installs a fresh click listener
 * that forwards to the ItemClickListener.
 */
package cc.telnero.mlyx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.SharePlatform;

/**
 * The share targets: icon and name. A tap reports the platform, its position and its alias to the
 * listener.
 */
public class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformAdapter.PlatformHolder> {

    private final List<SharePlatform> platforms;
    private final ItemClickListener<SharePlatform> listener;

    public SharePlatformAdapter(List<SharePlatform> platforms, ItemClickListener<SharePlatform> listener) {
        this.platforms = platforms;
        this.listener = listener;
    }

    @Override
    public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_platform_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlatformHolder holder, int position) {
        // Declared final so that the click listener below can capture the platform bound to this
        // row.
        final SharePlatform platform = platforms.get(position);
        holder.iconIv.setImageResource(platform.getIcon());
        holder.nameTv.setText(platform.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, while the platform and its alias are the
                // ones captured when the row was bound.
                listener.onItemClick(platform, holder.getAdapterPosition(), platform.getAlias());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return platforms == null ? 0 : platforms.size();
    }

    static class PlatformHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        PlatformHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.platform_iv);
            nameTv = itemView.findViewById(R.id.platform_name_tv);
        }
    }
}
