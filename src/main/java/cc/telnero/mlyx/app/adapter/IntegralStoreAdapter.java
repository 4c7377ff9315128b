/*
 * Binds IntegralGoodsBean items into rows whose layout follows the RecyclerView handed to the
 * constructor. getItemViewType asks that view for its current layout manager on each call, and
 * onCreateViewHolder turns the type into item_integral_goods for a grid or
 * item_integral_goods_vertical otherwise. onBindViewHolder fills picture, name and a price that
 * mixes cash with points, then sends taps with their position to the listener if one is set.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.IntegralGoodsBean;
import com.symetec.okmaster.utils.GlideUtils;

import java.util.List;

/**
 * Points-store goods as grid cells under a GridLayoutManager and as list rows under any other
 * manager, like CommonAdapter.
 */
public class IntegralStoreAdapter extends RecyclerView.Adapter<IntegralStoreAdapter.ViewHolder> {
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;

    private Context context;
    /**
     * Read on every getItemViewType call; with no layout manager set, instanceof is false and rows
     * get the list layout.
     */
    private RecyclerView recyclerView;
    private List<IntegralGoodsBean> lists;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jf_pic)
        ImageView ivPic;
        @BindView(R.id.item_jf_name)
        TextView tvName;
        @BindView(R.id.item_jf_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public IntegralStoreAdapter(Context context, RecyclerView recyclerView, List<IntegralGoodsBean> lists) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.lists = lists;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type at a time; holders made earlier keep the layout of the type
        // they were created for, even after the manager is swapped.
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? TYPE_GRID : TYPE_LIST;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: under a GridLayoutManager the type is TYPE_GRID (0), which inflates
        // item_integral_goods; under a LinearLayoutManager it is TYPE_LIST (1) and
        // item_integral_goods_vertical.
        int layout = viewType == TYPE_GRID ? R.layout.item_integral_goods : R.layout.item_integral_goods_vertical;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        IntegralGoodsBean bean = lists.get(position);
        GlideUtils.loadImage(context, bean.getMainPic(), holder.ivPic, R.mipmap.ic_launcher);
        holder.tvName.setText(bean.getName());
        // A price of "0" or none means the goods cost points only.
        boolean pointsOnly = TextUtils.isEmpty(bean.getPrice()) || "0".equals(bean.getPrice());
        // Example: price "5" and point 100 give "¥5+100积分"; price "0" or empty gives "100积分".
        holder.tvPrice.setText((pointsOnly ? "" : "¥" + bean.getPrice() + "+") + bean.getPoint() + "积分");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured when this row was bound.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
