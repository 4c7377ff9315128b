/*
 * Binds GoodsActivity's views by id and wires the click handlers for the style toggle and the four
 * sort tabs, and unbind undoes all of it. The constructor looks up each required view in source
 * and assigns it to the matching field of target. Clickable views are also kept in fields here so
 * unbind can detach their listeners. Each click goes through a DebouncingOnClickListener before
 * calling the activity method. unbind clears target at its end, so a second call throws
 * IllegalStateException.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsActivity_ViewBinding<T extends GoodsActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View changeStyleView;

  private View sortRateView;

  private View sortAllView;

  private View sortSalesView;

  private View sortCouponView;

  @UiThread
  public GoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or has the wrong type; the quoted description
    // names the field in that failure.
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.refresh_sr = Utils.findRequiredViewAsType(source, R.id.refresh_sr, "field 'refresh_sr'", SmartRefreshLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.sort_all_tv = Utils.findRequiredViewAsType(source, R.id.sort_all_tv, "field 'sort_all_tv'", TextView.class);
    target.sort_sales_tv = Utils.findRequiredViewAsType(source, R.id.sort_sales_tv, "field 'sort_sales_tv'", TextView.class);
    target.sort_coupon_tv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_tv, "field 'sort_coupon_tv'", TextView.class);
    target.sort_rate_tv = Utils.findRequiredViewAsType(source, R.id.sort_rate_tv, "field 'sort_rate_tv'", TextView.class);
    target.sort_all_v = Utils.findRequiredView(source, R.id.sort_all_v, "field 'sort_all_v'");
    target.sort_sales_v = Utils.findRequiredView(source, R.id.sort_sales_v, "field 'sort_sales_v'");
    target.sort_rate_v = Utils.findRequiredView(source, R.id.sort_rate_v, "field 'sort_rate_v'");
    target.sort_coupon_v = Utils.findRequiredView(source, R.id.sort_coupon_v, "field 'sort_coupon_v'");
    target.sort_coupon_up_iv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_up_iv, "field 'sort_coupon_up_iv'", ImageView.class);
    target.sort_coupon_down_iv = Utils.findRequiredViewAsType(source, R.id.sort_coupon_down_iv, "field 'sort_coupon_down_iv'", ImageView.class);
    // change_style_iv is both a bound field and a click target, so the view is looked up once,
    // cast for the field and given the changeStyle listener.
    view = Utils.findRequiredView(source, R.id.change_style_iv, "field 'change_style_iv' and method 'changeStyle'");
    target.change_style_iv = Utils.castView(view, R.id.change_style_iv, "field 'change_style_iv'", ImageView.class);
    changeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStyle();
      }
    });
    // sort_rate_ll is likewise both a field and a click target; its click calls sortOfTime, which
    // sorts by commission rate.
    view = Utils.findRequiredView(source, R.id.sort_rate_ll, "field 'sort_rate_ll' and method 'sortOfTime'");
    target.sort_rate_ll = Utils.castView(view, R.id.sort_rate_ll, "field 'sort_rate_ll'", LinearLayout.class);
    sortRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfTime();
      }
    });
    // The remaining tabs are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.sort_all_ll, "method 'sortOfAll'");
    sortAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_sales_ll, "method 'sortOfSales'");
    sortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_coupon_ll, "method 'sortOfCoupon'");
    sortCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOfCoupon();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to the views.
    target.goods_rv = null;
    target.refresh_sr = null;
    target.empty_tv = null;
    target.sort_all_tv = null;
    target.sort_sales_tv = null;
    target.sort_coupon_tv = null;
    target.sort_rate_tv = null;
    target.sort_all_v = null;
    target.sort_sales_v = null;
    target.sort_rate_v = null;
    target.sort_coupon_v = null;
    target.sort_coupon_up_iv = null;
    target.sort_coupon_down_iv = null;
    target.change_style_iv = null;
    target.sort_rate_ll = null;

    // Each listener is removed before its view is released, so later clicks no longer call into
    // target.
    changeStyleView.setOnClickListener(null);
    changeStyleView = null;
    sortRateView.setOnClickListener(null);
    sortRateView = null;
    sortAllView.setOnClickListener(null);
    sortAllView = null;
    sortSalesView.setOnClickListener(null);
    sortSalesView = null;
    sortCouponView.setOnClickListener(null);
    sortCouponView = null;

    // Cleared last; this null is what the check at the start of unbind detects on a repeated call.
    this.target = null;
  }
}
