package cc.telnero.mlyx.app.adapter;

import com.symetec.okmaster.model.PromotionBean;

import java.util.List;

/**
 * Members the user recommended: nickname, mobile and the time they joined.
 */
public class PromotionAdapter extends RecordListAdapter<PromotionBean> {

    public PromotionAdapter(List<PromotionBean> lists) {
        super(lists);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        PromotionBean bean = lists.get(position);
        holder.bind(bean.nickName, bean.mobile, bean.time);
    }
}
