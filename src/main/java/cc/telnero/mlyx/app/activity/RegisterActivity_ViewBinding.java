/*
 * Connects RegisterActivity to its layout. It assigns each annotated view to its field and sends
 * clicks on four views to the activity's handler methods, each through a debounced listener.
 * unbind may run once: it nulls every field and removes the four listeners.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind call throws because of it.
   */
  private RegisterActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners. Each one is
   * set next to the lookup of its view.
   */
  private View view2131624162;

  private View view2131624308;

  private View view2131624307;

  private View view2131624309;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Views are found under the decor view, so all ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a ClearEditText.
    target.userphoneCet = Utils.findRequiredViewAsType(source, R.id.userphone_cet, "field 'userphoneCet'", ClearEditText.class);
    target.randomCet = Utils.findRequiredViewAsType(source, R.id.random_cet, "field 'randomCet'", ClearEditText.class);
    // Views with a click handler are found first and then cast, so a single lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.random_hint_tv, "field 'randomHintTv' and method 'onRandomHintTvClicked'");
    target.randomHintTv = Utils.castView(view, R.id.random_hint_tv, "field 'randomHintTv'", TextView.class);
    view2131624162 = view;
    // The debounced listener lets one tap trigger one captcha request, even when taps come fast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomHintTvClicked();
      }
    });
    target.passwordCet = Utils.findRequiredViewAsType(source, R.id.password_cet, "field 'passwordCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onRegisterBtnClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    view2131624308 = view;
    // A quick double tap on register calls onRegisterBtnClicked once, so one register request is
    // sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterBtnClicked();
      }
    });
    target.readAgreementSw = Utils.findRequiredViewAsType(source, R.id.read_agreement_sw, "field 'readAgreementSw'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.read_agreement_tv, "field 'readAgreementTv' and method 'onReadAgreementTvClicked'");
    target.readAgreementTv = Utils.castView(view, R.id.read_agreement_tv, "field 'readAgreementTv'", TextView.class);
    view2131624307 = view;
    // The agreement link opens HtmlActivity once per debounced tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadAgreementTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login_tv, "field 'gotoLoginTv' and method 'onGotoLoginTvClicked'");
    target.gotoLoginTv = Utils.castView(view, R.id.goto_login_tv, "field 'gotoLoginTv'", TextView.class);
    view2131624309 = view;
    // A debounced tap calls onGotoLoginTvClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoLoginTvClicked();
      }
    });
    // Fields without a click handler are only looked up, and their order here does not matter.
    target.inviteCodeCet = Utils.findRequiredViewAsType(source, R.id.invite_code_cet, "field 'inviteCodeCet'", ClearEditText.class);
    target.tvContactService = Utils.findRequiredViewAsType(source, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) {
      // A repeated unbind fails here before any field is touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All ten fields are nulled so the binding no longer holds references to the views.
    target.userphoneCet = null;
    target.randomCet = null;
    target.randomHintTv = null;
    target.passwordCet = null;
    target.registerBtn = null;
    target.readAgreementSw = null;
    target.readAgreementTv = null;
    target.gotoLoginTv = null;
    target.inviteCodeCet = null;
    target.tvContactService = null;

    // Each listener is removed because it captures the activity, and then the stored view is
    // cleared.
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624307.setOnClickListener(null);
    view2131624307 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
  }
}
