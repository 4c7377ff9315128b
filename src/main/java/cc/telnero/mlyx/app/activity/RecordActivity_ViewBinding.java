/*
 * Binds RecordActivity's back button plus its record TabLayout and ViewPager, and forwards back
 * taps to onBackClicked. unbind clears the activity's three fields, then the back listener, and
 * throws if it is called a second time.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds RecordActivity's views and click handlers.
 */
public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  /**
   * Held so unbind can still reach the back view after the activity's field is nulled.
   */
  private View ivBackView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup; a missing iv_back fails with ivBack and onBackClicked named.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Tabs and pager are only located; no listener is attached to either one here.
    target.tlRecord = Utils.findRequiredViewAsType(source, R.id.tl_record, "field 'tlRecord'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Prevents a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tlRecord = null;
    target.vpRecord = null;

    // Detaches the listener that captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
