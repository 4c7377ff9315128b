/*
 * Lists the given level labels, one row each, and turns a tapped row into a level number by
 * subtracting one from its row.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.listener.ItemClickListener;

/**
 * The team level filter. Row 0 is "all levels", row i the level i - 1; a tap reports that level
 * as a string ("-1" for all), the row and the row's label to the listener.
 */
public class LevelFilterAdapter extends RecyclerView.Adapter<LevelFilterAdapter.LevelHolder> {

    private final Context context;
    private final String[] levels;
    private final ItemClickListener listener;

    public LevelFilterAdapter(Context context, String[] levels, ItemClickListener listener) {
        this.context = context;
        // The array is kept as given, and its length fixes the row count.
        this.levels = levels;
        this.listener = listener;
    }

    @Override
    public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelHolder(LayoutInflater.from(context).inflate(R.layout.item_level_filter_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final LevelHolder holder, int position) {
        holder.levelTv.setText(levels[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Row 0 reports "-1", and row 3 reports "2" with the label levels[3]. The position
                // is read at tap time from the holder.
                listener.onItemClick(String.valueOf(position - 1), position, levels[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of failing.
        return levels == null ? 0 : levels.length;
    }

    static class LevelHolder extends RecyclerView.ViewHolder {
        final TextView levelTv;

        LevelHolder(View itemView) {
            super(itemView);
            levelTv = itemView.findViewById(R.id.level_tv);
        }
    }
}
