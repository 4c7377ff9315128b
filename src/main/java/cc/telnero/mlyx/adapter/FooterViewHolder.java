package cc.telnero.mlyx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;

/**
 * The last row of a paged list: "loading" while more pages may come, "no more" after the last.
 */
class FooterViewHolder extends RecyclerView.ViewHolder {

    private final TextView footerTv;

    FooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_footer, parent, false));
        footerTv = itemView.findViewById(R.id.footer_tv);
    }

    void bind(boolean noMore) {
        footerTv.setText(noMore ? R.string.adapter_footer_no_more : R.string.adapter_footer_loading);
    }
}
