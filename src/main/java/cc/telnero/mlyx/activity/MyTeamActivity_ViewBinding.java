/*
 * Connects MyTeamActivity's nine annotated view fields and three click methods to views in its
 * layout; ButterKnife.bind(this) in init constructs it with the activity and its content view. The
 * constructor assigns each field and attaches listeners that forward to levelInfo, inviteNum and
 * inviteNum1. It keeps the three clicked views so that unbind can detach their listeners later.
 * unbind reverses both steps and may run only once.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  private View levelInfoView;

  private View inviteNumView;

  private View numView;

  @UiThread
  public MyTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or has the
    // wrong view type, so the layout and the field declarations must change together.
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.level_tips_tv = Utils.findRequiredViewAsType(source, R.id.level_tips_tv, "field 'level_tips_tv'", TextView.class);
    target.direct_num_tv = Utils.findRequiredViewAsType(source, R.id.direct_num_tv, "field 'direct_num_tv'", TextView.class);
    target.indirect_num_tv = Utils.findRequiredViewAsType(source, R.id.indirect_num_tv, "field 'indirect_num_tv'", TextView.class);
    target.today_invite_num_tv = Utils.findRequiredViewAsType(source, R.id.today_invite_num_tv, "field 'today_invite_num_tv'", TextView.class);
    target.yesterday_invite_num_tv = Utils.findRequiredViewAsType(source, R.id.yesterday_invite_num_tv, "field 'yesterday_invite_num_tv'", TextView.class);
    target.total_num_tv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'total_num_tv'", TextView.class);
    target.group_leader_ll = Utils.findRequiredViewAsType(source, R.id.group_leader_ll, "field 'group_leader_ll'", LinearLayout.class);
    levelInfoView = Utils.findRequiredView(source, R.id.level_info_tv, "method 'levelInfo'");
    // DebouncingOnClickListener ignores clicks arriving before the main thread runs again after
    // the first, so a fast double tap does not open the web page twice.
    levelInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelInfo();
      }
    });
    inviteNumView = Utils.findRequiredView(source, R.id.invite_num_rl, "method 'inviteNum'");
    inviteNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteNum();
      }
    });
    numView = Utils.findRequiredView(source, R.id.num_ll, "method 'inviteNum1'");
    numView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteNum1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of this method, so this check fails on any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username_tv = null;
    target.level_tv = null;
    target.level_tips_tv = null;
    target.direct_num_tv = null;
    target.indirect_num_tv = null;
    target.today_invite_num_tv = null;
    target.yesterday_invite_num_tv = null;
    target.total_num_tv = null;
    target.group_leader_ll = null;

    // Listeners are removed before the view references are dropped; each listener holds target, so
    // leaving one attached would keep the activity reachable from its view.
    levelInfoView.setOnClickListener(null);
    levelInfoView = null;
    inviteNumView.setOnClickListener(null);
    inviteNumView = null;
    numView.setOnClickListener(null);
    numView = null;

    this.target = null;
  }
}
