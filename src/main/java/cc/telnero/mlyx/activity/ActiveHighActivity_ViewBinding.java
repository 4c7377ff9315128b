/*
 * Connects ActiveHighActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id and stores it on the
 * target. It then gives the three clickable views debouncing listeners that call back, selectRate
 * and selectAmount, and keeps those views here so unbind can detach them. unbind clears every
 * bound field and listener and then drops the target, after which a second call throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveHighActivity_ViewBinding<T extends ActiveHighActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backView;

  private View selectRateView;

  private View selectAmountView;

  @UiThread
  public ActiveHighActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is missing
    // or the view is of another type.
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.active_rv = Utils.findRequiredViewAsType(source, R.id.active_rv, "field 'active_rv'", RecyclerView.class);
    target.header_type_ll1 = Utils.findRequiredViewAsType(source, R.id.header_type_ll, "field 'header_type_ll1'", LinearLayout.class);
    target.rate_tv1 = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv1'", TextView.class);
    target.amount_tv1 = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv1'", TextView.class);
    target.rate_v1 = Utils.findRequiredView(source, R.id.rate_v, "field 'rate_v1'");
    target.amount_v1 = Utils.findRequiredView(source, R.id.amount_v, "field 'amount_v1'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_rate_rl, "method 'selectRate'");
    selectRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_amount_rl, "method 'selectAmount'");
    selectAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAmount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.active_rv = null;
    target.header_type_ll1 = null;
    target.rate_tv1 = null;
    target.amount_tv1 = null;
    target.rate_v1 = null;
    target.amount_v1 = null;

    // The listeners are removed through the views stored here, since the target's fields no longer
    // reach these views.
    backView.setOnClickListener(null);
    backView = null;
    selectRateView.setOnClickListener(null);
    selectRateView = null;
    selectAmountView.setOnClickListener(null);
    selectAmountView = null;

    this.target = null;
  }
}
