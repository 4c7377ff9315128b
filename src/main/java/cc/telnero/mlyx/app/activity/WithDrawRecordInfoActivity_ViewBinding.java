/*
 * Binds four text views of WithDrawRecordInfoActivity by id and routes taps on the back icon to
 * onBackClicked through a debounced listener. unbind clears those fields, detaches the listener
 * and throws if it is called a second time. The one-argument constructor uses the window's decor
 * view as the root to search.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class WithDrawRecordInfoActivity_ViewBinding implements Unbinder {
  private WithDrawRecordInfoActivity target;

  /**
   * The back icon is kept only so that unbind can detach its listener, and no activity field holds
   * it.
   */
  private View view2131624130;

  @UiThread
  public WithDrawRecordInfoActivity_ViewBinding(WithDrawRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRecordInfoActivity_ViewBinding(final WithDrawRecordInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.withDraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'withDraw'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
    // The back icon is looked up only for its click handler, so there is no cast and no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view2131624130 = view;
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
    WithDrawRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.withDraw = null;
    target.time = null;
    target.money = null;

    // Dropping the listener removes the view's reference to the activity captured inside it.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
  }
}
