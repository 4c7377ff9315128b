/*
 * Looks up OrderDetailActivity's order text views and item image, none of which get a listener,
 * plus the back button, whose tap goes to onBakClicked. Because only the back button has a
 * listener, it is the only view the binding keeps for unbind. Bind after the layout is set and
 * unbind once.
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
 * Binds OrderDetailActivity's views and click handlers.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Back button held for listener removal; the display views need no such field.
   */
  private View ivBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the decor view, so all twelve ids must already be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Used only for the back button, which is looked up last.
    View view;
    // Each required lookup throws if its id is missing, and the message names the field that
    // failed.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddressAndZipCode = Utils.findRequiredViewAsType(source, R.id.tv_address_and_zip_code, "field 'tvAddressAndZipCode'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The handler name onBakClicked must match the activity's method exactly, because the listener
    // calls it directly.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBakClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a second tap arriving before the first is handled does not call onBakClicked
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBakClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Stops a second unbind before it can touch the cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvNameAndPhone = null;
    target.tvAddressAndZipCode = null;
    target.ivOrder = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvOrderTime = null;
    target.tvPayment = null;
    target.tvRemark = null;
    target.ivBack = null;

    // Only one listener to detach, matching the single stored view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
