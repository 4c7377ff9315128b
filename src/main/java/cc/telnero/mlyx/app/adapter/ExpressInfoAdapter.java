/*
 * Fills RecordListAdapter rows with delivery tracking steps, each row showing a step's content and
 * its time, in the order of the list passed in.
 */
package cc.telnero.mlyx.app.adapter;

import com.symetec.okmaster.model.ExpressBean;

import java.util.List;

/**
 * Tracking steps of a delivery: what happened, and when.
 */
public class ExpressInfoAdapter extends RecordListAdapter<ExpressBean.InfoBean> {

    public ExpressInfoAdapter(List<ExpressBean.InfoBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        ExpressBean.InfoBean bean = lists.get(position);
        holder.bind(bean.content, "", bean.time);
    }
}
