/*
 * Looks up TabActivity's home pager and main tab bar by id, stores them in its fields, and clears
 * those fields on unbind. The two-argument constructor does the work, and the one-argument form
 * searches the activity's whole window.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.widget.NoScrollViewPager;

import com.jpeng.jptabbar.JPTabBar;

/**
 * Binds TabActivity's views.
 */
public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tb_main, "field 'tbMain'", JPTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabActivity target = this.target;
    // Nulling target before the fields means a second unbind fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpHome = null;
    target.tbMain = null;
  }
}
