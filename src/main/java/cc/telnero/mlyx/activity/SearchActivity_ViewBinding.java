/*
 * Connects a SearchActivity to its inflated layout. The constructor looks up each view by resource
 * id, stores it into the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. Every clickable view is also kept in a private field here, including
 * those the activity holds no field for, so that unbind can later detach exactly those listeners.
 * All lookups are required: a missing or wrongly typed view throws during construction instead of
 * leaving a null field. unbind is the single teardown step; it nulls the activity's view fields,
 * strips the listeners and then marks this binding spent, so a second call throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, which uses null as its
   * already-cleared marker.
   */
  protected T target;

  /**
   * Each private View field holds a view whose click listener this binding installed, kept only so
   * unbind can remove that listener; they match one-to-one the setOnClickListener calls in the
   * constructor.
   */
  private View viewEmptyAction;

  private View viewSortRate;

  private View viewChangeStyle;

  private View viewGuide;

  private View viewSortSales;

  /**
   * viewBack through viewSortCoupon hold views the activity has no field for, so these references
   * are the only way unbind can reach them.
   */
  private View viewBack;

  private View viewCloseGuide;

  private View viewSearch;

  private View viewSearchClear;

  private View viewRoot;

  private View viewSearchApp;

  private View viewSearchAll;

  private View viewSearchJd;

  private View viewSearchPdd;

  private View viewClearHistory;

  private View viewSortAll;

  private View viewSortCoupon;

  /**
   * Lookups run in the order written, so the first missing id aborts the constructor with an
   * IllegalStateException; fields assigned and listeners attached before that point stay in place.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a listener, whether or not it also needs
    // an activity field.
    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted text only feeds the exception
    // message when the id is absent or the view has a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search_hot_fl = Utils.findRequiredViewAsType(source, R.id.search_hot_fl, "field 'search_hot_fl'", FlowLayout.class);
    target.search_history_fl = Utils.findRequiredViewAsType(source, R.id.search_history_fl, "field 'search_history_fl'", FlowLayout.class);
    target.search_hot_ll = Utils.findRequiredViewAsType(source, R.id.search_hot_ll, "field 'search_hot_ll'", LinearLayout.class);
    target.search_history_ll = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'search_history_ll'", LinearLayout.class);
    target.search_tag_sv = Utils.findRequiredViewAsType(source, R.id.search_tag_sv, "field 'search_tag_sv'", ScrollView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    // The field search_goods_rv is filled from id goods_rv, not from an id of the same name, so
    // renaming goods_rv in the layout breaks this lookup.
    target.search_goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'search_goods_rv'", RecyclerView.class);
    // The layout element with this id must be a LinearLayout, otherwise the cast fails at bind
    // time.
    target.search_goods_rl = Utils.findRequiredViewAsType(source, R.id.search_goods_rl, "field 'search_goods_rl'", LinearLayout.class);
    target.search_app_tv = Utils.findRequiredViewAsType(source, R.id.search_app_tv, "field 'search_app_tv'", TextView.class);
    target.search_all_tv = Utils.findRequiredViewAsType(source, R.id.search_all_tv, "field 'search_all_tv'", TextView.class);
    target.search_jd_tv = Utils.findRequiredViewAsType(source, R.id.search_jd_tv, "field 'search_jd_tv'", TextView.class);
    target.search_pdd_tv = Utils.findRequiredViewAsType(source, R.id.search_pdd_tv, "field 'search_pdd_tv'", TextView.class);
    // The four views ending in _v are fetched as plain View, so any view class is accepted for
    // them.
    target.search_app_v = Utils.findRequiredView(source, R.id.search_app_v, "field 'search_app_v'");
    target.search_all_v = Utils.findRequiredView(source, R.id.search_all_v, "field 'search_all_v'");
    target.search_jd_v = Utils.findRequiredView(source, R.id.search_jd_v, "field 'search_jd_v'");
    target.search_pdd_v = Utils.findRequiredView(source, R.id.search_pdd_v, "field 'search_pdd_v'");
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    // A view that needs both a field and a click handler is looked up once as View, then cast for
    // the field, and the same instance gets the listener; the description names both uses so a
    // failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.empty_action_tv, "field 'empty_action_tv' and method 'emptyClick'");
    target.empty_action_tv = Utils.castView(view, R.id.empty_action_tv, "field 'empty_action_tv'", TextView.class);
    // Saved before the listener is set so unbind can detach it later.
    viewEmptyAction = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the main thread
    // re-enables clicking, so a rapid double tap normally runs emptyClick once. The anonymous
    // class captures target, which keeps the activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    target.empty_tip_tv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'empty_tip_tv'", TextView.class);
    target.empty_advice_tv = Utils.findRequiredViewAsType(source, R.id.empty_advice_tv, "field 'empty_advice_tv'", TextView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.search_type_ll = Utils.findRequiredViewAsType(source, R.id.search_type_ll, "field 'search_type_ll'", LinearLayout.class);
    target.sort_all_tv = Utils.findRequiredViewAsType(source, R.id.sort_all_tv, "field 'sort_all_tv'", TextView.class);
    target.sort_sales_tv = Utils.findRequiredViewAsType(source, R.id.sort_sales_tv, "field 'sort_sales_tv'", TextView.class);
    target.sort_rate_tv = Utils.findRequiredViewAsType(source, R.id.sort_rate_tv, "field 'sort_rate_tv'", TextView.class);
    target.sort_coupon_tv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_tv, "field 'sort_coupon_tv'", TextView.class);
    target.sort_all_v = Utils.findRequiredView(source, R.id.sort_all_v, "field 'sort_all_v'");
    target.sort_sales_v = Utils.findRequiredView(source, R.id.sort_sales_v, "field 'sort_sales_v'");
    target.sort_rate_v = Utils.findRequiredView(source, R.id.sort_rate_v, "field 'sort_rate_v'");
    target.sort_coupon_v = Utils.findRequiredView(source, R.id.sort_coupon_v, "field 'sort_coupon_v'");
    // The coupon sort arrows get fields only; no listener is attached to them here, and clicks in
    // that area are handled by the listener on sort_coupon_ll further down.
    target.sort_coupon_up_iv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_up_iv, "field 'sort_coupon_up_iv'", ImageView.class);
    target.sort_coupon_down_iv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_down_iv, "field 'sort_coupon_down_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_rate_ll, "field 'sort_rate_ll' and method 'sortOfRate'");
    target.sort_rate_ll = Utils.castView(view, R.id.sort_rate_ll, "field 'sort_rate_ll'", LinearLayout.class);
    viewSortRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_style_iv, "field 'change_style_iv' and method 'changeStyle'");
    target.change_style_iv = Utils.castView(view, R.id.change_style_iv, "field 'change_style_iv'", ImageView.class);
    viewChangeStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rl, "field 'guide_rl' and method 'guideClick'");
    target.guide_rl = Utils.castView(view, R.id.guide_rl, "field 'guide_rl'", RelativeLayout.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_sales_ll, "field 'sort_sales_ll' and method 'sortOfSales'");
    target.sort_sales_ll = Utils.castView(view, R.id.sort_sales_ll, "field 'sort_sales_ll'", LinearLayout.class);
    viewSortSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfSales();
      }
    });
    // From here on each view is bound only for its click handler: there is no activity field, so
    // the description mentions just the method and the view is held only by the private field.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_konw_tv, "method 'closeGuide'");
    viewCloseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_iv, "method 'clearInput'");
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    // Taps on children that consume the click themselves do not reach root_ll, so clickSpace runs
    // only for taps that fall through to the root.
    view = Utils.findRequiredView(source, R.id.root_ll, "method 'clickSpace'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpace();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_app_ll, "method 'searchApp'");
    viewSearchApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_all_ll, "method 'searchAll'");
    viewSearchAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_jd_ll, "method 'searchJd'");
    viewSearchJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchJd();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_pdd_ll, "method 'searchPdd'");
    viewSearchPdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear_iv, "method 'clearHistory'");
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_all_ll, "method 'sortOfAll'");
    viewSortAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_coupon_ll, "method 'sortOfCoupon'");
    viewSortCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the field writes use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor assigned, so the activity no longer pins the view
    // hierarchy; later reads of these fields in the activity yield null.
    target.toolbar = null;
    target.search_hot_fl = null;
    target.search_history_fl = null;
    target.search_hot_ll = null;
    target.search_history_ll = null;
    target.search_tag_sv = null;
    target.search_et = null;
    target.search_goods_rv = null;
    target.search_goods_rl = null;
    target.search_app_tv = null;
    target.search_all_tv = null;
    target.search_jd_tv = null;
    target.search_pdd_tv = null;
    target.search_app_v = null;
    target.search_all_v = null;
    target.search_jd_v = null;
    target.search_pdd_v = null;
    target.empty_iv = null;
    target.empty_action_tv = null;
    target.empty_tip_tv = null;
    target.empty_advice_tv = null;
    target.empty_ll = null;
    target.search_type_ll = null;
    target.sort_all_tv = null;
    target.sort_sales_tv = null;
    target.sort_rate_tv = null;
    target.sort_coupon_tv = null;
    target.sort_all_v = null;
    target.sort_sales_v = null;
    target.sort_rate_v = null;
    target.sort_coupon_v = null;
    target.sort_coupon_up_iv = null;
    target.sort_coupon_down_iv = null;
    target.sort_rate_ll = null;
    target.change_style_iv = null;
    target.guide_rl = null;
    target.sort_sales_ll = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target; nulling the field then releases the view itself.
    viewEmptyAction.setOnClickListener(null);
    viewEmptyAction = null;
    viewSortRate.setOnClickListener(null);
    viewSortRate = null;
    viewChangeStyle.setOnClickListener(null);
    viewChangeStyle = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewSortSales.setOnClickListener(null);
    viewSortSales = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseGuide.setOnClickListener(null);
    viewCloseGuide = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewSearchApp.setOnClickListener(null);
    viewSearchApp = null;
    viewSearchAll.setOnClickListener(null);
    viewSearchAll = null;
    viewSearchJd.setOnClickListener(null);
    viewSearchJd = null;
    viewSearchPdd.setOnClickListener(null);
    viewSearchPdd = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewSortAll.setOnClickListener(null);
    viewSortAll = null;
    viewSortCoupon.setOnClickListener(null);
    viewSortCoupon = null;

    // Cleared last because it is the flag the check at the top reads; a repeated unbind therefore
    // fails fast instead of silently doing nothing.
    this.target = null;
  }
}
