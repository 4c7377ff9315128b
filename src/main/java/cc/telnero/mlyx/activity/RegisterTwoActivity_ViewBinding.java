/*
 * Connects RegisterTwoActivity's annotated fields and click handlers to the inflated layout, and
 * can undo that link. The constructor looks up each view by id, fails on a missing or wrongly
 * typed view, and writes it into the target's field. For the four clickable views it also keeps a
 * reference and installs a debouncing listener that calls the matching handler. unbind clears the
 * fields and those listeners and may be called only once per instance.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class RegisterTwoActivity_ViewBinding<T extends RegisterTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept only so unbind can detach their listeners: register_tv, send_code_tv,
   * voice_code_tv and agreement_tv sit in view2131755286, view2131755347, view2131755348 and
   * view2131755350 respectively.
   */
  private View view2131755286;

  private View view2131755347;

  private View view2131755350;

  private View view2131755348;

  @UiThread
  public RegisterTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted text names the field in that failure.
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.pw_et = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pw_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.re_pw_et = Utils.findRequiredViewAsType(source, R.id.re_pw_et, "field 're_pw_et'", EditText.class);
    // Clickable views are first found as plain Views, so the same object can be cast for the field
    // and can also receive the listener.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'sendCode'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    view2131755347 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv' and method 'agreement'");
    target.agreement_tv = Utils.castView(view, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'register_tv' and method 'register'");
    target.register_tv = Utils.castView(view, R.id.register_tv, "field 'register_tv'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_code_tv, "field 'voice_code_tv' and method 'voiceCode'");
    target.voice_code_tv = Utils.castView(view, R.id.voice_code_tv, "field 'voice_code_tv'", TextView.class);
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.code_et = null;
    target.pw_et = null;
    target.phone_et = null;
    target.re_pw_et = null;
    target.send_code_tv = null;
    target.agreement_tv = null;
    target.register_tv = null;
    target.voice_code_tv = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view2131755347.setOnClickListener(null);
    view2131755347 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;

    this.target = null;
  }
}
