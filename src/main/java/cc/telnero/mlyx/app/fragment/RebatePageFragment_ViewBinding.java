/*
 * Binds RebatePageFragment's RecyclerView and SmartRefreshLayout by id, and nulls both on unbind.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RebatePageFragment's views.
 */
public class RebatePageFragment_ViewBinding implements Unbinder {
  private RebatePageFragment target;

  @UiThread
  public RebatePageFragment_ViewBinding(RebatePageFragment target, View source) {
    this.target = target;

    // The rebate list is found under rv_order, so the fragment's layout must use that id for its
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebatePageFragment target = this.target;
    // unbind works once; the next line clears target so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
