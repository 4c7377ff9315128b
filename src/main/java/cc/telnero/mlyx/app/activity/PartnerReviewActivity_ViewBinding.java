/*
 * Binds PartnerReviewActivity's done button and sends its debounced clicks to onDoneClicked.
 * unbind clears the field and removes the listener, and throws if it is called twice.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class PartnerReviewActivity_ViewBinding implements Unbinder {
  private PartnerReviewActivity target;

  /**
   * Keeps the done button so unbind can remove its listener without going through the activity.
   */
  private View view2131624275;

  @UiThread
  public PartnerReviewActivity_ViewBinding(PartnerReviewActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerReviewActivity_ViewBinding(final PartnerReviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing button makes findRequiredView throw, with the quoted names in the exception's
    // message.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerReviewActivity target = this.target;
    // A null target means unbind already ran, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;

    view2131624275.setOnClickListener(null);
    view2131624275 = null;
  }
}
