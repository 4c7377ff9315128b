/*
 * Connects GoodsDetailsActivity's fields to the views of its layout and routes clicks on seventeen
 * views to the activity's handler methods. The constructor looks up each view by id in the source
 * view, casts it to the field's type and stores it on the target. Views that carry a click handler
 * are also kept in private fields here. unbind reverses all of this: it nulls the target's view
 * fields, detaches every click listener and drops its own references, and it may run only once per
 * binding.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

/**
 * The type parameter lets one binding serve GoodsDetailsActivity or any subclass of it. target is
 * protected, so subclasses of this binding can reach it.
 */
public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Nine views, viewProfitRl through viewReturnTop, are both assigned to an activity field and
   * given a click listener. unbind detaches their listeners through these references, because the
   * matching activity fields are nulled first.
   */
  private View viewProfitRl;

  private View viewLoadTv;

  private View viewBuy;

  private View viewShare;

  private View viewNoCouponBuy;

  private View viewShareTv;

  private View viewBack;

  private View viewMore;

  private View viewReturnTop;

  /**
   * viewBack1 through viewGoodsDetailsRl only hold a listener. The activity gets no field for
   * them, so this binding's reference is the one unbind uses to clear the listener.
   */
  private View viewBack1;

  private View viewMore1;

  private View viewGoodsLl;

  private View viewDetailsLl;

  private View viewRecommendLl;

  private View viewGoHome;

  private View viewRecord;

  private View viewGoodsDetailsRl;

  /**
   * Must run on the UI thread, with every id below present in source. The first id that is missing
   * or has the wrong type throws out of the constructor, which leaves the fields assigned before
   * it set and the rest unset.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string only feeds the error message when a lookup fails; for example, a
    // missing scroll_nsv is reported as field 'scroll_nsv'.
    target.scroll_nsv = Utils.findRequiredViewAsType(source, R.id.scroll_nsv, "field 'scroll_nsv'", NestedScrollView.class);
    target.goods_details_vp = Utils.findRequiredViewAsType(source, R.id.goods_details_vp, "field 'goods_details_vp'", ViewPager.class);
    target.current_count_tv = Utils.findRequiredViewAsType(source, R.id.current_count_tv, "field 'current_count_tv'", TextView.class);
    target.total_count_tv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'total_count_tv'", TextView.class);
    target.goods_details_title = Utils.findRequiredViewAsType(source, R.id.goods_details_title, "field 'goods_details_title'", TextView.class);
    target.goods_details_price = Utils.findRequiredViewAsType(source, R.id.goods_details_price, "field 'goods_details_price'", PriceFontTextView.class);
    target.goods_details_old_price = Utils.findRequiredViewAsType(source, R.id.goods_details_old_price, "field 'goods_details_old_price'", TextView.class);
    target.goods_details_coupon_money = Utils.findRequiredViewAsType(source, R.id.goods_details_coupon_money, "field 'goods_details_coupon_money'", TextView.class);
    target.goods_details_sales = Utils.findRequiredViewAsType(source, R.id.goods_details_sales, "field 'goods_details_sales'", TextView.class);
    target.goods_details_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_profit, "field 'goods_details_profit'", TextView.class);
    target.profit_tips_tv = Utils.findRequiredViewAsType(source, R.id.profit_tips_tv, "field 'profit_tips_tv'", TextView.class);
    // The lookup is split in two so that a single View instance is both cast into profit_rl and
    // kept in viewProfitRl for the listener. The description names both the field and
    // profitExplain, so a missing id points at both uses.
    viewProfitRl = Utils.findRequiredView(source, R.id.profit_rl, "field 'profit_rl' and method 'profitExplain'");
    target.profit_rl = Utils.castView(viewProfitRl, R.id.profit_rl, "field 'profit_rl'", RelativeLayout.class);
    // Every listener here is a DebouncingOnClickListener, which drops a click that arrives before
    // the main thread has finished dispatching the previous one, so a quick double tap calls
    // profitExplain once. The library keeps that flag static, so a near-simultaneous tap on
    // another button is dropped as well.
    viewProfitRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitExplain();
      }
    });
    target.goods_details_leader_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_leader_profit, "field 'goods_details_leader_profit'", TextView.class);
    // shade_v, like goods_v, details_v, recommend_v, details_space_v and share_v, is stored as a
    // plain View without any cast.
    target.shade_v = Utils.findRequiredView(source, R.id.shade_v, "field 'shade_v'");
    target.similar_tv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similar_tv'", TextView.class);
    viewLoadTv = Utils.findRequiredView(source, R.id.goods_details_load_tv, "field 'goods_details_load_tv' and method 'detailsLoad'");
    target.goods_details_load_tv = Utils.castView(viewLoadTv, R.id.goods_details_load_tv, "field 'goods_details_load_tv'", TextView.class);
    viewLoadTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsLoad();
      }
    });
    // The two purchase entries are wired separately: this LinearLayout calls buyForCoupon, while
    // no_coupon_buy_tv below calls buyNoCoupon.
    viewBuy = Utils.findRequiredView(source, R.id.goods_details_buy, "field 'goods_details_buy' and method 'buyForCoupon'");
    target.goods_details_buy = Utils.castView(viewBuy, R.id.goods_details_buy, "field 'goods_details_buy'", LinearLayout.class);
    viewBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyForCoupon();
      }
    });
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.end_tips_tv = Utils.findRequiredViewAsType(source, R.id.end_tips_tv, "field 'end_tips_tv'", TextView.class);
    viewShare = Utils.findRequiredView(source, R.id.goods_details_share, "field 'goods_details_share' and method 'share'");
    target.goods_details_share = Utils.castView(viewShare, R.id.goods_details_share, "field 'goods_details_share'", LinearLayout.class);
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    viewNoCouponBuy = Utils.findRequiredView(source, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv' and method 'buyNoCoupon'");
    target.no_coupon_buy_tv = Utils.castView(viewNoCouponBuy, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv'", TextView.class);
    viewNoCouponBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNoCoupon();
      }
    });
    target.share_amount_tv = Utils.findRequiredViewAsType(source, R.id.share_amount_tv, "field 'share_amount_tv'", TextView.class);
    target.buy_amount_tv = Utils.findRequiredViewAsType(source, R.id.buy_amount_tv, "field 'buy_amount_tv'", TextView.class);
    target.recommend_rv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommend_rv'", RecyclerView.class);
    target.tool_bar_rl = Utils.findRequiredViewAsType(source, R.id.tool_bar_rl, "field 'tool_bar_rl'", RelativeLayout.class);
    target.header_rl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'header_rl'", RelativeLayout.class);
    target.goods_tv = Utils.findRequiredViewAsType(source, R.id.goods_tv, "field 'goods_tv'", TextView.class);
    target.goods_v = Utils.findRequiredView(source, R.id.goods_v, "field 'goods_v'");
    target.details_tv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'details_tv'", TextView.class);
    target.details_v = Utils.findRequiredView(source, R.id.details_v, "field 'details_v'");
    target.recommend_tv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommend_tv'", TextView.class);
    target.recommend_v = Utils.findRequiredView(source, R.id.recommend_v, "field 'recommend_v'");
    target.space_iv = Utils.findRequiredViewAsType(source, R.id.space_iv, "field 'space_iv'", ImageView.class);
    target.image_wv = Utils.findRequiredViewAsType(source, R.id.image_wv, "field 'image_wv'", WebView.class);
    target.details_web_rl = Utils.findRequiredViewAsType(source, R.id.details_web_rl, "field 'details_web_rl'", RelativeLayout.class);
    target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RelativeLayout.class);
    target.sale_num_ll = Utils.findRequiredViewAsType(source, R.id.sale_num_ll, "field 'sale_num_ll'", LinearLayout.class);
    target.details_space_v = Utils.findRequiredView(source, R.id.details_space_v, "field 'details_space_v'");
    target.menu_rl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menu_rl'", RelativeLayout.class);
    // share_tv calls share1, not share, which goods_details_share already uses, so the two share
    // controls reach different activity methods.
    viewShareTv = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'share1'");
    target.share_tv = Utils.castView(viewShareTv, R.id.share_tv, "field 'share_tv'", TextView.class);
    viewShareTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share1();
      }
    });
    target.share_v = Utils.findRequiredView(source, R.id.share_v, "field 'share_v'");
    // back_iv and more_iv have counterparts back_iv1 and more_iv1, bound further down with their
    // own handlers back1 and moreMenu1. The counterparts get no activity field.
    viewBack = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'back'");
    target.back_iv = Utils.castView(viewBack, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    viewMore = Utils.findRequiredView(source, R.id.more_iv, "field 'more_iv' and method 'moreMenu'");
    target.more_iv = Utils.castView(viewMore, R.id.more_iv, "field 'more_iv'", ImageView.class);
    viewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreMenu();
      }
    });
    target.notice_vf = Utils.findRequiredViewAsType(source, R.id.notice_vf, "field 'notice_vf'", ViewFlipper.class);
    viewReturnTop = Utils.findRequiredView(source, R.id.return_top_iv, "field 'return_top_iv' and method 'returnTop'");
    target.return_top_iv = Utils.castView(viewReturnTop, R.id.return_top_iv, "field 'return_top_iv'", ImageView.class);
    viewReturnTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnTop();
      }
    });
    target.buy_tip_text_tv = Utils.findRequiredViewAsType(source, R.id.buy_tip_text_tv, "field 'buy_tip_text_tv'", TextView.class);
    // From here on only listeners are bound. The description names just the method, so a missing
    // back_iv1 is reported as method 'back1'.
    viewBack1 = Utils.findRequiredView(source, R.id.back_iv1, "method 'back1'");
    viewBack1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back1();
      }
    });
    viewMore1 = Utils.findRequiredView(source, R.id.more_iv1, "method 'moreMenu1'");
    viewMore1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreMenu1();
      }
    });
    viewGoodsLl = Utils.findRequiredView(source, R.id.goods_ll, "method 'goodsLayoutClick'");
    viewGoodsLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsLayoutClick();
      }
    });
    viewDetailsLl = Utils.findRequiredView(source, R.id.details_ll, "method 'detailsLayoutClick'");
    viewDetailsLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsLayoutClick();
      }
    });
    viewRecommendLl = Utils.findRequiredView(source, R.id.recommend_ll, "method 'recommendLayoutClick'");
    viewRecommendLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendLayoutClick();
      }
    });
    viewGoHome = Utils.findRequiredView(source, R.id.go_home_tv, "method 'goHome'");
    viewGoHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    viewRecord = Utils.findRequiredView(source, R.id.record_tv, "method 'record'");
    viewRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    viewGoodsDetailsRl = Utils.findRequiredView(source, R.id.goods_details_rl, "method 'details'");
    viewGoodsDetailsRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is non-null from construction until the end of
    // unbind. A second call therefore throws here instead of failing later on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all forty-six view fields set on the activity, so it no longer holds these views once
    // unbound.
    target.scroll_nsv = null;
    target.goods_details_vp = null;
    target.current_count_tv = null;
    target.total_count_tv = null;
    target.goods_details_title = null;
    target.goods_details_price = null;
    target.goods_details_old_price = null;
    target.goods_details_coupon_money = null;
    target.goods_details_sales = null;
    target.goods_details_profit = null;
    target.profit_tips_tv = null;
    target.profit_rl = null;
    target.goods_details_leader_profit = null;
    target.shade_v = null;
    target.similar_tv = null;
    target.goods_details_load_tv = null;
    target.goods_details_buy = null;
    target.end_time_tv = null;
    target.end_tips_tv = null;
    target.goods_details_share = null;
    target.no_coupon_buy_tv = null;
    target.share_amount_tv = null;
    target.buy_amount_tv = null;
    target.recommend_rv = null;
    target.tool_bar_rl = null;
    target.header_rl = null;
    target.goods_tv = null;
    target.goods_v = null;
    target.details_tv = null;
    target.details_v = null;
    target.recommend_tv = null;
    target.recommend_v = null;
    target.space_iv = null;
    target.image_wv = null;
    target.details_web_rl = null;
    target.coupon_rl = null;
    target.sale_num_ll = null;
    target.details_space_v = null;
    target.menu_rl = null;
    target.share_tv = null;
    target.share_v = null;
    target.back_iv = null;
    target.more_iv = null;
    target.notice_vf = null;
    target.return_top_iv = null;
    target.buy_tip_text_tv = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captures
    // target, so a listener left on a view would keep the activity reachable from that view.
    viewProfitRl.setOnClickListener(null);
    viewProfitRl = null;
    viewLoadTv.setOnClickListener(null);
    viewLoadTv = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewNoCouponBuy.setOnClickListener(null);
    viewNoCouponBuy = null;
    viewShareTv.setOnClickListener(null);
    viewShareTv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewReturnTop.setOnClickListener(null);
    viewReturnTop = null;
    viewBack1.setOnClickListener(null);
    viewBack1 = null;
    viewMore1.setOnClickListener(null);
    viewMore1 = null;
    viewGoodsLl.setOnClickListener(null);
    viewGoodsLl = null;
    viewDetailsLl.setOnClickListener(null);
    viewDetailsLl = null;
    viewRecommendLl.setOnClickListener(null);
    viewRecommendLl = null;
    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewGoodsDetailsRl.setOnClickListener(null);
    viewGoodsDetailsRl = null;

    // Nulled last, so the guard above fires on any later call.
    this.target = null;
  }
}
