/*
 * Binds each GoodsItem to a GoodsViewHolder using the small hot-item layout, and opens its detail
 * screen when tapped. HeaderGoodsAdapter reuses it unchanged and only adds another name for
 * setData.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.GoodsItem;

/**
 * The hot goods in the 9.9 screen's header: small cells with picture, title and price. A tapped
 * goods opens its detail screen.
 */
public class HotItemAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

    private final Context context;
    /**
     * Replaced as a whole by setData and never changed in place.
     */
    private List<GoodsItem> data;

    public HotItemAdapter(Context context, List<GoodsItem> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
    }

    public void setData(List<GoodsItem> data) {
        this.data = data == null ? new ArrayList<GoodsItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GoodsViewHolder fills only the cell views this layout contains and skips the ones it
        // lacks.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final GoodsItem item = data.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No tag or category is given, so no analytics event is sent before the detail
                // screen opens.
                GoodsViewHolder.openDetails(context, item, null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
