/*
 * Connects WithDrawRecordActivity to its record list and SmartRefreshLayout, and makes the back
 * icon call onBackClicked. The back icon has no field on the activity; only this binding keeps it,
 * so that unbind can detach its listener.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds WithDrawRecordActivity's views and click handlers.
 */
public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  private View ivBackView;

  @UiThread
  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRecordActivity_ViewBinding(final WithDrawRecordActivity target, View source) {
    this.target = target;

    // Declared for reuse by the click-bound lookup below.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description mentions only the method, since no activity field receives this view; a
    // missing iv_back still throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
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
    WithDrawRecordActivity target = this.target;
    // Guards against unbinding twice, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
