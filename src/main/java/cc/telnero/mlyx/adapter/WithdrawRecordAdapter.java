/*
 * Binds WithdrawRecord objects to rows inflated from item_withdraw_record_adapter. The amount is
 * prefixed with the RMBSymbol string, the account fills the adapter_withdraw_account format, and
 * the status and time are shown as given. setData swaps the list and redraws every row. A what-1
 * message on the caller's Handler asks for the next page. RecordHolder finds its four views once
 * per inflated row.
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
import cc.telnero.mlyx.model.WithdrawRecord;

/**
 * The withdrawal records: amount, receiving account, status and time. The list handed in is kept,
 * not copied. Binding the last row sends message 1 to the handler (if any) to ask for the next
 * page.
 */
public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.RecordHolder> {

    private final Context context;
    private final Handler handler;
    private List<WithdrawRecord> records;

    public WithdrawRecordAdapter(Context context, List<WithdrawRecord> records, Handler handler) {
        this.context = context;
        // A null list becomes empty, so no row binds and no page request is sent.
        this.records = records == null ? new ArrayList<WithdrawRecord>() : records;
        this.handler = handler;
    }

    public void setData(List<WithdrawRecord> records) {
        this.records = records == null ? new ArrayList<WithdrawRecord>() : records;
        // A full refresh rebinds the visible last row, so the Handler may get message 1 again
        // right after new data arrives.
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw_record_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        WithdrawRecord record = records.get(position);
        // This is plain concatenation rather than a format string, so an amount of 100 shows as
        // the symbol directly followed by 100.
        holder.moneyTv.setText(context.getString(R.string.RMBSymbol) + record.getMoney());
        holder.accountTv.setText(context.getString(R.string.adapter_withdraw_account, record.getBank_account()));
        holder.statusTv.setText(record.getStatus());
        holder.timeTv.setText(record.getCreate_time());
        // This fires on every bind of the last position, so the Handler has to ignore repeats
        // while a page is loading.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView moneyTv;
        final TextView accountTv;
        final TextView statusTv;
        final TextView timeTv;

        RecordHolder(View itemView) {
            super(itemView);
            moneyTv = itemView.findViewById(R.id.record_money_tv);
            accountTv = itemView.findViewById(R.id.record_account_tv);
            statusTv = itemView.findViewById(R.id.record_status_tv);
            timeTv = itemView.findViewById(R.id.record_time_tv);
        }
    }
}
