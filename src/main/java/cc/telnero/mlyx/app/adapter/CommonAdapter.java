/*
 * Shows ProductBean entries in a RecyclerView, using a grid-style item when the list uses a
 * GridLayoutManager and a vertical item otherwise. getItemViewType checks the RecyclerView's
 * current layout manager, and onCreateViewHolder uses that type to choose the layout.
 * onBindViewHolder fills the price area in one of two ways depending on getIshui, shows the rank
 * badge for the first three rows when ranking is on, and shows the profit and integral rows only
 * for positive values. A tap on an item reaches the onItemClickListener only when a listener is
 * set and the user is logged in; otherwise the login screen opens. A share handler is attached to
 * every item, but its container is hidden.
 */
package cc.telnero.mlyx.app.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.LoginActivity;
import cc.telnero.mlyx.common.utils.ShareUtils;

import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.GlideUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {
    /**
     * View type for grid layouts, which inflates item_goods_list.
     */
    public final static int TYPE_HORIZONTAL = 0;
    /**
     * View type for any other layout manager, which inflates item_goods_list_vertical.
     */
    public final static int TYPE_VERTICAL = 1;

    private onItemClickListener listener;
    private List<ProductBean> lists;
    private RecyclerView recyclerView;
    private Activity activity;
    /**
     * Only the four-argument constructor sets this. It stays false otherwise, so no rank badge is
     * shown.
     */
    private boolean showRank;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goods_iv)
        ImageView iv;
        @BindView(R.id.item_goods_title)
        TextView tv_title;
        @BindView(R.id.item_goods_pricename)
        TextView tv_priceName;
        @BindView(R.id.item_goods_youhui)
        TextView tv_youhui;
        @BindView(R.id.item_goods_quan)
        TextView tv_quan;
        @BindView(R.id.item_goods_volume)
        TextView tv_volume;
        @BindView(R.id.item_goods_usertype)
        TextView tv_usertype;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.tv_rank_no)
        TextView tvRankNo;
        @BindView(R.id.item_goods_all)
        LinearLayout linearLayout;
        @BindView(R.id.tv_product_integral)
        TextView tvProductIntegral;
        @BindView(R.id.rl_product_integral)
        RelativeLayout rlProductIntegral;
        @BindView(R.id.tv_product_profit)
        TextView tvProductProfit;
        @BindView(R.id.rl_product_profit)
        RelativeLayout rlProductProfit;
        @BindView(R.id.item_goods_original_price)
        TextView tvOriginalPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void onClick(View v, int position);
    }

    public CommonAdapter(Activity activity, RecyclerView recyclerView, List<ProductBean> lists) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.lists = lists;
    }

    public CommonAdapter(Activity activity, RecyclerView recyclerView, List<ProductBean> lists, boolean showRank) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.lists = lists;
        this.showRank = showRank;
    }

    public void setOnItemClick(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the layout params of the item's root are dropped
        // and RecyclerView supplies defaults.
        if (viewType == TYPE_HORIZONTAL) {
            return new ViewHolder(View.inflate(activity, R.layout.item_goods_list, null));
        }
        return new ViewHolder(View.inflate(activity, R.layout.item_goods_list_vertical, null));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type. The layout manager is read when the type is
        // requested, so after a manager swap, newly created holders use the other layout.
        return (recyclerView.getLayoutManager() instanceof GridLayoutManager) ? TYPE_HORIZONTAL : TYPE_VERTICAL;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With showRank on, positions 0 to 2 show badges "1" to "3", and every other row hides the
        // badge. Setting visibility in both branches resets recycled holders.
        if (position < 3 && showRank) {
            holder.tvRankNo.setVisibility(View.VISIBLE);
            holder.tvRankNo.setText((position + 1) + "");
        } else {
            holder.tvRankNo.setVisibility(View.GONE);
        }

        final ProductBean productBean = lists.get(position);

        // The launcher icon is passed to the image loader as the fallback image.
        GlideUtils.loadImage(activity, productBean.getPict_url(), holder.iv, R.mipmap.ic_launcher);

        holder.tv_title.setText(productBean.getTitle());

        // The sold count is followed by the label 已买, for example "120已买".
        holder.tv_volume.setText(productBean.getVolume() + "已买");

        holder.tv_usertype.setText(productBean.getUsertype());

        // When getIshui is 0, the original price and coupon text are hidden and the label reads
        // 价格. The shown price is youhui, or zk_final_price_wap if youhui is empty.
        if (productBean.getIshui() == 0) {
            holder.tvOriginalPrice.setVisibility(View.GONE);
            holder.tv_priceName.setText("价格");
            holder.tv_quan.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productBean.getYouhui())) {
                holder.tv_youhui.setText(productBean.getYouhui());
            } else {
                holder.tv_youhui.setText(productBean.getZk_final_price_wap());
            }
        } else {
            // Any non-zero getIshui shows the original price through the original_price_text
            // format, the label 券后 and the coupon amount prefixed with 券￥.
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(activity.getString(R.string.original_price_text, productBean.getZk_final_price()));
            holder.tv_youhui.setText(productBean.getYouhui());
            holder.tv_priceName.setText("券后");
            holder.tv_quan.setVisibility(View.VISIBLE);
            holder.tv_quan.setText("券￥" + productBean.getQuan());
        }

        // hide share
        holder.rlShare.setVisibility(View.GONE);
        // The URL comes from click_url first, then coupon_click_url, then the extra share URL. For
        // example, an empty click_url and a non-empty coupon URL share the coupon URL.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                if (!TextUtils.isEmpty(productBean.getClick_url())) {
                    url = productBean.getClick_url();
                } else if (!TextUtils.isEmpty(productBean.getCoupon_click_url())) {
                    url = productBean.getCoupon_click_url();
                } else {
                    url = productBean.getExtraShareUrl();
                }
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(productBean.getTitle());
                umWeb.setThumb(new UMImage(activity, productBean.getPict_url()));
                // Opens a share panel limited to four platforms, with the callback from ShareUtils
                // reporting the result.
                new ShareAction(activity)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(ShareUtils.getShareListener(activity))
                        .open();
            }
        });

        // Each row is visible only for values above 0, so a fanyong of 0 hides the profit row. Its
        // text is still set below.
        holder.rlProductProfit.setVisibility(productBean.getFanyong() > 0 ? View.VISIBLE : View.GONE);
        holder.rlProductIntegral.setVisibility(productBean.getJifen() > 0 ? View.VISIBLE : View.GONE);
        holder.tvProductProfit.setText(String.valueOf(productBean.getFanyong()));
        holder.tvProductIntegral.setText(String.valueOf(productBean.getJifen()));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnItemClick has supplied a listener.
                if (listener != null) {
                    // A logged-out user is sent to login, and the listener is not called.
                    if (!LoginActivity.isLogin(activity)) {
                        LoginActivity.jumpToLogin(activity);
                    } else {
                        // Reports the position captured when the item was bound.
                        listener.onClick(v, position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The item count is the size of the list passed to the constructor, which is read each
        // time.
        return lists.size();
    }
}
