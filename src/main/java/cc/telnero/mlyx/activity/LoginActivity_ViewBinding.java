/*
 * Binds LoginActivity's six @BindView fields to views found by id under source. unbind nulls those
 * fields and then target, so a second call throws IllegalStateException. No click listeners are
 * attached here; LoginActivity sets its own in init.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field.
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_pw_et = Utils.findRequiredViewAsType(source, R.id.login_pw_et, "field 'login_pw_et'", EditText.class);
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
    target.forget_tv = Utils.findRequiredViewAsType(source, R.id.forget_tv, "field 'forget_tv'", TextView.class);
    target.login_clear_iv = Utils.findRequiredViewAsType(source, R.id.login_clear_iv, "field 'login_clear_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_phone_et = null;
    target.login_pw_et = null;
    target.login_tv = null;
    target.register_tv = null;
    target.forget_tv = null;
    target.login_clear_iv = null;

    this.target = null;
  }
}
