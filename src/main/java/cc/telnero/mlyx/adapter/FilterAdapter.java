/*
 * Renders filter options as text chips and tracks a single selected index. onBindViewHolder
 * colours the chip at that index white on the theme colour and every other chip black on grey. A
 * tap moves the index and rebinds all rows before the listener is told.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.FilterOption;

/**
 * A row of filter options, each showing its tag value. A tap selects the option and reports it,
 * its position and its name (the value sent to the server) to the listener. Nothing is selected
 * until a tap or setSelected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.OptionHolder> {

    private final Context context;
    private final List<FilterOption> options;
    private final ItemClickListener<FilterOption> listener;
    /**
     * The value -1 matches no position, so no chip is highlighted. Any index out of range has the
     * same effect.
     */
    private int selected = -1;

    public FilterAdapter(Context context, List<FilterOption> options, ItemClickListener<FilterOption> listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinding every row is how the previously selected chip loses its highlight, because the
        // old index is not remembered.
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        final FilterOption option = options.get(position);
        boolean isSelected = position == selected;
        holder.optionTv.setText(option.getTagValue());
        holder.optionTv.setTextColor(context.getResources().getColor(isSelected ? R.color.white : R.color.txt_color_black));
        holder.optionTv.setBackgroundResource(isSelected ? R.color.wholeColor : R.color.tededed);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row that has shifted still selects
                // itself. The option is the one captured at bind time.
                int position = holder.getAdapterPosition();
                setSelected(position);
                // The listener is called without a null check, so it must be set before any tap.
                listener.onItemClick(option, position, option.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes options unchecked.
        return options == null ? 0 : options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView optionTv;

        OptionHolder(View itemView) {
            super(itemView);
            optionTv = itemView.findViewById(R.id.filter_tv);
        }
    }
}
