/*
 * Connects the settings screen's views to its activity. The constructor looks up each required
 * view by id under the source view, casts and stores the ones the activity keeps as fields, and
 * attaches a click listener to each clickable view that forwards to an activity method. Each
 * clickable view is also kept in a private field here, so that unbind can detach its listener and
 * drop the reference. unbind works once per binding: it clears the target at the end, and a second
 * call throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared, which the check at the top of
   * unbind relies on.
   */
  protected T target;

  /**
   * The view fields below exist only so unbind can remove their listeners. The three switch rows
   * and the clear-cache row are stored only here, not on the activity.
   */
  private View tklSwitchRowView;

  private View tklSwitchView;

  private View linkSwitchView;

  private View clipSwitchView;

  private View modifyPwView;

  private View linkSwitchRowView;

  private View withdrawView;

  private View clipSwitchRowView;

  private View clearCacheView;

  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cache label is a field only and gets no click handler.
    target.setting_cache_tv = Utils.findRequiredViewAsType(source, R.id.setting_cache_tv, "field 'setting_cache_tv'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method that need it, for that error message.
    view = Utils.findRequiredView(source, R.id.setting_exit_tv, "field 'setting_exit_tv' and method 'exit'");
    target.setting_exit_tv = Utils.castView(view, R.id.setting_exit_tv, "field 'setting_exit_tv'", TextView.class);
    exitView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled, so a fast double tap does not call exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    // The switch and its enclosing row (bound further down) call different methods: tklSwitch1
    // here and tklSwitch for the row. The link and clip pairs follow the same split.
    view = Utils.findRequiredView(source, R.id.set_tkl_switch_sw, "field 'set_tkl_switch_sw' and method 'tklSwitch1'");
    target.set_tkl_switch_sw = Utils.castView(view, R.id.set_tkl_switch_sw, "field 'set_tkl_switch_sw'", Switch.class);
    tklSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tklSwitch1();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_link_switch_sw, "field 'set_link_switch_sw' and method 'linkSwitch1'");
    target.set_link_switch_sw = Utils.castView(view, R.id.set_link_switch_sw, "field 'set_link_switch_sw'", Switch.class);
    linkSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkSwitch1();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clip_switch_sw, "field 'set_clip_switch_sw' and method 'clipSwitch1'");
    target.set_clip_switch_sw = Utils.castView(view, R.id.set_clip_switch_sw, "field 'set_clip_switch_sw'", Switch.class);
    clipSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clipSwitch1();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modify_rl, "field 'setting_modify_rl' and method 'modifyPw'");
    target.setting_modify_rl = Utils.castView(view, R.id.setting_modify_rl, "field 'setting_modify_rl'", RelativeLayout.class);
    modifyPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_withdraw_rl, "field 'set_withdraw_rl' and method 'withdrawSet'");
    target.set_withdraw_rl = Utils.castView(view, R.id.set_withdraw_rl, "field 'set_withdraw_rl'", RelativeLayout.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawSet();
      }
    });
    // The row has no activity field, so the only reference to it is tklSwitchRowView.
    view = Utils.findRequiredView(source, R.id.set_tkl_switch_rl, "method 'tklSwitch'");
    tklSwitchRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tklSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_link_switch_rl, "method 'linkSwitch'");
    linkSwitchRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clip_switch_rl, "method 'clipSwitch'");
    clipSwitchRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clipSwitch();
      }
    });
    // Clearing the cache is bound only as a click on the row. The label that shows the cache size
    // is the separate setting_cache_tv field.
    view = Utils.findRequiredView(source, R.id.setting_clear_rl, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared so it no longer points into the inflated layout after
    // unbinding.
    target.setting_cache_tv = null;
    target.setting_exit_tv = null;
    target.set_tkl_switch_sw = null;
    target.set_link_switch_sw = null;
    target.set_clip_switch_sw = null;
    target.setting_modify_rl = null;
    target.set_withdraw_rl = null;

    // Each anonymous listener captures target, so removing it from its view breaks the path from
    // the view back to the activity.
    exitView.setOnClickListener(null);
    exitView = null;
    tklSwitchView.setOnClickListener(null);
    tklSwitchView = null;
    linkSwitchView.setOnClickListener(null);
    linkSwitchView = null;
    clipSwitchView.setOnClickListener(null);
    clipSwitchView = null;
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    tklSwitchRowView.setOnClickListener(null);
    tklSwitchRowView = null;
    linkSwitchRowView.setOnClickListener(null);
    linkSwitchRowView = null;
    clipSwitchRowView.setOnClickListener(null);
    clipSwitchRowView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;

    // Done last, so every step above still runs against a valid target.
    this.target = null;
  }
}
