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
 * Two-column goods grid. The list handed in is kept, not copied, so a caller that shares it with
 * another adapter sees the same items.
 *
 * Paging: binding the last position sends message 1 to the handler (if any) to ask for the next
 * page, unless the list is marked as complete. With load-more on, a footer row follows the goods
 * (never an empty list), reading "loading" or, once complete, "no more".
 *
 * A tapped goods opens its detail screen; the tag, when given, is sent as an analytics event with
 * the category id set by setCategoryId.
 */
public class GoodsAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final String tag;
    private List<GoodsItem> data;
    private String categoryId;
    private boolean loadMore = false;
    private boolean noMore = false;

    public GoodsAdapter5(Context context, List<GoodsItem> data, Handler handler) {
        this(context, data, handler, null);
    }

    public GoodsAdapter5(Context context, List<GoodsItem> data, Handler handler, String tag) {
        this.context = context;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
        this.tag = tag;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the goods and turns the footer on or off.
     */
    public void setData(List<GoodsItem> data, boolean loadMore) {
        this.loadMore = loadMore;
        setData(data);
    }

    /**
     * Replaces the goods of a paged list with its footer on; noMore marks the last page.
     */
    public void refresh(List<GoodsItem> data, boolean noMore) {
        this.loadMore = true;
        this.noMore = noMore;
        setData(data);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsItem> list) {
        // An empty page changes nothing, so nothing is bound again and the last row asks for no
        // further page.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list != data) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    public List<GoodsItem> getData() {
        return data;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    private boolean hasFooter() {
        return loadMore && !data.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter5, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(noMore);
        } else {
            final GoodsItem item = data.get(position);
            ((GoodsViewHolder) holder).bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewHolder.openDetails(context, item, tag, categoryId);
                }
            });
        }
        if (position == getItemCount() - 1 && handler != null && !noMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }
}
