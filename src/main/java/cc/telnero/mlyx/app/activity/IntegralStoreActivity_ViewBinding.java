/*
 * Looks up every view IntegralStoreActivity needs, stores each in the activity's matching field,
 * and routes taps on five of them to the activity's single onClick(View), which receives the
 * tapped view. The binding keeps its own reference to each of those five clickable views, because
 * unbind nulls the activity's fields before it detaches the listeners. Construct it only after the
 * activity's layout is inflated, and call unbind exactly once; a second call throws.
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
import com.youth.banner.Banner;

/**
 * Binds IntegralStoreActivity's views and click handlers.
 */
public class IntegralStoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which also marks the binding as used up.
   */
  private IntegralStoreActivity target;

  /**
   * Clickable views held apart from the activity's fields, so unbind can still reach them after
   * those fields are nulled.
   */
  private View ivBackView;
  private View storeDuihuanrdView;
  private View storeDisplayView;
  private View storeZongheView;
  private View storeShaixuanView;

  @UiThread
  public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStoreActivity_ViewBinding(final IntegralStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The description string only appears in
    // the exception thrown when the id is absent or the view has another type.
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before an earlier debounced tap has
    // finished being handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_duihuanrd, "field 'tv_dhrd' and method 'onClick'");
    target.tv_dhrd = Utils.castView(view, R.id.store_duihuanrd, "field 'tv_dhrd'", TextView.class);
    storeDuihuanrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_display, "field 'rv_display' and method 'onClick'");
    target.rv_display = Utils.castView(view, R.id.store_display, "field 'rv_display'", ImageView.class);
    storeDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_zonghe, "field 'tv_zonghe' and method 'onClick'");
    target.tv_zonghe = Utils.castView(view, R.id.store_zonghe, "field 'tv_zonghe'", TextView.class);
    storeZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_shaixuan, "field 'll_shaixuan' and method 'onClick'");
    target.ll_shaixuan = Utils.castView(view, R.id.store_shaixuan, "field 'll_shaixuan'", LinearLayout.class);
    storeShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gray_layout is stored as a plain View, so any view type in the layout with that id is
    // accepted.
    target.gray_layout = Utils.findRequiredView(source, R.id.gray_layout, "field 'gray_layout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStoreActivity target = this.target;
    // Rejects a second unbind instead of writing nulls into an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a repeated call always hits the check above.
    this.target = null;

    target.bannerHome = null;
    target.ivBack = null;
    target.tv_dhrd = null;
    target.rv_display = null;
    target.tv_zonghe = null;
    target.ll_shaixuan = null;
    target.gray_layout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    storeDuihuanrdView.setOnClickListener(null);
    storeDuihuanrdView = null;
    storeDisplayView.setOnClickListener(null);
    storeDisplayView = null;
    storeZongheView.setOnClickListener(null);
    storeZongheView = null;
    storeShaixuanView.setOnClickListener(null);
    storeShaixuanView = null;
  }
}
