package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.GoodsItem;

/**
 * The goods list of the topic screens: the caller's header at position 0, then one row per goods,
 * so getItemCount() is 1 while no goods are shown. The list handed in is kept, not copied.
 *
 * After showData a footer row follows the goods (never an empty list), reading "loading" or, once
 * complete, "no more". Binding the last position sends message 1 to the handler (if any) to ask
 * for the next page; the screen's handler decides whether one follows (TopicActivity always shows
 * "no more"). A tapped goods opens its detail screen, sending the tag, when given, as an analytics
 * event.
 */
public class CouponRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final View headerView;
    private final Handler handler;
    private final String tag;
    private List<GoodsItem> data;
    private boolean showFooter = false;
    private boolean noMore = false;

    public CouponRateAdapter(Context context, View headerView, List<GoodsItem> data, Handler handler) {
        this(context, headerView, data, handler, null);
    }

    public CouponRateAdapter(Context context, View headerView, List<GoodsItem> data, Handler handler, String tag) {
        this.context = context;
        this.headerView = headerView;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
        this.tag = tag;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the goods with the footer on; noMore marks the last page.
     */
    public void showData(List<GoodsItem> data, boolean noMore) {
        this.showFooter = true;
        this.noMore = noMore;
        setData(data);
    }

    private boolean hasFooter() {
        return showFooter && !data.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position <= data.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_rate_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(noMore);
        } else if (holder instanceof GoodsViewHolder) {
            final GoodsItem item = data.get(position - 1);
            ((GoodsViewHolder) holder).bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewHolder.openDetails(context, item, tag, null);
                }
            });
        }
        if (position > 0 && position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return 1 + data.size() + (hasFooter() ? 1 : 0);
    }
}
