/*
 * Binds TopicContentActivity's back icon, title, web view, date-and-source text and goods list
 * from its layout, and sends back-icon taps to onBackClick. Unbind clears every bound field and
 * detaches the back listener, after which the binding cannot be reused.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds TopicContentActivity's views and click handlers.
 */
public class TopicContentActivity_ViewBinding implements Unbinder {
  private TopicContentActivity target;

  /**
   * Kept so unbind can still reach the back icon after the target's field is nulled.
   */
  private View ivBackView;

  @UiThread
  public TopicContentActivity_ViewBinding(TopicContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicContentActivity_ViewBinding(final TopicContentActivity target, View source) {
    this.target = target;

    View view;
    // The description is quoted in the exception ButterKnife raises if iv_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps pass through DebouncingOnClickListener, which filters rapid repeats before onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvTopic = Utils.findRequiredViewAsType(source, R.id.wv_topic, "field 'wvTopic'", WebView.class);
    target.tvDateAndSource = Utils.findRequiredViewAsType(source, R.id.tv_date_and_source, "field 'tvDateAndSource'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wvTopic = null;
    target.tvDateAndSource = null;
    target.rvGoodsList = null;

    // Detaching the listener drops its captured reference to the activity from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
