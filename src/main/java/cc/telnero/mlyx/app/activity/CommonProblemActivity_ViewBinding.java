/*
 * Binds CommonProblemActivity's back button and problem list into the activity's fields, with the
 * back button's debounced click calling onBackClick. unbind clears both fields and the listener,
 * and works only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds CommonProblemActivity's views and click handlers.
 */
public class CommonProblemActivity_ViewBinding implements Unbinder {
  private CommonProblemActivity target;

  private View ivBackView;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(final CommonProblemActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so a layout without iv_back gives an error that
    // says what was expected.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The list is only looked up and cast; it gets no listener, so unbind just nulls the field.
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvProblem = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
