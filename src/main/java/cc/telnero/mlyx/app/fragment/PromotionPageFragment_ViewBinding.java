/*
 * Binds PromotionPageFragment's list and refresh layout by id, and nulls both on unbind.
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
 * Binds PromotionPageFragment's views.
 */
public class PromotionPageFragment_ViewBinding implements Unbinder {
  private PromotionPageFragment target;

  @UiThread
  public PromotionPageFragment_ViewBinding(PromotionPageFragment target, View source) {
    this.target = target;

    // The promotion list is looked up by the rv_order id, so the layout must give its RecyclerView
    // that id.
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvPromotion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionPageFragment target = this.target;
    // Throws on a second unbind, because target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPromotion = null;
    target.refreshLayout = null;
  }
}
