/*
 * Binds ScreeningResultActivity's back button, title, four clickable sort rows, four label texts,
 * result RecyclerView and SmartRefreshLayout. Taps on the back button and on each row all go to
 * the activity's single onClick(View), which receives the tapped view. The binding keeps the five
 * clickable views so unbind can remove their listeners after it has nulled all twelve activity
 * fields. Create the binding after the layout is inflated and unbind once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ScreeningResultActivity's views and click handlers.
 */
public class ScreeningResultActivity_ViewBinding implements Unbinder {
  private ScreeningResultActivity target;

  /**
   * Five stored views, one for each listener set below; each is cleared in unbind.
   */
  private View ivBackView;
  private View screeningResZongheView;
  private View screeningResXiaoliangView;
  private View screeningResZuixinView;
  private View screeningResDaoshoujiaView;

  @UiThread
  public ScreeningResultActivity_ViewBinding(ScreeningResultActivity target) {
    // Searches the decor view, so every one of the twelve ids must be present once the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningResultActivity_ViewBinding(final ScreeningResultActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing, this first lookup throws before any row gets its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title text gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The row container is the tap target; its label is bound separately further down.
    view = Utils.findRequiredView(source, R.id.screening_res_zonghe, "field 'll_zonghe' and method 'onClick'");
    target.ll_zonghe = Utils.castView(view, R.id.screening_res_zonghe, "field 'll_zonghe'", LinearLayout.class);
    screeningResZongheView = view;
    // Every row shares the handler, so onClick sees which row was tapped only through its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_xiaoliang, "field 'll_xiaoliang' and method 'onClick'");
    target.ll_xiaoliang = Utils.castView(view, R.id.screening_res_xiaoliang, "field 'll_xiaoliang'", LinearLayout.class);
    screeningResXiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_zuixin, "field 'll_zuixin' and method 'onClick'");
    target.ll_zuixin = Utils.castView(view, R.id.screening_res_zuixin, "field 'll_zuixin'", LinearLayout.class);
    screeningResZuixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_daoshoujia, "field 'll_daoshoujia' and method 'onClick'");
    target.ll_daoshoujia = Utils.castView(view, R.id.screening_res_daoshoujia, "field 'll_daoshoujia'", LinearLayout.class);
    screeningResDaoshoujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result list and refresh container are display-only here; no listener is set on either
    // one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screening_res_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Label TextViews carry their own ids and no listener; a missing id throws just like a missing
    // row.
    target.zonghe_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_zonghe_tv, "field 'zonghe_tv'", TextView.class);
    target.xiaoliang_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_xiaoliang_tv, "field 'xiaoliang_tv'", TextView.class);
    target.zuixin_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_zuixin_tv, "field 'zuixin_tv'", TextView.class);
    target.daoshoujia_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_daoshoujia_tv, "field 'daoshoujia_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningResultActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are cleared, including the views that never had listeners.
    target.iv_back = null;
    target.tvTitle = null;
    target.ll_zonghe = null;
    target.ll_xiaoliang = null;
    target.ll_zuixin = null;
    target.ll_daoshoujia = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zonghe_tv = null;
    target.xiaoliang_tv = null;
    target.zuixin_tv = null;
    target.daoshoujia_tv = null;

    // Listeners come off the five views held by the binding, so the views stop referencing the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    screeningResZongheView.setOnClickListener(null);
    screeningResZongheView = null;
    screeningResXiaoliangView.setOnClickListener(null);
    screeningResXiaoliangView = null;
    screeningResZuixinView.setOnClickListener(null);
    screeningResZuixinView = null;
    screeningResDaoshoujiaView.setOnClickListener(null);
    screeningResDaoshoujiaView = null;
  }
}
