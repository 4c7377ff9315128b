/*
 * Displays a fixed list of already decoded Bitmaps, one per row inflated from
 * item_share_image_adapter. There is no setData, so the list given to the constructor is the only
 * one shown, and a caller that changes that list must notify the adapter itself.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;

/**
 * The goods pictures of a share poster, as loaded bitmaps.
 */
public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ImageHolder> {

    private final Context context;
    private final List<Bitmap> bitmaps;

    public ShareImageAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        // A null list becomes empty, so the poster then shows no pictures.
        this.bitmaps = bitmaps == null ? new ArrayList<Bitmap>() : bitmaps;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_share_image_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // No decoding or loading happens here; the bitmap is set as it is, so its size is up to
        // the caller.
        holder.imageIv.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageIv;

        ImageHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.share_image_iv);
        }
    }
}
