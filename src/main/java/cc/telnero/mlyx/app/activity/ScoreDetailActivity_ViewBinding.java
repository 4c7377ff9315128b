/*
 * Butter Knife binding for the points detail screen. The constructor looks up the back icon and
 * six text views under a root view, assigns them to the activity's fields and sends back-icon
 * clicks to its onClick. unbind clears the fields and the listener and fails if called twice.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  private ScoreDetailActivity target;

  private View ivBackView;

  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    // Searches from the window's decor view, which holds the activity's content once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler in the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Clicks landing before the previous click's re-enable step runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_orderNumber'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_type'", TextView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_score_direction, "field 'tv_direction'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_score_cost, "field 'tv_point'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_time'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_score_overage, "field 'tv_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_orderNumber = null;
    target.tv_type = null;
    target.tv_direction = null;
    target.tv_point = null;
    target.tv_time = null;
    target.tv_balance = null;

    // Removing the listener drops the inner class's reference to the cleared activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
