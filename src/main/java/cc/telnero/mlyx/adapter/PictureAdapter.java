/*
 * Shows one row per image address. Each row is inflated from item_picture_adapter and filled
 * through GoodsViewHolder.loadImage, so these pictures load the same way as the goods pictures.
 * setData replaces the address list and redraws all rows, and a null list from either entry point
 * leaves the list empty.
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

/**
 * The goods' description pictures, one full-width picture per address.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureHolder> {

    private final Context context;
    private List<String> urls;

    public PictureAdapter(Context context, List<String> urls) {
        this.context = context;
        // A null list becomes empty so getItemCount returns 0 instead of throwing.
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setData(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
        notifyDataSetChanged();
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        // The address at this position goes straight to the shared loader, and no null or empty
        // check is made here.
        GoodsViewHolder.loadImage(urls.get(position), holder.pictureIv);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView pictureIv;

        PictureHolder(View itemView) {
            super(itemView);
            pictureIv = itemView.findViewById(R.id.picture_iv);
        }
    }
}
