/*
 * Adapts rebate beans to the shared record row. Rows are read from the lists field that
 * RecordListAdapter keeps.
 */
package cc.telnero.mlyx.app.adapter;

import com.symetec.okmaster.model.RebateBean;

import java.util.List;

/**
 * Balance records: state text, amount and time.
 */
public class RecordsAdapter extends RecordListAdapter<RebateBean> {

    public RecordsAdapter(List<RebateBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        RebateBean bean = lists.get(position);
        // String.valueOf turns the amount into text as Java prints it, with no currency
        // formatting.
        holder.bind(bean.typeVal, String.valueOf(bean.amount), bean.time);
    }
}
