/*
 * Finds the order-detail screen's views by id, assigns them to TbOrderDetailActivity's fields and
 * routes taps on the back icon to onBakClicked. The constructor binds and unbind reverses it. The
 * back view is kept in a field of its own so that unbind can detach its listener after the target
 * reference is gone.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds TbOrderDetailActivity's views and click handlers.
 */
public class TbOrderDetailActivity_ViewBinding implements Unbinder {
  private TbOrderDetailActivity target;

  /**
   * Held separately because the activity's ivBack field is nulled during unbind, yet the listener
   * still has to be removed from this view.
   */
  private View ivBackView;

  @UiThread
  public TbOrderDetailActivity_ViewBinding(TbOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbOrderDetailActivity_ViewBinding(final TbOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent, and castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBakClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the
    // activity reachable; DebouncingOnClickListener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBakClicked();
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvOrderIntegral'", TextView.class);
    target.tvOrderPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_payment, "field 'tvOrderPayment'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvAfterCoupon = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon, "field 'tvAfterCoupon'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above rather than run twice.
    this.target = null;

    target.ivBack = null;
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvOrderIntegral = null;
    target.tvOrderPayment = null;
    target.tvPrice = null;
    target.tvIntegral = null;
    target.tvName = null;
    target.ivOrder = null;
    target.tvAfterCoupon = null;
    target.ivReturn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
