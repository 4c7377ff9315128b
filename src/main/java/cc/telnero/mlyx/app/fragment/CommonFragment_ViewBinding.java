/*
 * Wires CommonFragment's views into its fields by id with ButterKnife's Utils, which throw if a
 * required view is missing. Clicks from five views are routed to the fragment's onClick methods.
 * The view for each clickable id is also kept in a private field so unbind can remove its
 * listener. unbind works once: it nulls the fragment's fields and the listeners, and a second call
 * throws.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommonFragment's views and click handlers.
 */
public class CommonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeat call.
   */
  private CommonFragment target;

  private View commonFragSaleView;
  private View commonFragOrderView;
  private View commonFragShowwayView;
  private View commonFragShaixuanView;
  private View twoLevelGrayView;

  @UiThread
  public CommonFragment_ViewBinding(final CommonFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if common_frag_sale is absent from source, so a mismatched
    // layout fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.common_frag_sale, "field 'tv_sale' and method 'onClick'");
    target.tv_sale = Utils.castView(view, R.id.common_frag_sale, "field 'tv_sale'", TextView.class);
    commonFragSaleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sale, order, show-way and filter views all share onClick(View), which must tell them
        // apart by the view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_frag_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = Utils.castView(view, R.id.common_frag_order, "field 'tv_order'", TextView.class);
    commonFragOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, so unbind needs no saved
    // reference to them.
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.common_frag_rv, "field 'rv_goods'", RecyclerView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.common_frag_title, "field 'layout_title'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_frag_showway, "field 'iv_showway' and method 'onClick'");
    target.iv_showway = Utils.castView(view, R.id.common_frag_showway, "field 'iv_showway'", ImageView.class);
    commonFragShowwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_frag_shaixuan, "field 'll_shaixuan' and method 'onClick'");
    target.ll_shaixuan = Utils.castView(view, R.id.common_frag_shaixuan, "field 'll_shaixuan'", LinearLayout.class);
    commonFragShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_twoLevel = Utils.findRequiredViewAsType(source, R.id.two_level_rv, "field 'rv_twoLevel'", RecyclerView.class);
    target.ll_two_level = Utils.findRequiredViewAsType(source, R.id.ll_two_level, "field 'll_two_level'", LinearLayout.class);
    // Kept as a plain View, so no cast is needed.
    target.gray_layout = Utils.findRequiredView(source, R.id.gray_layout, "field 'gray_layout'");
    view = Utils.findRequiredView(source, R.id.two_level_gray, "field 'two_level_gray' and method 'onClick'");
    target.two_level_gray = view;
    twoLevelGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four, the gray area calls the no-argument onClick, so the fragment
        // needs both overloads.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFragment target = this.target;
    // target is cleared right after this check, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of the layout being torn down.
    target.tv_sale = null;
    target.tv_order = null;
    target.rv_goods = null;
    target.layout_title = null;
    target.tvTitle = null;
    target.iv_showway = null;
    target.ll_shaixuan = null;
    target.refreshLayout = null;
    target.rv_twoLevel = null;
    target.ll_two_level = null;
    target.gray_layout = null;
    target.two_level_gray = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    commonFragSaleView.setOnClickListener(null);
    commonFragSaleView = null;
    commonFragOrderView.setOnClickListener(null);
    commonFragOrderView = null;
    commonFragShowwayView.setOnClickListener(null);
    commonFragShowwayView = null;
    commonFragShaixuanView.setOnClickListener(null);
    commonFragShaixuanView = null;
    twoLevelGrayView.setOnClickListener(null);
    twoLevelGrayView = null;
  }
}
