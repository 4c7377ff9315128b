/*
 * Draws count indicator dots and highlights the one at the last position given to setSelection.
 */
package cc.telnero.mlyx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.telnero.mlyx.R;

/**
 * The dots under the guide pages: one per page, the selected one in the accent colour.
 */
public class GuideIndicatorAdapter extends RecyclerView.Adapter<GuideIndicatorAdapter.DotHolder> {

    private final int count;
    /**
     * Starts at 0, so the first dot is highlighted before any selection is made.
     */
    private int selection = 0;

    public GuideIndicatorAdapter(int count) {
        this.count = count;
    }

    public void setSelection(int position) {
        selection = position;
        // Every dot is redrawn because both the old and the new dot change; a position outside 0
        // to count - 1 leaves no dot highlighted.
        notifyDataSetChanged();
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_indicator_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        holder.dotView.setBackgroundResource(position == selection ? R.drawable.shape_bg_whole_radius : R.drawable.shape_bg_gray_radius20);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        final View dotView;

        DotHolder(View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.indicator_v);
        }
    }
}
