/*
 * Shows RebateOrderBean rows in the shared record layout, with title, amount and time, and passes
 * each tap with its position to the listener.
 */
package cc.telnero.mlyx.app.adapter;

import android.view.View;

import com.symetec.okmaster.interfaces.OnItemClickListener;
import com.symetec.okmaster.model.RebateOrderBean;

import java.util.List;

/**
 * Rebate orders. A tap on a row goes to the listener with the row's position.
 */
public class RebateListAdapter extends RecordListAdapter<RebateOrderBean> {
    /**
     * Called on every tap with no null check, so it must be set before a row is tapped.
     */
    private OnItemClickListener listener;

    public RebateListAdapter(List<RebateOrderBean> lists) {
        super(lists);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        RebateOrderBean bean = lists.get(position);
        // The title goes in the title slot, the amount in the value slot and the time in the note
        // line.
        holder.bind(bean.title, bean.amount, bean.time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
