/*
 * Shows browsing history as one list, where each HistoryItem becomes either a date row or a goods
 * cell depending on whether it carries goods. The view type comes straight from the entry, so
 * setData must be the only way the list changes. Goods cells are bound and opened through
 * GoodsViewHolder, and the last bound entry asks the handler for more.
 */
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
import cc.telnero.mlyx.model.HistoryItem;

/**
 * The browsing history: an entry without goods is a date row, the others goods cells. The list
 * handed in is kept, not copied. Binding the last entry sends message 1 to the handler (if any),
 * which appends the next page; a tapped goods opens its detail screen.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_GOODS = 1;

    private final Context context;
    private final Handler handler;
    private List<HistoryItem> data;

    public HistoryAdapter(Context context, List<HistoryItem> data, Handler handler) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 and nothing is bound.
        this.data = data == null ? new ArrayList<HistoryItem>() : data;
        this.handler = handler;
    }

    public void setData(List<HistoryItem> data) {
        this.data = data == null ? new ArrayList<HistoryItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is read from the entry itself: an entry whose goods is null is drawn as a
        // date row.
        return data.get(position).getGoods() == null ? TYPE_DATE : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) {
            return new DateHolder(LayoutInflater.from(context).inflate(R.layout.item_history_adapter_date, parent, false));
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position indexes the list for both kinds of row, since date rows are entries of
        // the list too.
        HistoryItem historyItem = data.get(position);
        if (holder instanceof DateHolder) {
            ((DateHolder) holder).dateTv.setText(historyItem.getDate());
        } else {
            final GoodsItem item = historyItem.getGoods();
            ((GoodsViewHolder) holder).bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewHolder.openDetails(context, item, null, null);
                }
            });
        }
        // This check runs for both row kinds, so a date row in last place also asks for the next
        // page, and each rebind of the last row sends the message again.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView dateTv;

        DateHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.history_date_tv);
        }
    }
}
