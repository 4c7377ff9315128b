/*
 * Binds ProductBean items into item_recommend_goods cards with picture, title and price, choosing
 * the price the same way the history list does. Each card's tap hands the bound bean itself to the
 * listener, not a position.
 */
package cc.telnero.mlyx.app.adapter;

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

import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.GlideUtils;

import java.util.List;

/**
 * Small goods cards of the home page's recommended row. A tap hands the goods to the listener.
 */
public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.ViewHolder> {
    private List<ProductBean> lists;
    /**
     * Called on every tap with no null check, so it must be set before a card is tapped.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ProductBean productsBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rg_pic)
        ImageView ivPic;
        @BindView(R.id.item_rg_title)
        TextView tvTitle;
        @BindView(R.id.item_rg_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RecommendGoodsAdapter(List<ProductBean> lists) {
        this.lists = lists;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductBean bean = lists.get(position);
        GlideUtils.loadImage(holder.itemView.getContext(), bean.getPict_url(), holder.ivPic, R.mipmap.ic_launcher);
        holder.tvTitle.setText(bean.getTitle());
        // The discount price wins when present; a null or empty getYouhui falls back to
        // getZk_final_price_wap.
        holder.tvPrice.setText("¥" + (TextUtils.isEmpty(bean.getYouhui()) ? bean.getZk_final_price_wap() : bean.getYouhui()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time is passed, so the listener gets the goods shown
                // on this card.
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
