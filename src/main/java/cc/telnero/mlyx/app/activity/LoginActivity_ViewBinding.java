/*
 * Binds LoginActivity's two input fields and three text or button fields to the layout. It routes
 * four clicks to their own handlers: reset password, register, login and the iv_wx_login icon.
 * Each clickable view is also kept here so that unbind can detach its listener after setting the
 * activity's fields to null.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View resetpwdView;
  private View registerView;
  private View loginView;
  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view is not a ClearEditText.
    target.userphoneCet = Utils.findRequiredViewAsType(source, R.id.userphone_cet, "field 'userphoneCet'", ClearEditText.class);
    target.passwordCet = Utils.findRequiredViewAsType(source, R.id.password_cet, "field 'passwordCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.resetpwd_tv, "field 'resetpwdTv' and method 'onResetpwdTvClicked'");
    target.resetpwdTv = Utils.castView(view, R.id.resetpwd_tv, "field 'resetpwdTv'", TextView.class);
    resetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetpwdTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onRegisterTvClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    // This view is bound only for its click. LoginActivity has no field for it, so unbind clears
    // its listener but sets no field.
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onWxLoginClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handlers take no arguments, so the clicked view is not passed on.
        target.onWxLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userphoneCet = null;
    target.passwordCet = null;
    target.resetpwdTv = null;
    target.registerTv = null;
    target.loginBtn = null;

    resetpwdView.setOnClickListener(null);
    resetpwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
