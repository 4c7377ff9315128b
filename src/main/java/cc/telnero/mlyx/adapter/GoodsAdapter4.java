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
 * The goods grid of the featured-goods screen: the caller's header at position 0, then one cell
 * per goods. The list handed in is kept, not copied. Binding the last goods sends message 1 to the
 * handler (if any) to ask for the next page; a tapped goods opens its detail screen.
 */
public class GoodsAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;

    private final Context context;
    private final View headerView;
    private final Handler handler;
    private List<GoodsItem> data;

    public GoodsAdapter4(Context context, View headerView, List<GoodsItem> data, Handler handler) {
        this.context = context;
        this.headerView = headerView;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter4, parent, false));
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
