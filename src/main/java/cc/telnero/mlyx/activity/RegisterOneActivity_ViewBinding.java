/*
 * Binds RegisterOneActivity's code field and next button and routes next-button clicks to next()
 * through a debouncing listener. unbind clears both fields and the listener, and throws if called
 * twice.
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

public class RegisterOneActivity_ViewBinding<T extends RegisterOneActivity> implements Unbinder {
  protected T target;

  private View nextView;

  @UiThread
  public RegisterOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.input_code_et = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'input_code_et'", EditText.class);
    // One lookup serves both the next_tv field and the click binding.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'next'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_code_et = null;
    target.next_tv = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
