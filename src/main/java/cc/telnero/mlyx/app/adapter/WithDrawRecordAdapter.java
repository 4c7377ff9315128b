/*
 * Binds withdrawal beans into the shared record row via RecordListAdapter and attaches a click
 * that starts WithDrawRecordInfoActivity.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Intent;
import android.view.View;

import cc.telnero.mlyx.app.activity.WithDrawRecordInfoActivity;

import com.symetec.okmaster.model.WithdrawRecordBean;

import java.util.List;

/**
 * Withdrawal records. A tap opens the record's detail by its id.
 */
public class WithDrawRecordAdapter extends RecordListAdapter<WithdrawRecordBean> {

    public WithDrawRecordAdapter(List<WithdrawRecordBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final WithdrawRecordBean bean = lists.get(position);
        // Fills the three slots of the RecordViewHolder bind with description, amount and update
        // time, in that order.
        holder.bind(bean.description, bean.amount, bean.updateTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WithDrawRecordInfoActivity.class);
                // The record id travels under the extra key id, which the info screen must read
                // back by the same key.
                intent.putExtra("id", bean.id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
