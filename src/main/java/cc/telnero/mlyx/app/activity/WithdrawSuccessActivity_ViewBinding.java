/*
 * Binds WithdrawSuccessActivity's name, phone and money labels, its back icon and its done button,
 * routing taps to onBackClicked and onDoneClicked. The two clickable views are also kept here, so
 * unbind can strip their listeners after clearing the activity's fields.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds WithdrawSuccessActivity's views and click handlers.
 */
public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View ivBackView;
  private View btnDoneView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field tv_phone is filled from the view with id tv_user_phone; the field name and the id
    // differ here.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_phone'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // btn_done is cast to Button and stored in the activity's ivDone field; castView throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'ivDone' and method 'onDoneClicked'");
    target.ivDone = Utils.castView(view, R.id.btn_done, "field 'ivDone'", Button.class);
    btnDoneView = view;
    // Wrapped in DebouncingOnClickListener, which filters rapid repeat taps before they reach
    // onDoneClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_money = null;
    target.ivBack = null;
    target.ivDone = null;

    // Removing the listeners releases, from the views, the target they captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
