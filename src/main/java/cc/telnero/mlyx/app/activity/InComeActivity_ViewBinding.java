/*
 * Binds InComeActivity's eight TextView fields and six click handlers to views under a layout
 * root, and releases them in unbind. The constructor first fills the activity's text fields by id.
 * Then, for each clickable id, it finds the view, keeps it in a field here and sets a debouncing
 * listener that calls the matching activity method. These clickable views are not stored on the
 * activity. unbind throws if called twice; otherwise it nulls the activity's fields, detaches each
 * listener through its kept view and clears those references.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class InComeActivity_ViewBinding implements Unbinder {
  private InComeActivity target;

  /**
   * This and the next five view fields exist only so unbind can remove the listener from the same
   * view it was set on.
   */
  private View ivBackView;

  private View questionView;

  private View goShopView;

  private View withdrawView;

  private View infoView;

  private View recordView;

  @UiThread
  public InComeActivity_ViewBinding(InComeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InComeActivity_ViewBinding(final InComeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted description names the
    // field in the error.
    target.currentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'currentMoney'", TextView.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'lastMonth'", TextView.class);
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'currentMonth'", TextView.class);
    target.currentMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_current_month2, "field 'currentMonth2'", TextView.class);
    target.todayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'todayNum'", TextView.class);
    target.todayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'todayMoney'", TextView.class);
    target.yesterdayNum = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_num, "field 'yesterdayNum'", TextView.class);
    target.yesterdayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'yesterdayMoney'", TextView.class);
    // This id only needs to exist as some View; there is no cast, since no activity field receives
    // it, and the description names the method in any error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    // Repeated clicks arriving before the debouncer re-enables itself on the main thread are
    // dropped, so a double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onShopClicked'");
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onWithdrawClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onInfoClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onRecordClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeActivity target = this.target;
    // A second call fails here instead of with a NullPointerException on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to these views after unbind.
    target.currentMoney = null;
    target.lastMonth = null;
    target.currentMonth = null;
    target.currentMonth2 = null;
    target.todayNum = null;
    target.todayMoney = null;
    target.yesterdayNum = null;
    target.yesterdayMoney = null;

    // Removing each listener releases its anonymous class, which holds the captured target; each
    // view field is then cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
