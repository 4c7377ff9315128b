package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.c;

import java.util.HashMap;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.GoodsDetailsActivity;
import cc.telnero.mlyx.activity.JDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.LocalSearchGoodsDetailsActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.PDDGoodsDetailsActivity;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.ImageLoader;

/**
 * The goods cell shared by the goods adapters. It binds a GoodsItem to whichever of the cell views
 * its layout holds (goods_pic_iv, goods_shop_iv, goods_title_tv, goods_price_tv,
 * goods_origin_price_tv, goods_coupon_tv, goods_sales_tv, goods_commission_tv), so a caller's own
 * item layout may leave some out.
 */
class GoodsViewHolder extends RecyclerView.ViewHolder {

    final ImageView picIv;
    final ImageView shopIv;
    final TextView titleTv;
    final TextView priceTv;
    final TextView originPriceTv;
    final TextView couponTv;
    final TextView salesTv;
    final TextView commissionTv;

    GoodsViewHolder(View itemView) {
        super(itemView);
        picIv = itemView.findViewById(R.id.goods_pic_iv);
        shopIv = itemView.findViewById(R.id.goods_shop_iv);
        titleTv = itemView.findViewById(R.id.goods_title_tv);
        priceTv = itemView.findViewById(R.id.goods_price_tv);
        originPriceTv = itemView.findViewById(R.id.goods_origin_price_tv);
        couponTv = itemView.findViewById(R.id.goods_coupon_tv);
        salesTv = itemView.findViewById(R.id.goods_sales_tv);
        commissionTv = itemView.findViewById(R.id.goods_commission_tv);
    }

    /**
     * The price shown is the coupon price (the price when there is none), the struck-out one the
     * price; the coupon line hides when the coupon is empty or zero; the reward line shows only to
     * a signed-in user above level "0" (the group leader's reward for level "5") when there is one.
     */
    void bind(GoodsItem item) {
        Context context = itemView.getContext();
        String symbol = context.getString(R.string.RMBSymbol);
        if (picIv != null) {
            loadImage(item.getPic_url(), picIv);
        }
        if (shopIv != null) {
            shopIv.setImageResource(ImageLoader.getShopIcon(shopType(item)));
        }
        if (titleTv != null) {
            titleTv.setText(item.getTitle());
        }
        if (priceTv != null) {
            priceTv.setText(symbol + (TextUtils.isEmpty(item.getCoupon_price()) ? item.getPrice() : item.getCoupon_price()));
        }
        if (originPriceTv != null) {
            if (TextUtils.isEmpty(item.getPrice())) {
                originPriceTv.setVisibility(View.GONE);
            } else {
                originPriceTv.setVisibility(View.VISIBLE);
                originPriceTv.setText(symbol + item.getPrice());
                originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
        if (couponTv != null) {
            if (hasCoupon(item.getCoupon_money())) {
                couponTv.setVisibility(View.VISIBLE);
                couponTv.setText(context.getString(R.string.adapter_coupon, symbol + item.getCoupon_money()));
            } else {
                couponTv.setVisibility(View.GONE);
            }
        }
        if (salesTv != null) {
            salesTv.setText(context.getString(R.string.adapter_sold, TextUtils.isEmpty(item.getSale_num()) ? "0" : item.getSale_num()));
        }
        if (commissionTv != null) {
            UserInfo user = TextUtils.isEmpty(UserManager.getToken()) ? null : UserManager.getUserInfo();
            String commission = user == null ? null
                    : "5".equals(user.getLevel()) ? item.getGroup_leader_commission() : item.getCommission();
            if (user == null || "0".equals(user.getLevel()) || TextUtils.isEmpty(commission)) {
                commissionTv.setVisibility(View.GONE);
            } else {
                commissionTv.setVisibility(View.VISIBLE);
                commissionTv.setText(context.getString(R.string.adapter_commission, symbol + commission));
            }
        }
    }

    /**
     * The source mark: the data source for JD and PDD goods, the shop type ("B" Tmall, else
     * Taobao) for the rest.
     */
    private static String shopType(GoodsItem item) {
        if ("jingdong".equals(item.getData_source())) {
            return "JD";
        } else if ("pinduoduo".equals(item.getData_source())) {
            return "PDD";
        }
        return item.getShop_type();
    }

    private static boolean hasCoupon(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        try {
            return Double.parseDouble(money) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Loads url into the view; an empty url clears it (Picasso refuses an empty path).
     */
    static void loadImage(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().load(url).into(view);
        }
    }

    /**
     * Opens the goods' detail screen: the local-search one for goods found by the local search,
     * the JD or PDD one for their data sources, the Taobao one otherwise, with the goods as "data"
     * and its num_iid as "id". Without a login token the login screen opens instead. A tag is sent
     * as an analytics event, with the category id as its parameter when one is given.
     */
    static void openDetails(Context context, GoodsItem item, String tag, String categoryId) {
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.isEmpty(categoryId)) {
                c.A(context, tag);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("category_id", categoryId);
                c.b(context, tag, params);
            }
        }
        if (TextUtils.isEmpty(UserManager.getToken())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent intent;
        if ("1".equals(item.getLocal_search())) {
            intent = new Intent(context, LocalSearchGoodsDetailsActivity.class);
        } else if ("jingdong".equals(item.getData_source())) {
            intent = new Intent(context, JDGoodsDetailsActivity.class);
        } else if ("pinduoduo".equals(item.getData_source())) {
            intent = new Intent(context, PDDGoodsDetailsActivity.class);
        } else {
            intent = new Intent(context, GoodsDetailsActivity.class);
        }
        if (!TextUtils.isEmpty(item.getData_source())) {
            intent.putExtra("type", item.getData_source());
        }
        intent.putExtra("id", item.getNum_iid());
        intent.putExtra("data", item);
        context.startActivity(intent);
    }
}
