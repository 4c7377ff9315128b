/*
 * Binds MyPromotionActivity's back button together with its promotion-type TabLayout and
 * ViewPager, and forwards back taps to onBackClicked. unbind clears the three activity fields,
 * then the back listener, and may run only once.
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
 * Binds MyPromotionActivity's views and click handlers.
 */
public class MyPromotionActivity_ViewBinding implements Unbinder {
  private MyPromotionActivity target;

  /**
   * The only clickable view, held so its listener can be removed in unbind.
   */
  private View ivBackView;

  @UiThread
  public MyPromotionActivity_ViewBinding(MyPromotionActivity target) {
    // The search root is the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromotionActivity_ViewBinding(final MyPromotionActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_back is missing; the message names ivBack and onBackClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The tab strip and the pager are only looked up; no listener is attached to either one here.
    target.tlPromotionType = Utils.findRequiredViewAsType(source, R.id.tl_promotion_type, "field 'tlPromotionType'", TabLayout.class);
    target.vpPromotionType = Utils.findRequiredViewAsType(source, R.id.vp_promotion_type, "field 'vpPromotionType'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromotionActivity target = this.target;
    // A cleared binding cannot be unbound again; the check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tlPromotionType = null;
    target.vpPromotionType = null;

    // Breaks the view-to-listener link, which would otherwise keep the activity reachable from the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
