/*
 * Binds the tab strip and pager of the category fragment from the layout root. unbind nulls both
 * fields, and calling it a second time throws.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class NpnFragment_ViewBinding implements Unbinder {
  private NpnFragment target;

  @UiThread
  public NpnFragment_ViewBinding(NpnFragment target, View source) {
    this.target = target;

    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TabLayout.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_type, "field 'vpType'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared first, so a repeated call fails at the null
    // check.
    NpnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlType = null;
    target.vpType = null;
  }
}
