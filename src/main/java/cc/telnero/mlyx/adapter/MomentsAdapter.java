/*
 * Fills each moment cell with text, price and a picture grid that is rebuilt on every bind from
 * the post's picture list. The share click and each picture click capture the post bound at that
 * time. Cell binding is also where paging starts, as in the other list adapters.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.MomentsPreviewActivity;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.GoodsDetail3;

/**
 * The moments feed: per post its text, its pictures three to a row, the coupon price and a share
 * button. A tapped picture opens MomentsPreviewActivity on it ("data" the post, "index" the
 * picture); the share button reports the post, its position and "share" to the share listener. The
 * list handed in is kept, not copied. Binding the last post sends message 1 to the handler (if
 * any) to ask for the next page.
 */
public class MomentsAdapter extends RecyclerView.Adapter<MomentsAdapter.MomentHolder> {

    private final Context context;
    private final Handler handler;
    private final ItemClickListener shareListener;
    /**
     * Replaced as a whole by setData and never changed in place here.
     */
    private List<GoodsDetail3> moments;

    public MomentsAdapter(Context context, List<GoodsDetail3> moments, Handler handler, ItemClickListener shareListener) {
        this.context = context;
        this.moments = moments == null ? new ArrayList<GoodsDetail3>() : moments;
        this.handler = handler;
        this.shareListener = shareListener;
    }

    public void setData(List<GoodsDetail3> moments) {
        this.moments = moments == null ? new ArrayList<GoodsDetail3>() : moments;
        notifyDataSetChanged();
    }

    @Override
    public MomentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MomentHolder(LayoutInflater.from(context).inflate(R.layout.item_moments_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MomentHolder holder, int position) {
        final GoodsDetail3 moment = moments.get(position);
        holder.contentTv.setText(moment.getContent());
        // The price is written after the currency symbol with no empty check, so an empty coupon
        // price shows only the symbol.
        holder.priceTv.setText(context.getString(R.string.adapter_coupon_price, context.getString(R.string.RMBSymbol) + moment.getCoupon_price()));
        // The grid is built for each post each time its cell is bound, not once per holder.
        bindPictures(holder.picsLayout, moment);
        holder.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, so it matches the cell's current place in the
                // list.
                shareListener.onItemClick(moment, holder.getAdapterPosition(), "share");
            }
        });
        // Each rebind of the last post sends the message again.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    private void bindPictures(GridLayout layout, final GoodsDetail3 moment) {
        // Recycled holders still carry the previous post's pictures, which would pile up without
        // this.
        layout.removeAllViews();
        List<String> pics = moment.getPics();
        // A post with no picture list is left with an empty grid.
        if (pics == null) {
            return;
        }
        // Converts 100 dp and 2 dp into pixels for the current screen density, giving the height
        // of each picture and the margin around it.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        for (int i = 0; i < pics.size(); i++) {
            // A final copy of the loop index, so each click listener opens its own picture.
            final int index = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An undefined row and column let GridLayout place the pictures in order. The column
            // weight of 1 together with width 0 splits each row's width evenly among its columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = height;
            params.setMargins(margin, margin, margin, margin);
            layout.addView(imageView, params);
            // Loaded after the view is added, with an empty address clearing the image.
            GoodsViewHolder.loadImage(pics.get(i), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MomentsPreviewActivity.class);
                    intent.putExtra("data", moment);
                    intent.putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    static class MomentHolder extends RecyclerView.ViewHolder {
        final TextView contentTv;
        final GridLayout picsLayout;
        final TextView priceTv;
        final TextView shareTv;

        MomentHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.moments_content_tv);
            picsLayout = itemView.findViewById(R.id.moments_pics_gl);
            priceTv = itemView.findViewById(R.id.moments_price_tv);
            shareTv = itemView.findViewById(R.id.moments_share_tv);
        }
    }
}
