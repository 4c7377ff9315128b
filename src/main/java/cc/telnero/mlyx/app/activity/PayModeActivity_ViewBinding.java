/*
 * Binds PayModeActivity's back button, the two payment-option rows pm_rl_ali and pm_rl_wechat, and
 * the price text. Taps on all three clickable views reach the activity's single onClick(View),
 * which receives the tapped view. The binding keeps those three views so unbind can detach their
 * listeners after it nulls the activity's fields. Bind after the layout is set and unbind exactly
 * once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds PayModeActivity's views and click handlers.
 */
public class PayModeActivity_ViewBinding implements Unbinder {
  private PayModeActivity target;

  /**
   * One stored view per listener, three in total, each cleared in unbind.
   */
  private View ivBackView;
  private View pmRlAliView;
  private View pmRlWechatView;

  @UiThread
  public PayModeActivity_ViewBinding(PayModeActivity target) {
    // The decor view is the search root, so the payment layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayModeActivity_ViewBinding(final PayModeActivity target, View source) {
    this.target = target;

    View view;
    // Required: a missing iv_back throws, naming iv_back and onClick in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole row is the click target, so a tap anywhere in it reaches onClick.
    view = Utils.findRequiredView(source, R.id.pm_rl_ali, "field 'rl_ali' and method 'onClick'");
    target.rl_ali = Utils.castView(view, R.id.pm_rl_ali, "field 'rl_ali'", RelativeLayout.class);
    pmRlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same handler as the other row; onClick receives the row's view.
    view = Utils.findRequiredView(source, R.id.pm_rl_wechat, "field 'rl_wechat' and method 'onClick'");
    target.rl_wechat = Utils.castView(view, R.id.pm_rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    pmRlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price text is display-only and gets no listener.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.pm_tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayModeActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_ali = null;
    target.rl_wechat = null;
    target.tv_price = null;

    // Listeners are removed after the fields are nulled, using the views the binding holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    pmRlAliView.setOnClickListener(null);
    pmRlAliView = null;
    pmRlWechatView.setOnClickListener(null);
    pmRlWechatView = null;
  }
}
