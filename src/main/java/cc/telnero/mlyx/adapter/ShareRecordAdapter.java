/*
 * Shows each ShareRecord in a three-field row inflated from item_share_record_adapter, setting the
 * values as the record gives them. A page load hands the whole list to setData, which redraws all
 * rows. When the last row binds, a what-1 message on the caller's Handler asks for more. The
 * holder looks up its views once per inflated row.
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
import cc.telnero.mlyx.model.ShareRecord;

/**
 * The share records: the friend's nickname, the record's status and time. The list handed in is
 * kept, not copied. Binding the last row sends message 1 to the handler (if any) to ask for the
 * next page.
 */
public class ShareRecordAdapter extends RecyclerView.Adapter<ShareRecordAdapter.RecordHolder> {

    private final Context context;
    private final Handler handler;
    private List<ShareRecord> records;

    public ShareRecordAdapter(Context context, List<ShareRecord> records, Handler handler) {
        this.context = context;
        // A null list becomes empty, so no row binds and no page request is sent.
        this.records = records == null ? new ArrayList<ShareRecord>() : records;
        this.handler = handler;
    }

    public void setData(List<ShareRecord> records) {
        this.records = records == null ? new ArrayList<ShareRecord>() : records;
        // A full refresh also rebinds the last row if it is visible, so the Handler may receive
        // message 1 again right after new data arrives.
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_share_record_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        ShareRecord record = records.get(position);
        holder.nameTv.setText(record.getNickname());
        holder.statusTv.setText(record.getStatus());
        holder.timeTv.setText(record.getCreate_time());
        // This runs on each bind of the last position, not only the first, so the Handler must
        // ignore requests while a page is still loading.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView statusTv;
        final TextView timeTv;

        RecordHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.record_name_tv);
            statusTv = itemView.findViewById(R.id.record_status_tv);
            timeTv = itemView.findViewById(R.id.record_time_tv);
        }
    }
}
