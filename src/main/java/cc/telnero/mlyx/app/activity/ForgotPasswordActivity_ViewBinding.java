/*
 * Connects a ForgotPasswordActivity's view fields and click handlers to the views under a layout
 * root, and undoes that connection in unbind. The constructor looks up each required view by id
 * and stores it in the activity's field. For the three clickable views it also keeps the view here
 * and installs a debouncing listener that forwards to the activity's handler. unbind may run only
 * once; it nulls the activity's fields, detaches the listeners through the kept views and clears
 * them.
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

import com.symetec.okmaster.widget.ClearEditText;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can detach the listener from this exact view; nextBtnView and ivBackView
   * serve the same purpose.
   */
  private View randomHintTvView;

  private View nextBtnView;

  private View ivBackView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not a ClearEditText; the quoted
    // description names the field in that error.
    target.userphoneCet = Utils.findRequiredViewAsType(source, R.id.userphone_cet, "field 'userphoneCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.random_hint_tv, "field 'randomHintTv' and method 'onRandomHintTvClicked'");
    target.randomHintTv = Utils.castView(view, R.id.random_hint_tv, "field 'randomHintTv'", TextView.class);
    randomHintTvView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls onRandomHintTvClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomHintTvClicked();
      }
    });
    target.randomCet = Utils.findRequiredViewAsType(source, R.id.random_cet, "field 'randomCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextBtnClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userphoneCet = null;
    target.randomHintTv = null;
    target.randomCet = null;
    target.nextBtn = null;
    target.ivBack = null;

    // Removing each listener releases the anonymous class, which holds the captured target.
    randomHintTvView.setOnClickListener(null);
    randomHintTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
