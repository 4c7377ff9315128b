/*
 * Wires WithDrawActivity's withdrawal form. It finds the cash, name and etZfbAccount inputs, the
 * cash and limit labels, and three clickable controls whose taps go to onBackClicked,
 * onSubmitClicked and onCancelClicked. Each clickable view is stored twice, in the activity's
 * field and in a private field here, so unbind can null the activity's references and still detach
 * all three listeners.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds WithDrawActivity's views and click handlers.
 */
public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * One slot per clickable view; all three are set in the constructor and cleared in unbind.
   */
  private View ivBackView;
  private View btnSubmitView;
  private View btnCancelView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and stop at the first missing or wrongly typed id, leaving the later
    // fields unset.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'etZfbAccount'", EditText.class);
    // Submit and cancel follow the same pattern as the back icon: find the view, cast it to
    // Button, remember it, and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.tvWithdrawLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_limit, "field 'tvWithdrawLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a second call fails fast at the check above.
    this.target = null;

    target.ivBack = null;
    target.etCash = null;
    target.tvCash = null;
    target.etName = null;
    target.etZfbAccount = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.tvWithdrawLimit = null;

    // Each listener holds the final target captured in the constructor, so removing it frees the
    // activity from these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
