/*
 * Turns each ProfitRow into a row of four TextViews inflated from item_profit_data_adapter. The
 * platform key goes through platformName to pick a localized label, while the order count and the
 * two commission values are shown as the row gives them, with no formatting. setData replaces the
 * whole list and redraws every row, and RowHolder looks up its views once per inflated row so that
 * binding only sets text.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.ProfitRow;

/**
 * The profit table: per row the platform, the order count, the paid (estimated) commission and
 * the settled commission. A null list shows no rows.
 */
public class ProfitDataAdapter extends RecyclerView.Adapter<ProfitDataAdapter.RowHolder> {

    private final Context context;
    private List<ProfitRow> rows;

    public ProfitDataAdapter(Context context, List<ProfitRow> rows) {
        this.context = context;
        this.rows = rows == null ? new ArrayList<ProfitRow>() : rows;
    }

    public void setData(List<ProfitRow> rows) {
        // setData replaces the list by reference rather than appending, so callers pass the full
        // table each time.
        this.rows = rows == null ? new ArrayList<ProfitRow>() : rows;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_profit_data_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ProfitRow row = rows.get(position);
        // Only the platform column is translated; a key that platformName does not know keeps its
        // raw text.
        holder.platformTv.setText(platformName(row.getPlatform()));
        holder.orderNumTv.setText(row.getOrderNum());
        holder.maybeTv.setText(row.getProfitMaybe());
        holder.settleTv.setText(row.getProfitSettle());
    }

    /**
     * "all", "tb", "jd" and "pdd" by name; any other key as it is.
     */
    private String platformName(String platform) {
        // Keys are matched case-sensitively, so "TB" or a null key falls through to the raw return
        // below, and null shows as empty text.
        if ("all".equals(platform)) {
            return context.getString(R.string.adapter_platform_all);
        } else if ("tb".equals(platform)) {
            return context.getString(R.string.adapter_platform_tb);
        } else if ("jd".equals(platform)) {
            return context.getString(R.string.adapter_platform_jd);
        } else if ("pdd".equals(platform)) {
            return context.getString(R.string.adapter_platform_pdd);
        }
        return platform;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView platformTv;
        final TextView orderNumTv;
        final TextView maybeTv;
        final TextView settleTv;

        RowHolder(View itemView) {
            super(itemView);
            platformTv = itemView.findViewById(R.id.profit_platform_tv);
            orderNumTv = itemView.findViewById(R.id.profit_order_num_tv);
            maybeTv = itemView.findViewById(R.id.profit_maybe_tv);
            settleTv = itemView.findViewById(R.id.profit_settle_tv);
        }
    }
}
