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
 * The goods rows of a PDD topic: the caller's header at position 0, then one row per goods, in
 * item_goods_adapter2 or the layout given to setItemLayout (bound by the goods_* view ids it
 * holds). The list handed in is kept, not copied. Binding the last goods sends message 1 to the
 * handler (if any) to ask for the next page; a tapped goods opens its detail screen.
 */
public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;

    private final Context context;
    private final View headerView;
    private final Handler handler;
    private List<GoodsItem> data;
    private int itemLayout = R.layout.item_goods_adapter2;

    public GoodsAdapter2(Context context, View headerView, List<GoodsItem> data, Handler handler) {
        this.context = context;
        this.headerView = headerView;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    public void setItemLayout(int layoutId) {
        itemLayout = layoutId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The goods rows take the item layout as their view type, so a new layout gets new rows.
        return position == 0 ? TYPE_HEADER : itemLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        final GoodsItem item = data.get(position - 1);
        ((GoodsViewHolder) holder).bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsViewHolder.openDetails(context, item, null, null);
            }
        });
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return 1 + data.size();
    }
}
