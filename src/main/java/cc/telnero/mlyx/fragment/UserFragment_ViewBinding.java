/*
 * Binds the view fields and click handlers of a UserFragment-typed target to views found under a
 * source layout, and later undoes that binding. The constructor looks up each required view by id
 * and casts it into the target's typed field where one exists. For each clickable view it keeps
 * the raw View in a private field and attaches a debouncing listener that calls one target method.
 * unbind() nulls the target's fields, detaches every stored listener and clears the target, so it
 * can succeed only once. A second call throws. Construct on the UI thread after the layout exists,
 * and unbind before the views are dropped.
 */
package cc.telnero.mlyx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * T lets any subclass of UserFragment be bound by this code. The private View fields exist so
 * unbind can still reach each clickable view after the target's own fields are nulled, and for
 * views the target has no field for at all.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the marker that the
   * bindings were already cleared.
   */
  protected T target;

  private View userLevelView;

  private View generalizeView;

  private View teamView;

  private View taobaoShareView;

  private View incomeView;

  private View orderView;

  private View testView;

  /**
   * userView through updateView have no matching field on the target, so these references are the
   * only way unbind can detach their listeners.
   */
  private View userView;

  private View settingView;

  private View lessonView;

  private View serviceView;

  private View orderTbView;

  private View cartTbView;

  private View lookView;

  private View shareView;

  private View updateView;

  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped first, so the same instance can be cast into
    // the target field, kept for unbind and given a listener.
    View view;
    // A required lookup: it fails with the quoted description if the id is absent under source or
    // the view is not of the given class, rather than leaving the field null.
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_avatar_riv = Utils.findRequiredViewAsType(source, R.id.user_avatar_riv, "field 'user_avatar_riv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_level_tv, "field 'user_level_tv' and method 'userGrade1'");
    target.user_level_tv = Utils.castView(view, R.id.user_level_tv, "field 'user_level_tv'", TextView.class);
    userLevelView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on the level
    // view dispatches userGrade1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter captured by this anonymous class. unbind
        // removes the listener, so no click reaches this after the binding is cleared.
        target.userGrade1();
      }
    });
    target.user_invite_tip_tv = Utils.findRequiredViewAsType(source, R.id.user_invite_tip_tv, "field 'user_invite_tip_tv'", TextView.class);
    target.user_version_tv = Utils.findRequiredViewAsType(source, R.id.user_version_tv, "field 'user_version_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_generalize_rl, "field 'user_generalize_rl' and method 'generalizeProfit'");
    target.user_generalize_rl = Utils.castView(view, R.id.user_generalize_rl, "field 'user_generalize_rl'", RelativeLayout.class);
    generalizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.generalizeProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_team_rl, "field 'user_team_rl' and method 'myTeam'");
    target.user_team_rl = Utils.castView(view, R.id.user_team_rl, "field 'user_team_rl'", RelativeLayout.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_taobao_share_iv, "field 'user_taobao_share_iv' and method 'taoBaoShare'");
    target.user_taobao_share_iv = Utils.castView(view, R.id.user_taobao_share_iv, "field 'user_taobao_share_iv'", ImageView.class);
    taobaoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.taoBaoShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_income_ll, "field 'user_income_ll' and method 'todayOrder'");
    target.user_income_ll = Utils.castView(view, R.id.user_income_ll, "field 'user_income_ll'", LinearLayout.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.todayOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_order_rl, "field 'user_order_rl' and method 'userOrder'");
    target.user_order_rl = Utils.castView(view, R.id.user_order_rl, "field 'user_order_rl'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_test_rl, "field 'user_test_rl' and method 'test'");
    target.user_test_rl = Utils.castView(view, R.id.user_test_rl, "field 'user_test_rl'", RelativeLayout.class);
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.test();
      }
    });
    // Display-only views: they get a target field but no listener and no private reference, so
    // unbind only nulls them.
    target.user_today_income_tv = Utils.findRequiredViewAsType(source, R.id.user_today_income_tv, "field 'user_today_income_tv'", TextView.class);
    target.user_today_order_tv = Utils.findRequiredViewAsType(source, R.id.user_today_order_tv, "field 'user_today_order_tv'", TextView.class);
    target.user_month_income_tv = Utils.findRequiredViewAsType(source, R.id.user_month_income_tv, "field 'user_month_income_tv'", TextView.class);
    // Bound only for its click method. The description names no field because the target keeps
    // none for this id.
    view = Utils.findRequiredView(source, R.id.user_rl, "method 'login'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_set_rl, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_lesson_rl, "method 'lesson'");
    lessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_service_rl, "method 'serviceCentre'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serviceCentre();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_order_tb_ll, "method 'openOrder'");
    orderTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_cart_tb_ll, "method 'openCart'");
    cartTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_look_ll, "method 'lookHistory'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_rl, "method 'shareApp'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_update_rl, "method 'checkUpdate'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.user_name_tv = null;
    target.user_avatar_riv = null;
    target.user_level_tv = null;
    target.user_invite_tip_tv = null;
    target.user_version_tv = null;
    target.user_generalize_rl = null;
    target.user_team_rl = null;
    target.user_taobao_share_iv = null;
    target.user_income_ll = null;
    target.user_order_rl = null;
    target.user_test_rl = null;
    target.user_today_income_tv = null;
    target.user_today_order_tv = null;
    target.user_month_income_tv = null;

    // Removing the listener releases the anonymous class, which holds the target. Without this the
    // view would keep the fragment reachable.
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    generalizeView.setOnClickListener(null);
    generalizeView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    taobaoShareView.setOnClickListener(null);
    taobaoShareView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    testView.setOnClickListener(null);
    testView = null;
    userView.setOnClickListener(null);
    userView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    lessonView.setOnClickListener(null);
    lessonView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    orderTbView.setOnClickListener(null);
    orderTbView = null;
    cartTbView.setOnClickListener(null);
    cartTbView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    // Cleared last so the guard at the top throws on any later call.
    this.target = null;
  }
}
