/*
 * Shows a list of Advert items as single pictures in rows inflated from item_advert_adapter,
 * loading each through GoodsViewHolder.loadImage. Inside the adapter the list is never null,
 * because both the constructor and setData turn null into an empty list, which shows 0 rows.
 * setData replaces the whole list and redraws every row.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.Advert;

/**
 * The home screen's second advert list, one picture per advert. A tap reports the advert, its
 * position and its title to the listener.
 */
public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertHolder> {

    private final Context context;
    private final ItemClickListener listener;
    private List<Advert> adverts;

    public AdvertAdapter(Context context, List<Advert> adverts, ItemClickListener listener) {
        this.context = context;
        this.adverts = adverts == null ? new ArrayList<Advert>() : adverts;
        this.listener = listener;
    }

    public void setData(List<Advert> adverts) {
        // The given list is kept as it is, not copied.
        this.adverts = adverts == null ? new ArrayList<Advert>() : adverts;
        notifyDataSetChanged();
    }

    @Override
    public AdvertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvertHolder(LayoutInflater.from(context).inflate(R.layout.item_advert_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdvertHolder holder, int position) {
        final Advert advert = adverts.get(position);
        GoodsViewHolder.loadImage(advert.getImg_url(), holder.imageIv);
        // The picture has no text of its own, so the title gives screen readers something to read.
        holder.imageIv.setContentDescription(advert.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at binding, so it follows later
                // moves; it is -1 while the row is being removed.
                listener.onItemClick(advert, holder.getAdapterPosition(), advert.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return adverts.size();
    }

    static class AdvertHolder extends RecyclerView.ViewHolder {
        final ImageView imageIv;

        AdvertHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.advert_iv);
        }
    }
}
