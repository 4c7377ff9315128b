/*
 * Binds the views of a goods-details layout to fields of a JDGoodsDetailsActivity and routes taps
 * on some of those views to methods on that activity, using Butter Knife's runtime helpers. The
 * constructor looks up each view by resource id under the given root, stores typed references into
 * the activity's fields, and attaches debounced click listeners that call back into the activity.
 * Each view that gets a listener is also kept in a private field of this binder. unbind() undoes
 * the constructor: it nulls the activity's view fields, detaches each stored listener and drops
 * the target. It may succeed only once per binding; a second call throws.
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
 * The type parameter lets one binder serve JDGoodsDetailsActivity or a subclass, and the listeners
 * call the target's methods directly without casting.
 */
public class JDGoodsDetailsActivity_ViewBinding<T extends JDGoodsDetailsActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled at the end of unbind(), so a null value means the
   * bindings have already been cleared.
   */
  protected T target;

  /**
   * Keeps the view found for R.id.profit_rl so unbind() can remove its listener; the activity's
   * own profit_rl field is nulled separately and cannot be relied on for that.
   */
  private View viewProfitRl;

  private View viewGoodsDetailsLoadTv;

  private View viewGoodsDetailsBuy;

  private View viewGoodsDetailsShare;

  private View viewNoCouponBuyTv;

  private View viewShareTv;

  private View viewBackIv;

  private View viewMoreIv;

  private View viewReturnTopIv;

  /**
   * back_iv1 and the other ids bound below with a method only have no activity field, so this
   * binder field is the only handle unbind() has on that view's listener.
   */
  private View viewBackIv1;

  private View viewMoreIv1;

  private View viewGoodsLl;

  private View viewDetailsLl;

  private View viewRecommendLl;

  private View viewGoHomeTv;

  private View viewRecordTv;

  private View viewGoodsDetailsRl;

  /**
   * Must run on the UI thread, with source as the already-inflated root that contains every id
   * used here. Each required lookup throws if its id is absent, so a layout missing any of these
   * views fails here rather than later with a null field.
   */
  @UiThread
  public JDGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field and a click listener, or
    // a listener alone.
    View view;
    // The quoted description appears in the exception message if the lookup or the type check
    // fails, so it names the field being bound.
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
    // A view that serves both a field and a click method is first found as a plain View and then
    // cast. This way one lookup feeds both the typed field and the listener, and the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.profit_rl, "field 'profit_rl' and method 'profitExplain'");
    target.profit_rl = Utils.castView(view, R.id.profit_rl, "field 'profit_rl'", RelativeLayout.class);
    viewProfitRl = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so quick double taps do not run the handler twice. The anonymous
    // class captures target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profitExplain();
      }
    });
    target.goods_details_leader_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_leader_profit, "field 'goods_details_leader_profit'", TextView.class);
    // shade_v and the other plain-View fields are bound without a type check because their fields
    // are declared as View.
    target.shade_v = Utils.findRequiredView(source, R.id.shade_v, "field 'shade_v'");
    target.similar_tv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similar_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_details_load_tv, "field 'goods_details_load_tv' and method 'detailsLoad'");
    target.goods_details_load_tv = Utils.castView(view, R.id.goods_details_load_tv, "field 'goods_details_load_tv'", TextView.class);
    viewGoodsDetailsLoadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailsLoad();
      }
    });
    // Two purchase paths are wired separately: goods_details_buy calls buyForCoupon, while
    // no_coupon_buy_tv further down calls buyNoCoupon.
    view = Utils.findRequiredView(source, R.id.goods_details_buy, "field 'goods_details_buy' and method 'buyForCoupon'");
    target.goods_details_buy = Utils.castView(view, R.id.goods_details_buy, "field 'goods_details_buy'", LinearLayout.class);
    viewGoodsDetailsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyForCoupon();
      }
    });
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.end_tips_tv = Utils.findRequiredViewAsType(source, R.id.end_tips_tv, "field 'end_tips_tv'", TextView.class);
    // goods_details_share calls share(), and share_tv further down calls share1(), so the two
    // share controls can behave differently.
    view = Utils.findRequiredView(source, R.id.goods_details_share, "field 'goods_details_share' and method 'share'");
    target.goods_details_share = Utils.castView(view, R.id.goods_details_share, "field 'goods_details_share'", LinearLayout.class);
    viewGoodsDetailsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv' and method 'buyNoCoupon'");
    target.no_coupon_buy_tv = Utils.castView(view, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv'", TextView.class);
    viewNoCouponBuyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyNoCoupon();
      }
    });
    target.share_amount_tv = Utils.findRequiredViewAsType(source, R.id.share_amount_tv, "field 'share_amount_tv'", TextView.class);
    target.buy_amount_tv = Utils.findRequiredViewAsType(source, R.id.buy_amount_tv, "field 'buy_amount_tv'", TextView.class);
    target.goods_details_tv = Utils.findRequiredViewAsType(source, R.id.goods_details_tv, "field 'goods_details_tv'", TextView.class);
    target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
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
    // image_wv is bound like any other view; loading content into it is left to the activity.
    target.image_wv = Utils.findRequiredViewAsType(source, R.id.image_wv, "field 'image_wv'", WebView.class);
    target.details_web_rl = Utils.findRequiredViewAsType(source, R.id.details_web_rl, "field 'details_web_rl'", RelativeLayout.class);
    target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RelativeLayout.class);
    target.sale_num_ll = Utils.findRequiredViewAsType(source, R.id.sale_num_ll, "field 'sale_num_ll'", LinearLayout.class);
    target.details_space_v = Utils.findRequiredView(source, R.id.details_space_v, "field 'details_space_v'");
    target.menu_rl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menu_rl'", RelativeLayout.class);
    // share_tv is held both as a typed field and, through viewShareTv, for listener removal. This
    // is the same two-reference pattern used for profit_rl.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'share1'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", TextView.class);
    viewShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share1();
      }
    });
    target.share_v = Utils.findRequiredView(source, R.id.share_v, "field 'share_v'");
    // back_iv and back_iv1 (bound later) route to different methods, back() and back1(), as do
    // more_iv and more_iv1 with moreMenu() and moreMenu1().
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'back'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'more_iv' and method 'moreMenu'");
    target.more_iv = Utils.castView(view, R.id.more_iv, "field 'more_iv'", ImageView.class);
    viewMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreMenu();
      }
    });
    target.notice_vf = Utils.findRequiredViewAsType(source, R.id.notice_vf, "field 'notice_vf'", ViewFlipper.class);
    // The return-to-top tap only calls the activity's returnTop(); scrolling scroll_nsv back is up
    // to that method.
    view = Utils.findRequiredView(source, R.id.return_top_iv, "field 'return_top_iv' and method 'returnTop'");
    target.return_top_iv = Utils.castView(view, R.id.return_top_iv, "field 'return_top_iv'", ImageView.class);
    viewReturnTopIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnTop();
      }
    });
    target.buy_tip_text_tv = Utils.findRequiredViewAsType(source, R.id.buy_tip_text_tv, "field 'buy_tip_text_tv'", TextView.class);
    // From here on, views are bound only for clicks. There is no castView step and no activity
    // field, and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.back_iv1, "method 'back1'");
    viewBackIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back1();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv1, "method 'moreMenu1'");
    viewMoreIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreMenu1();
      }
    });
    // goods_ll, details_ll and recommend_ll each forward to their own layout-click handler on the
    // activity. Any switching between sections is decided there, not in this binder.
    view = Utils.findRequiredView(source, R.id.goods_ll, "method 'goodsLayoutClick'");
    viewGoodsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goodsLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_ll, "method 'detailsLayoutClick'");
    viewDetailsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailsLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'recommendLayoutClick'");
    viewRecommendLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_home_tv, "method 'goHome'");
    viewGoHomeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tv, "method 'record'");
    viewRecordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    // goods_details_rl is the last listener attached; unbind() removes the listeners in the same
    // order they were attached here.
    view = Utils.findRequiredView(source, R.id.goods_details_rl, "method 'details'");
    viewGoodsDetailsRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.details();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the guard and the field clearing all work on one reference, even
    // though this.target is nulled at the end.
    T target = this.target;
    // A second unbind(), or one made after the target was already cleared, fails fast here instead
    // of throwing a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every activity field the constructor assigned is nulled, so the activity no longer holds
    // views after unbinding. Any later access to these fields from the activity will see null.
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
    target.goods_details_tv = null;
    target.intro_tv = null;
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

    // Removing the listener releases the anonymous class that captured target; nulling the field
    // then drops this binder's own reference to the view. The same two steps repeat for each
    // stored view.
    viewProfitRl.setOnClickListener(null);
    viewProfitRl = null;
    viewGoodsDetailsLoadTv.setOnClickListener(null);
    viewGoodsDetailsLoadTv = null;
    viewGoodsDetailsBuy.setOnClickListener(null);
    viewGoodsDetailsBuy = null;
    viewGoodsDetailsShare.setOnClickListener(null);
    viewGoodsDetailsShare = null;
    viewNoCouponBuyTv.setOnClickListener(null);
    viewNoCouponBuyTv = null;
    viewShareTv.setOnClickListener(null);
    viewShareTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewMoreIv.setOnClickListener(null);
    viewMoreIv = null;
    viewReturnTopIv.setOnClickListener(null);
    viewReturnTopIv = null;
    // back_iv1 and the views after it have no activity field, so these binder fields are the only
    // place their listeners can be found and removed.
    viewBackIv1.setOnClickListener(null);
    viewBackIv1 = null;
    viewMoreIv1.setOnClickListener(null);
    viewMoreIv1 = null;
    viewGoodsLl.setOnClickListener(null);
    viewGoodsLl = null;
    viewDetailsLl.setOnClickListener(null);
    viewDetailsLl = null;
    viewRecommendLl.setOnClickListener(null);
    viewRecommendLl = null;
    viewGoHomeTv.setOnClickListener(null);
    viewGoHomeTv = null;
    viewRecordTv.setOnClickListener(null);
    viewRecordTv = null;
    viewGoodsDetailsRl.setOnClickListener(null);
    viewGoodsDetailsRl = null;
    // Cleared last, after all other work has succeeded, so the guard at the top of unbind() trips
    // on any later call.
    this.target = null;
  }
}
