/*
 * Renders each name as a tab row inflated from item_profit_tab_adapter and styles it from one
 * shared selected index. The selected tab gets the black text colour and a visible underline, and
 * every other tab gets the normal colour and a hidden underline. A click updates the index,
 * redraws all tabs so that the old highlight is cleared, and then calls the listener.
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

/**
 * The period tabs of the profit screen, the first selected at the start. A tap selects the tab and
 * reports its name, position and name again (as the tag) to the listener.
 */
public class ProfitTabAdapter extends RecyclerView.Adapter<ProfitTabAdapter.TabHolder> {

    private final Context context;
    private final List<String> names;
    private final ItemClickListener listener;
    /**
     * Index of the highlighted tab. It starts at 0 and changes only on a click, as there is no
     * setter.
     */
    private int selected = 0;

    public ProfitTabAdapter(Context context, List<String> names, ItemClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.item_profit_tab_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        final String name = names.get(position);
        boolean isSelected = position == selected;
        holder.nameTv.setText(name);
        holder.nameTv.setTextColor(context.getResources().getColor(isSelected ? R.color.txt_color_black : R.color.txt_color_normal));
        // INVISIBLE rather than GONE keeps the underline's space reserved, so a row keeps the same
        // layout whether or not it is selected.
        holder.lineView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind,
                // while the name is the one captured when the row was bound.
                int position = holder.getAdapterPosition();
                selected = position;
                // A full refresh rebinds both the previously selected tab and the new one.
                notifyDataSetChanged();
                listener.onItemClick(name, position, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final View lineView;

        TabHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tab_name_tv);
            lineView = itemView.findViewById(R.id.tab_line_v);
        }
    }
}
