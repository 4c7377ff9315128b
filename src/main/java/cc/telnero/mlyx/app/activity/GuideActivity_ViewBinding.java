/*
 * Binds GuideActivity's pager and finish button into the activity's fields. The button's debounced
 * click calls onFinishClick, and unbind later clears both fields and the listener, throwing if
 * done twice.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds GuideActivity's views and click handlers.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View finishBtnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // castView fails if finish_btn is not a Button in the layout, so the field type and the layout
    // must change together.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishButton' and method 'onFinishClick'");
    target.finishButton = Utils.castView(view, R.id.finish_btn, "field 'finishButton'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    // Only the pager's reference is stored; nothing here sets its adapter or listeners.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishButton = null;
    target.viewPager = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
