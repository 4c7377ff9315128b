/*
 * Connects a LocalSearchGoodsDetailsActivity to its inflated layout. The constructor finds each
 * required view under source by resource id and stores it in an activity field, with a type check
 * where a class is given. It also attaches debounced click listeners that forward to activity
 * methods. Each view that has a listener is also kept in a private field of this binding, so
 * unbind can detach that listener later. Construct once before the activity touches its view
 * fields. unbind nulls every field the constructor set and then target, so a second unbind throws
 * IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

/**
 * T accepts LocalSearchGoodsDetailsActivity or any subtype. target stays non-null from
 * construction until unbind finishes.
 */
public class LocalSearchGoodsDetailsActivity_ViewBinding<T extends LocalSearchGoodsDetailsActivity> implements Unbinder {
  /**
   * unbind treats null here as the marker that bindings were already cleared.
   */
  protected T target;

  /**
   * This is kept only so unbind can remove the click listener on profit_rl. The other private View
   * fields below do the same for their own clickable views.
   */
  private View profitView;

  private View detailsLoadView;

  private View buyView;

  private View shareView;

  private View noCouponBuyView;

  private View shareTvView;

  /**
   * back_iv and back_iv1 have no activity field. This reference and back1View are the only handles
   * unbind has to detach their listeners.
   */
  private View backView;

  private View moreMenuView;

  private View back1View;

  private View moreMenu1View;

  private View goodsLayoutView;

  private View detailsLayoutView;

  private View recommendLayoutView;

  private View goHomeView;

  private View recordView;

  private View goodsDetailsRlView;

  /**
   * Run this on the UI thread, with source as a root that contains every id below.
   * Utils.findRequiredView throws if an id is missing, and the AsType and castView variants also
   * throw if the view is not of the given class. The quoted text names the field or method in that
   * error message.
   */
  @UiThread
  public LocalSearchGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This holder is reused for each view that needs both a field and a listener. The same
    // instance is cast, remembered and wired in three steps.
    View view;
    // A missing or mistyped view aborts binding at that step. Fields bound before it stay set, and
    // all later fields and listeners are never assigned.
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
    // profit_rl needs a typed field and a click handler. It is found once as a plain View and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.profit_rl, "field 'profit_rl' and method 'profitExplain'");
    target.profit_rl = Utils.castView(view, R.id.profit_rl, "field 'profit_rl'", RelativeLayout.class);
    profitView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // processed. A quick double tap therefore runs profitExplain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This call goes through the constructor parameter captured by the anonymous class, which
        // is why target is declared final.
        target.profitExplain();
      }
    });
    target.goods_details_leader_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_leader_profit, "field 'goods_details_leader_profit'", TextView.class);
    target.profit_tips_tv = Utils.findRequiredViewAsType(source, R.id.profit_tips_tv, "field 'profit_tips_tv'", TextView.class);
    // No class is given, so shade_v is bound as a plain View without a cast.
    target.shade_v = Utils.findRequiredView(source, R.id.shade_v, "field 'shade_v'");
    target.similar_tv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similar_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_details_load_tv, "field 'goods_details_load_tv' and method 'detailsLoad'");
    target.goods_details_load_tv = Utils.castView(view, R.id.goods_details_load_tv, "field 'goods_details_load_tv'", TextView.class);
    detailsLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailsLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_buy, "field 'goods_details_buy' and method 'buyForCoupon'");
    target.goods_details_buy = Utils.castView(view, R.id.goods_details_buy, "field 'goods_details_buy'", LinearLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyForCoupon();
      }
    });
    // goods_details_share calls share, while share_tv further down calls share1, a separate
    // handler.
    view = Utils.findRequiredView(source, R.id.goods_details_share, "field 'goods_details_share' and method 'share'");
    target.goods_details_share = Utils.castView(view, R.id.goods_details_share, "field 'goods_details_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv' and method 'noCouponBuy'");
    target.no_coupon_buy_tv = Utils.castView(view, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv'", TextView.class);
    noCouponBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noCouponBuy();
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
    // The activity holds this WebView reference. unbind only drops the reference and does not
    // otherwise touch the WebView.
    target.image_wv = Utils.findRequiredViewAsType(source, R.id.image_wv, "field 'image_wv'", WebView.class);
    target.details_web_rl = Utils.findRequiredViewAsType(source, R.id.details_web_rl, "field 'details_web_rl'", RelativeLayout.class);
    target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RelativeLayout.class);
    target.sale_num_ll = Utils.findRequiredViewAsType(source, R.id.sale_num_ll, "field 'sale_num_ll'", LinearLayout.class);
    target.details_space_v = Utils.findRequiredView(source, R.id.details_space_v, "field 'details_space_v'");
    target.menu_rl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menu_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'share1'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share1();
      }
    });
    target.share_v = Utils.findRequiredView(source, R.id.share_v, "field 'share_v'");
    target.end_tips_tv = Utils.findRequiredViewAsType(source, R.id.end_tips_tv, "field 'end_tips_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    // From here on the views get only listeners and no activity field. They are found without a
    // cast and referenced only by this binding.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv1, "method 'back1'");
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back1();
      }
    });
    // more_iv and more_iv1 each call their own method, just as back_iv and back_iv1 do above.
    view = Utils.findRequiredView(source, R.id.more_iv, "method 'moreMenu'");
    moreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv1, "method 'moreMenu1'");
    moreMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreMenu1();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_ll, "method 'goodsLayoutClick'");
    goodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goodsLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_ll, "method 'detailsLayoutClick'");
    detailsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailsLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_ll, "method 'recommendLayoutClick'");
    recommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_home_tv, "method 'goHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tv, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_rl, "method 'details'");
    goodsDetailsRlView = view;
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
    // Reading into a local first lets the nulling below work on the same instance, even though
    // this.target is cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This drops every view reference the constructor gave the activity, so the view tree is no
    // longer reachable through those fields.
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
    target.profit_rl = null;
    target.goods_details_leader_profit = null;
    target.profit_tips_tv = null;
    target.shade_v = null;
    target.similar_tv = null;
    target.goods_details_load_tv = null;
    target.goods_details_buy = null;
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
    target.end_tips_tv = null;
    target.end_time_tv = null;

    // Each listener holds the activity, so detaching it before dropping the view stops the views
    // from keeping the activity reachable.
    profitView.setOnClickListener(null);
    profitView = null;
    detailsLoadView.setOnClickListener(null);
    detailsLoadView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    noCouponBuyView.setOnClickListener(null);
    noCouponBuyView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    back1View.setOnClickListener(null);
    back1View = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    moreMenu1View.setOnClickListener(null);
    moreMenu1View = null;
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
    detailsLayoutView.setOnClickListener(null);
    detailsLayoutView = null;
    recommendLayoutView.setOnClickListener(null);
    recommendLayoutView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    goodsDetailsRlView.setOnClickListener(null);
    goodsDetailsRlView = null;

    // This is cleared last, and it is the state the null check at the top detects on a repeat
    // call.
    this.target = null;
  }
}
