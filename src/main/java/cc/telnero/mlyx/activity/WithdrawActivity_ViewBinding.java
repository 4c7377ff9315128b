/*
 * Connects WithdrawActivity to its layout. The constructor looks up each required view in the
 * source and stores it in the activity's field. It then attaches click listeners that forward the
 * account row to bindAccount and the apply button to withdraw. unbind reverses this, and the
 * target field serves as the marker that it already ran.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View withdrawAccountView;

  private View withdrawApplyView;

  /**
   * Each lookup fails with an error naming the field or method when the view is missing or of the
   * wrong type, so the layout ids and the annotated fields must stay in step.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.withdraw_balance_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_balance_tv, "field 'withdraw_balance_tv'", TextView.class);
    target.withdraw_account_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_account_tv, "field 'withdraw_account_tv'", TextView.class);
    target.unbind_tips_tv = Utils.findRequiredViewAsType(source, R.id.unbind_tips_tv, "field 'unbind_tips_tv'", TextView.class);
    target.withdraw_min_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_min_tv, "field 'withdraw_min_tv'", TextView.class);
    target.withdraw_arrive_day_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_arrive_day_tv, "field 'withdraw_arrive_day_tv'", TextView.class);
    target.more_iv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'more_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_account_rl, "method 'bindAccount'");
    withdrawAccountView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_apply_tv, "method 'withdraw'");
    withdrawApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdraw_balance_tv = null;
    target.withdraw_account_tv = null;
    target.unbind_tips_tv = null;
    target.withdraw_min_tv = null;
    target.withdraw_arrive_day_tv = null;
    target.more_iv = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous classes that capture target.
    withdrawAccountView.setOnClickListener(null);
    withdrawAccountView = null;
    withdrawApplyView.setOnClickListener(null);
    withdrawApplyView = null;

    this.target = null;
  }
}
