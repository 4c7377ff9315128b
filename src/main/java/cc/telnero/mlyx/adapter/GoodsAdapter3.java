package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.GoodsItem;

/**
 * The ranking list: one row per goods with its rank (position + 1). The list handed in is kept,
 * not copied. Binding the last row sends message 1 to the handler (if any) to ask for the next
 * page; a tapped goods opens its detail screen.
 */
public class GoodsAdapter3 extends RecyclerView.Adapter<GoodsAdapter3.RankHolder> {

    private final Context context;
    private final Handler handler;
    private List<GoodsItem> data;

    public GoodsAdapter3(Context context, List<GoodsItem> data, Handler handler) {
        this.context = context;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        this.handler = handler;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_adapter3, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        final GoodsItem item = data.get(position);
        holder.bind(item);
        holder.rankTv.setText(String.valueOf(position + 1));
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
        return data.size();
    }

    static class RankHolder extends GoodsViewHolder {
        final TextView rankTv;

        RankHolder(View itemView) {
            super(itemView);
            rankTv = itemView.findViewById(R.id.goods_rank_tv);
        }
    }
}
