/*
 * Connects JFScreeningResultActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each view by id and stores it in the activity. It routes clicks
 * on the back icon and on the five sort layouts to the activity's single onClick, which tells them
 * apart by view id. It keeps its own references to those six clickable views so that unbind can
 * detach their listeners after it clears the activity's fields.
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

public class JFScreeningResultActivity_ViewBinding implements Unbinder {
  private JFScreeningResultActivity target;

  private View ivBackView;
  private View zongheView;
  private View xiaoliangView;
  private View zuixinView;
  private View daoshoujiaView;
  private View keduiView;

  @UiThread
  public JFScreeningResultActivity_ViewBinding(JFScreeningResultActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFScreeningResultActivity_ViewBinding(final JFScreeningResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception that names the field if the id is missing or the view
    // has another type, so a layout mismatch fails here instead of surfacing later as a null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id to pick the sort order.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_zonghe, "field 'll_zonghe' and method 'onClick'");
    target.ll_zonghe = Utils.castView(view, R.id.screening_res_zonghe, "field 'll_zonghe'", LinearLayout.class);
    zongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_xiaoliang, "field 'll_xiaoliang' and method 'onClick'");
    target.ll_xiaoliang = Utils.castView(view, R.id.screening_res_xiaoliang, "field 'll_xiaoliang'", LinearLayout.class);
    xiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_zuixin, "field 'll_zuixin' and method 'onClick'");
    target.ll_zuixin = Utils.castView(view, R.id.screening_res_zuixin, "field 'll_zuixin'", LinearLayout.class);
    zuixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_daoshoujia, "field 'll_daoshoujia' and method 'onClick'");
    target.ll_daoshoujia = Utils.castView(view, R.id.screening_res_daoshoujia, "field 'll_daoshoujia'", LinearLayout.class);
    daoshoujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_res_kedui, "field 'll_kedui' and method 'onClick'");
    target.ll_kedui = Utils.castView(view, R.id.screening_res_kedui, "field 'll_kedui'", LinearLayout.class);
    keduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five labels are bound as plain fields with no listener, because changeTextColor only
    // recolours them.
    target.zonghe_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_zonghe_tv, "field 'zonghe_tv'", TextView.class);
    target.xiaoliang_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_xiaoliang_tv, "field 'xiaoliang_tv'", TextView.class);
    target.zuixin_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_zuixin_tv, "field 'zuixin_tv'", TextView.class);
    target.daoshoujia_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_daoshoujia_tv, "field 'daoshoujia_tv'", TextView.class);
    target.kedui_tv = Utils.findRequiredViewAsType(source, R.id.screening_res_kedui_tv, "field 'kedui_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screening_res_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFScreeningResultActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.iv_back = null;
    target.ll_zonghe = null;
    target.ll_xiaoliang = null;
    target.ll_zuixin = null;
    target.ll_daoshoujia = null;
    target.ll_kedui = null;
    target.zonghe_tv = null;
    target.xiaoliang_tv = null;
    target.zuixin_tv = null;
    target.daoshoujia_tv = null;
    target.kedui_tv = null;
    target.recyclerView = null;

    // The views stored in this object are used here because the activity's fields were just set to
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    zongheView.setOnClickListener(null);
    zongheView = null;
    xiaoliangView.setOnClickListener(null);
    xiaoliangView = null;
    zuixinView.setOnClickListener(null);
    zuixinView = null;
    daoshoujiaView.setOnClickListener(null);
    daoshoujiaView = null;
    keduiView.setOnClickListener(null);
    keduiView = null;
  }
}
