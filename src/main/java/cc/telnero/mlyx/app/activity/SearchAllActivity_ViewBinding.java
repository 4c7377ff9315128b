/*
 * Binds SearchAllActivity's back button, search-key input, search-type views, search button,
 * coupon and all-results tabs, tip area, result list, refresh container and no-result views. Taps
 * on six of these go to the activity's single onClick(View), which receives the tapped view.
 * Lookups run one after another, so the first missing id throws and stops binding. The binding
 * keeps the six clickable views so unbind can detach their listeners after it nulls the thirteen
 * activity fields.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.symetec.okmaster.widget.ClearEditText;

/**
 * Binds SearchAllActivity's views and click handlers.
 */
public class SearchAllActivity_ViewBinding implements Unbinder {
  private SearchAllActivity target;

  /**
   * One stored view per listener; all six are cleared in unbind.
   */
  private View ivBackView;
  private View tvSearchTypeView;
  private View tvSearchView;
  private View tvSearchCouponView;
  private View tvSearchAllView;
  private View llSearchTypeView;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // The decor view is the search root, so the search layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // The first required lookup; if it throws, no listener on this screen has been set yet.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input field gets no listener here.
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", ClearEditText.class);
    // The type label and its container at ll_search_type both forward taps to onClick.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType' and method 'onClick'");
    target.tvSearchType = Utils.castView(view, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tip area, list, refresh container and no-result views are only located. If rv_search were
    // missing, the throw would come before tv_search_coupon gets its listener, with a message
    // naming rvSearch.
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoResult = Utils.findRequiredViewAsType(source, R.id.iv_no_result, "field 'ivNoResult'", ImageView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    // Coupon and all-results tabs share the handler with every other clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_search_coupon, "field 'tvSearchCoupon' and method 'onClick'");
    target.tvSearchCoupon = Utils.castView(view, R.id.tv_search_coupon, "field 'tvSearchCoupon'", TextView.class);
    tvSearchCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_all, "field 'tvSearchAll' and method 'onClick'");
    target.tvSearchAll = Utils.castView(view, R.id.tv_search_all, "field 'tvSearchAll'", TextView.class);
    tvSearchAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'llSearchType' and method 'onClick'");
    target.llSearchType = Utils.castView(view, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    llSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; the binding is complete only if this succeeds.
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, whether or not the view had a listener.
    target.ivBack = null;
    target.etSearchKey = null;
    target.tvSearchType = null;
    target.tvSearch = null;
    target.rlTip = null;
    target.rvSearch = null;
    target.refreshLayout = null;
    target.ivNoResult = null;
    target.tvNoResult = null;
    target.tvSearchCoupon = null;
    target.tvSearchAll = null;
    target.llSearchType = null;
    target.tvTipText = null;

    // Removing the six listeners drops each view's reference to the anonymous class that holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchTypeView.setOnClickListener(null);
    tvSearchTypeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearchCouponView.setOnClickListener(null);
    tvSearchCouponView = null;
    tvSearchAllView.setOnClickListener(null);
    tvSearchAllView = null;
    llSearchTypeView.setOnClickListener(null);
    llSearchTypeView = null;
  }
}
