/*
 * Binds ModifyPswActivity's back icon, three password fields and submit button to the layout. The
 * back icon and the submit button each get their own debounced listener, which calls onBackClicked
 * or onSubmitPswClicked. Both views are kept here so that unbind can detach those listeners.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  private View ivBackView;
  private View submitPswView;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // These three lookups throw if an id is missing or the view is not an EditText.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_psw, "field 'btnSubmitPsw' and method 'onSubmitPswClicked'");
    target.btnSubmitPsw = Utils.castView(view, R.id.btn_submit_psw, "field 'btnSubmitPsw'", Button.class);
    submitPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitPswClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
    target.btnSubmitPsw = null;

    // The stored views are used here because the activity's fields were just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitPswView.setOnClickListener(null);
    submitPswView = null;
  }
}
