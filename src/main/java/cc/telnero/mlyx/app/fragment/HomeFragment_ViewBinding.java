/*
 * Binds HomeFragment's annotated fields to views in its layout and routes taps on three of them.
 * unbind later clears those fields and listeners. Both tv_view_more and iv_view_more call
 * onViewMoreClick, while ll_topic_entry calls onTopicClick, matching the @OnClick methods in
 * HomeFragment. Each clickable view is kept in a private field only so unbind can detach its
 * listener. unbind may run once; a second call throws IllegalStateException.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners the constructor attached.
   */
  private View ivViewMoreView;
  private View llTopicEntryView;
  private View tvViewMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A view with no click handler is found and cast in a single call. A missing id or a view of
    // the wrong type throws, and the message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_view_more, "field 'ivViewMore' and method 'onViewMoreClick'");
    target.ivViewMore = Utils.castView(view, R.id.iv_view_more, "field 'ivViewMore'", ImageView.class);
    ivViewMoreView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is pending, so a
    // quick double tap normally calls onViewMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_entry, "field 'llTopicEntry' and method 'onTopicClick'");
    target.llTopicEntry = Utils.castView(view, R.id.ll_topic_entry, "field 'llTopicEntry'", LinearLayout.class);
    llTopicEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    // The text label is wired to the same handler as iv_view_more, so tapping either calls
    // onViewMoreClick.
    view = Utils.findRequiredView(source, R.id.tv_view_more, "field 'tvViewMore' and method 'onViewMoreClick'");
    target.tvViewMore = Utils.castView(view, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
    tvViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClick();
      }
    });
    // The remaining views have no listener and are only assigned to HomeFragment's fields.
    target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'nsvHome'", ScrollView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.rvNavClass = Utils.findRequiredViewAsType(source, R.id.rv_nav_class, "field 'rvNavClass'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.ivLeftAd = Utils.findRequiredViewAsType(source, R.id.iv_left_ad, "field 'ivLeftAd'", ImageView.class);
    target.ivRightTopAd = Utils.findRequiredViewAsType(source, R.id.iv_right_top_ad, "field 'ivRightTopAd'", ImageView.class);
    target.ivRightBottomAd = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom_ad, "field 'ivRightBottomAd'", ImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from referencing the layout's views.
    target.refreshLayout = null;
    target.ivViewMore = null;
    target.llTopicEntry = null;
    target.tvViewMore = null;
    target.nsvHome = null;
    target.bannerHome = null;
    target.rvNavClass = null;
    target.rvRecommendGoods = null;
    target.ivLeftAd = null;
    target.ivRightTopAd = null;
    target.ivRightBottomAd = null;
    target.tvNewsTitle = null;
    target.tvMessageTitle = null;
    target.rvGoodsList = null;

    // Removing each listener drops the anonymous class's reference to target.
    ivViewMoreView.setOnClickListener(null);
    ivViewMoreView = null;
    llTopicEntryView.setOnClickListener(null);
    llTopicEntryView = null;
    tvViewMoreView.setOnClickListener(null);
    tvViewMoreView = null;
  }
}
