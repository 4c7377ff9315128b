/*
 * Connects RebateDetailActivity to its layout. It looks up each annotated view by id, assigns it
 * to the matching field, and sends clicks on the back icon to onBackClick. unbind reverses this
 * exactly once: it nulls the fields and removes the click listener, so the activity's views are no
 * longer referenced from here.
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

public class RebateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private RebateDetailActivity target;

  /**
   * Holds the back view so unbind can remove its listener after the field on the activity has been
   * cleared.
   */
  private View view2131624130;

  @UiThread
  public RebateDetailActivity_ViewBinding(RebateDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateDetailActivity_ViewBinding(final RebateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names both the field and the
    // method so a missing view is easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624130 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier one is
    // still pending, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvRebateNo = Utils.findRequiredViewAsType(source, R.id.tv_rebate_no, "field 'tvRebateNo'", TextView.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvUserAccount'", TextView.class);
    target.tvRebateRelation = Utils.findRequiredViewAsType(source, R.id.tv_rebate_relation, "field 'tvRebateRelation'", TextView.class);
    target.tvRebateTime = Utils.findRequiredViewAsType(source, R.id.tv_rebate_time, "field 'tvRebateTime'", TextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvRebateState = Utils.findRequiredViewAsType(source, R.id.tv_rebate_state, "field 'tvRebateState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateDetailActivity target = this.target;
    if (target == null) {
      // Calling unbind a second time fails instead of dereferencing already-cleared fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call throws even if a later step fails.
    this.target = null;

    target.ivBack = null;
    target.tvRebateNo = null;
    target.tvUserAccount = null;
    target.tvRebateRelation = null;
    target.tvRebateTime = null;
    target.tvRebateMoney = null;
    target.tvRebateState = null;

    // The listener is removed because it captures the activity, and leaving it would keep the
    // activity reachable through the view.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
  }
}
