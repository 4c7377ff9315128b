/*
 * Connects an OrderActivity to its layout. The constructor looks up each bound view by id and
 * writes it into the activity's fields, then attaches click listeners that call selectDate,
 * clickSpace, clickFilterSpace, orderFilter and filterConfirm. Views that carry a click handler
 * are also kept in private fields so unbind can detach their listeners later. unbind undoes the
 * constructor and may run only once; afterwards the target is null.
 */
package cc.telnero.mlyx.activity;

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
import cc.telnero.mlyx.ui.widget.WheelView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  private View filterConfirmView;

  private View posterDateView;

  private View dateSelectSpaceView;

  private View filterSelectSpaceView;

  private View orderFilterView;

  /**
   * Each lookup requires the view to exist with the stated type. The quoted text names the field
   * or method in the error raised when it does not.
   */
  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.order_rv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'order_rv'", RecyclerView.class);
    target.date_select_ll = Utils.findRequiredViewAsType(source, R.id.date_select_ll, "field 'date_select_ll'", LinearLayout.class);
    target.order_filter_ll = Utils.findRequiredViewAsType(source, R.id.order_filter_ll, "field 'order_filter_ll'", LinearLayout.class);
    target.current_date_tv = Utils.findRequiredViewAsType(source, R.id.current_date_tv, "field 'current_date_tv'", TextView.class);
    target.date_confirm_tv = Utils.findRequiredViewAsType(source, R.id.date_confirm_tv, "field 'date_confirm_tv'", TextView.class);
    target.start_time_wv = Utils.findRequiredViewAsType(source, R.id.start_time_wv, "field 'start_time_wv'", WheelView.class);
    target.end_time_wv = Utils.findRequiredViewAsType(source, R.id.end_time_wv, "field 'end_time_wv'", WheelView.class);
    target.poster_date_tv = Utils.findRequiredViewAsType(source, R.id.poster_date_tv, "field 'poster_date_tv'", TextView.class);
    target.poster_date_iv = Utils.findRequiredViewAsType(source, R.id.poster_date_iv, "field 'poster_date_iv'", ImageView.class);
    target.order_status_rv = Utils.findRequiredViewAsType(source, R.id.order_status_rv, "field 'order_status_rv'", RecyclerView.class);
    target.order_from_rv = Utils.findRequiredViewAsType(source, R.id.order_from_rv, "field 'order_from_rv'", RecyclerView.class);
    target.order_platform_rv = Utils.findRequiredViewAsType(source, R.id.order_platform_rv, "field 'order_platform_rv'", RecyclerView.class);
    // filter_confirm_tv is both a field and a click target. It is looked up once as a plain View,
    // then cast into the field and given the listener.
    filterConfirmView = Utils.findRequiredView(source, R.id.filter_confirm_tv, "field 'filter_confirm_tv' and method 'filterConfirm'");
    target.filter_confirm_tv = Utils.castView(filterConfirmView, R.id.filter_confirm_tv, "field 'filter_confirm_tv'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run filterConfirm twice.
    filterConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterConfirm();
      }
    });
    target.order_total_num_tv = Utils.findRequiredViewAsType(source, R.id.order_total_num_tv, "field 'order_total_num_tv'", TextView.class);
    target.order_total_amount_tv = Utils.findRequiredViewAsType(source, R.id.order_total_amount_tv, "field 'order_total_amount_tv'", TextView.class);
    target.order_total_profit_tv = Utils.findRequiredViewAsType(source, R.id.order_total_profit_tv, "field 'order_total_profit_tv'", TextView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    // poster_date_ll has no field in the activity; its view is held only in posterDateView so
    // unbind can reach it.
    posterDateView = Utils.findRequiredView(source, R.id.poster_date_ll, "method 'selectDate'");
    posterDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    dateSelectSpaceView = Utils.findRequiredView(source, R.id.date_select_space, "method 'clickSpace'");
    dateSelectSpaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSpace();
      }
    });
    filterSelectSpaceView = Utils.findRequiredView(source, R.id.filter_select_space, "method 'clickFilterSpace'");
    filterSelectSpaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilterSpace();
      }
    });
    orderFilterView = Utils.findRequiredView(source, R.id.order_filter_iv, "method 'orderFilter'");
    orderFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderFilter();
      }
    });
  }

  /**
   * Clears the activity's view fields and the click listeners, so neither the views nor the
   * listeners keep a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag, so a second call fails here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.order_rv = null;
    target.date_select_ll = null;
    target.order_filter_ll = null;
    target.current_date_tv = null;
    target.date_confirm_tv = null;
    target.start_time_wv = null;
    target.end_time_wv = null;
    target.poster_date_tv = null;
    target.poster_date_iv = null;
    target.order_status_rv = null;
    target.order_from_rv = null;
    target.order_platform_rv = null;
    target.filter_confirm_tv = null;
    target.order_total_num_tv = null;
    target.order_total_amount_tv = null;
    target.order_total_profit_tv = null;
    target.empty_tv = null;

    // Listeners are removed before the views are dropped, because each listener holds the target.
    filterConfirmView.setOnClickListener(null);
    filterConfirmView = null;
    posterDateView.setOnClickListener(null);
    posterDateView = null;
    dateSelectSpaceView.setOnClickListener(null);
    dateSelectSpaceView = null;
    filterSelectSpaceView.setOnClickListener(null);
    filterSelectSpaceView = null;
    orderFilterView.setOnClickListener(null);
    orderFilterView = null;

    this.target = null;
  }
}
