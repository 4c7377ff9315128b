/*
 * Wires TopicActivity's views to their click handlers. The constructor looks up each view by id
 * under the source view, casts it into the matching activity field and attaches debounced click
 * listeners. It also keeps the clickable views in fields so that unbind can later detach them.
 * unbind clears the activity fields and listeners and may run only once. The one-argument
 * constructor uses the window's decor view as the source, so the activity's content must already
 * be set.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, and a null value afterwards marks the binding as cleared.
   */
  private TopicActivity target;

  /**
   * This view is kept only so that unbind can remove the back button's listener.
   */
  private View view2131624130;

  private View view2131624379;

  private View view2131624380;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624130 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_best_main, "field 'ivBestMain' and method 'onMainTopicClick'");
    target.ivBestMain = Utils.castView(view, R.id.iv_best_main, "field 'ivBestMain'", ImageView.class);
    view2131624379 = view;
    // Both the main topic image and its text route to onMainTopicClick, and each passes the view
    // that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTopicClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_best_main, "field 'tvBestMain' and method 'onMainTopicClick'");
    target.tvBestMain = Utils.castView(view, R.id.tv_best_main, "field 'tvBestMain'", TextView.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTopicClick(p0);
      }
    });
    // The three lists are bound without listeners, so unbind only nulls them.
    target.rvBestTopic = Utils.findRequiredViewAsType(source, R.id.rv_best_topic, "field 'rvBestTopic'", RecyclerView.class);
    target.rvHotTopic = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'rvHotTopic'", RecyclerView.class);
    target.rvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBestMain = null;
    target.tvBestMain = null;
    target.rvBestTopic = null;
    target.rvHotTopic = null;
    target.rvTopicList = null;

    // The listeners are removed from the views themselves, so the views no longer reference the
    // anonymous listeners that capture the activity.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624379.setOnClickListener(null);
    view2131624379 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
  }
}
