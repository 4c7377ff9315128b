/*
 * Binds RankActivity's back button, rank RecyclerView and SmartRefreshLayout, and sends back taps
 * to onBackClick. unbind nulls the three activity fields, then removes the back listener, and may
 * be called only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RankActivity's views and click handlers.
 */
public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * The sole clickable view, kept so unbind can detach its listener.
   */
  private View ivBackView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // The decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is absent; the message names ivBack and onBackClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a tap arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    // The refresh container is only looked up; its listeners are not set here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvRank = null;
    target.refreshLayout = null;

    // Frees the listener, which holds the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
