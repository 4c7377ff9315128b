/*
 * Binds MyTeamMemberActivity's thirteen view fields and six click methods to its layout when
 * ButterKnife.bind(this) runs in init. The constructor looks up each view by id, casting it where
 * the field type is narrower than View. It attaches debounced listeners that forward to back,
 * directClick, redirectClick, filterClick, filterSpaceClick and emptyAction. The six clicked views
 * are kept in fields so that unbind can detach their listeners before it nulls the activity's
 * fields and its own target.
 */
package cc.telnero.mlyx.activity;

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

public class MyTeamMemberActivity_ViewBinding<T extends MyTeamMemberActivity> implements Unbinder {
  protected T target;

  /**
   * team_filter_rl and empty_action_tv are both fields and click targets, so their views are kept
   * here as well as assigned to the activity.
   */
  private View filterSpaceView;

  private View emptyActionView;

  private View backView;

  private View directView;

  private View redirectView;

  private View filterView;

  @UiThread
  public MyTeamMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // absent or of another type, so a layout change that drops one of these ids fails at bind
    // time.
    target.refresh_sr = Utils.findRequiredViewAsType(source, R.id.refresh_sr, "field 'refresh_sr'", SmartRefreshLayout.class);
    target.team_direct_tv = Utils.findRequiredViewAsType(source, R.id.team_direct_tv, "field 'team_direct_tv'", TextView.class);
    // team_direct_v and team_redirect_v are declared as plain View, so no cast is needed.
    target.team_direct_v = Utils.findRequiredView(source, R.id.team_direct_v, "field 'team_direct_v'");
    target.team_redirect_tv = Utils.findRequiredViewAsType(source, R.id.team_redirect_tv, "field 'team_redirect_tv'", TextView.class);
    target.team_redirect_v = Utils.findRequiredView(source, R.id.team_redirect_v, "field 'team_redirect_v'");
    target.team_rv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'team_rv'", RecyclerView.class);
    target.team_filter_rv = Utils.findRequiredViewAsType(source, R.id.team_filter_rv, "field 'team_filter_rv'", RecyclerView.class);
    // For a view that is both a field and a click target, the view is found once and then cast
    // with castView, so the listener and the field refer to the same instance; the description
    // names both uses so that a missing id points at both.
    filterSpaceView = Utils.findRequiredView(source, R.id.team_filter_rl, "field 'team_filter_rl' and method 'filterSpaceClick'");
    target.team_filter_rl = Utils.castView(filterSpaceView, R.id.team_filter_rl, "field 'team_filter_rl'", RelativeLayout.class);
    // Taps on the overlay reach filterSpaceClick, which hides the filter panel.
    filterSpaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSpaceClick();
      }
    });
    target.select_level_tv = Utils.findRequiredViewAsType(source, R.id.select_level_tv, "field 'select_level_tv'", TextView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.empty_tip_tv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'empty_tip_tv'", TextView.class);
    emptyActionView = Utils.findRequiredView(source, R.id.empty_action_tv, "field 'empty_action_tv' and method 'emptyAction'");
    target.empty_action_tv = Utils.castView(emptyActionView, R.id.empty_action_tv, "field 'empty_action_tv'", TextView.class);
    emptyActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyAction();
      }
    });
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    backView = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    directView = Utils.findRequiredView(source, R.id.team_direct_ll, "method 'directClick'");
    directView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directClick();
      }
    });
    redirectView = Utils.findRequiredView(source, R.id.team_redirect_ll, "method 'redirectClick'");
    redirectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectClick();
      }
    });
    filterView = Utils.findRequiredView(source, R.id.team_filter_ll, "method 'filterClick'");
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind is refused because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views of the layout being
    // released.
    target.refresh_sr = null;
    target.team_direct_tv = null;
    target.team_direct_v = null;
    target.team_redirect_tv = null;
    target.team_redirect_v = null;
    target.team_rv = null;
    target.team_filter_rv = null;
    target.team_filter_rl = null;
    target.select_level_tv = null;
    target.empty_iv = null;
    target.empty_tip_tv = null;
    target.empty_action_tv = null;
    target.empty_ll = null;

    // Listeners are detached before their views are dropped; each listener holds target, so
    // leaving one attached would keep the activity reachable from its view.
    filterSpaceView.setOnClickListener(null);
    filterSpaceView = null;
    emptyActionView.setOnClickListener(null);
    emptyActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    directView.setOnClickListener(null);
    directView = null;
    redirectView.setOnClickListener(null);
    redirectView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
