/*
 * Feeds PointsBean records to a ListView in item_record_row rows, using RecordViewHolder, the
 * RecyclerView holder, as the tag of each row view. getView inflates only when the ListView offers
 * no view to reuse; otherwise it takes the holder back from the tag, so each row view keeps one
 * holder for its whole life.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.MyIntegralBean;

import java.util.List;

/**
 * Points records for a ListView: what the points were for, the points and the time.
 */
public class IntegralInfoAdapter extends BaseAdapter {
    private Context context;
    private List<MyIntegralBean.PointsBean> lists;

    public IntegralInfoAdapter(Context context, List<MyIntegralBean.PointsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are tied to places in the list, not to records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_row, parent, false);
            holder = new RecordViewHolder(convertView);
            // The else branch reads this tag back; without it a reused view would have no holder.
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        MyIntegralBean.PointsBean bean = lists.get(position);
        // The type text goes in the title slot, the score in the value slot and the update time in
        // the note line.
        holder.bind(bean.getTypeVal(), bean.getScore(), bean.getUpdateTime());
        return convertView;
    }
}
