/*
 * Lists browsing-history days, nesting a HistoryDayAdapter inside each row for that day's goods.
 * Every day adapter gets the same mode, click listener and chosenIds list, so ids recorded by any
 * day land in one shared list, which getCurrentChosenIds hands out directly.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.HistoryDayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history by day: each row is a date over that day's goods. Mode 1 lets the user check
 * records; getCurrentChosenIds gives their ids across all days.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private List<HistoryDayBean> lists;
    private int mode;
    /**
     * Never replaced, so the list returned by getCurrentChosenIds stays the one passed to every
     * day adapter.
     */
    private List<String> chosenIds = new ArrayList<>();
    private HistoryDayAdapter.OnHistoryProductClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_history_date)
        TextView tvDate;
        @BindView(R.id.item_history_rv)
        RecyclerView rvGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; rebinding swaps only the adapter, not the layout manager.
            rvGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvGoods.setNestedScrollingEnabled(false);
        }
    }

    public HistoryAdapter(List<HistoryDayBean> lists, int mode) {
        this.lists = lists;
        this.mode = mode;
    }

    /**
     * Read at bind time, so rows already bound keep the old listener until they are bound again.
     */
    public void setOnItemClickListener(HistoryDayAdapter.OnHistoryProductClickListener listener) {
        this.listener = listener;
    }

    public List<String> getCurrentChosenIds() {
        return chosenIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryDayBean day = lists.get(position);
        holder.tvDate.setText(day.date);
        // A new day adapter is made on every bind, so anything it keeps itself is lost on rebind;
        // only what sits in the shared chosenIds carries over.
        HistoryDayAdapter dayAdapter = new HistoryDayAdapter(day.list, mode, chosenIds);
        dayAdapter.setOnItemClickListener(listener);
        holder.rvGoods.setAdapter(dayAdapter);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
