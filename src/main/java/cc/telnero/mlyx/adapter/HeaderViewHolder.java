package cc.telnero.mlyx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a caller's header view at adapter position 0. The view is taken out of a former parent
 * first, since callers may hand one header to two adapters and swap them on a list.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    HeaderViewHolder(View headerView) {
        super(detach(headerView));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
