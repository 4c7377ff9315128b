/*
 * Settings screen that toggles three user preferences through UserManager, shows and clears the
 * cache size, and offers account actions that depend on whether a token exists. init binds the
 * views, registers a local receiver that closes the screen on a "modify_pw" broadcast, and sets
 * each switch and the token-only rows from stored state; onDestroy unregisters that receiver, so
 * the two must stay paired. Logging out wipes the stored login data, announces it with a local
 * "user_exit" broadcast and moves to MainActivity.
 */
package cc.telnero.mlyx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.AppApplication;
import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.util.CacheCleaner;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

public class SettingActivity extends BaseActivity {

  @BindView(R.id.set_tkl_switch_sw)
  Switch set_tkl_switch_sw;
  @BindView(R.id.set_link_switch_sw)
  Switch set_link_switch_sw;
  @BindView(R.id.set_clip_switch_sw)
  Switch set_clip_switch_sw;
  @BindView(R.id.setting_cache_tv)
  TextView setting_cache_tv;
  @BindView(R.id.setting_exit_tv)
  TextView setting_exit_tv;
  @BindView(R.id.set_withdraw_rl)
  RelativeLayout set_withdraw_rl;
  @BindView(R.id.setting_modify_rl)
  RelativeLayout setting_modify_rl;

  /**
   * Kept so onDestroy unregisters from the same instance and exit can broadcast through it.
   */
  private LocalBroadcastManager localBroadcastManager;
  /**
   * Reacts only to the action added to the filter in init: a "modify_pw" broadcast sent elsewhere
   * in the app closes this screen.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("modify_pw".equals(action)) {
        finish();
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    setToolbarTitle(getString(R.string.setting));
    init();
  }

  private void init() {
    ButterKnife.bind(this);

    localBroadcastManager = LocalBroadcastManager.getInstance(this);
    IntentFilter myIntentFilter = new IntentFilter();
    myIntentFilter.addAction("modify_pw");
    localBroadcastManager.registerReceiver(receiver, myIntentFilter);

    // The cache size is read here and again after clearCache; it is not refreshed at any other
    // point.
    setting_cache_tv.setText(getCacheSize());

    set_tkl_switch_sw.setChecked(UserManager.hasTkl());
    set_link_switch_sw.setChecked(UserManager.hasLinkUrl());
    set_clip_switch_sw.setChecked(UserManager.isClipOpen());

    // The logout, password and withdraw rows are hidden for an empty or null token; this
    // visibility is set once in init.
    setting_exit_tv.setVisibility(TextUtils.isEmpty(getToken()) ? View.GONE : View.VISIBLE);
    setting_modify_rl.setVisibility(TextUtils.isEmpty(getToken()) ? View.GONE : View.VISIBLE);
    set_withdraw_rl.setVisibility(TextUtils.isEmpty(getToken()) ? View.GONE : View.VISIBLE);
  }

  /**
   * Persists first, then mirrors the value on the switch; when called from a switch click the
   * switch already shows isOpen, so setChecked changes nothing visible.
   */
  private void applyTklSwitch(boolean isOpen) {
    UserManager.setTklOpen(isOpen);
    set_tkl_switch_sw.setChecked(isOpen);
  }

  private void applyLinkSwitch(boolean isOpen) {
    UserManager.setLinkOpen(isOpen);
    set_link_switch_sw.setChecked(isOpen);
  }

  private void applyClipSwitch(boolean isOpen) {
    UserManager.setClipOpen(isOpen);
    set_clip_switch_sw.setChecked(isOpen);
  }

  @OnClick(R.id.set_withdraw_rl)
  public void withdrawSet() {
    // The token is checked again at click time, so a user without one is sent to LoginActivity.
    if (TextUtils.isEmpty(getToken())) {
      openActivity(LoginActivity.class);
    } else {
      openActivity(WithdrawAccountActivity.class);
    }
  }

  /**
   * Row click: the switch itself has not moved, so the new value is the inverse of its current
   * state.
   */
  @OnClick(R.id.set_tkl_switch_rl) public void tklSwitch() {
    applyTklSwitch(!set_tkl_switch_sw.isChecked());
  }

  /**
   * Switch click: a Switch toggles itself before its click handler runs, so isChecked is already
   * the new value; inverting it here would undo the user's tap.
   */
  @OnClick(R.id.set_tkl_switch_sw) public void tklSwitch1() {
    applyTklSwitch(set_tkl_switch_sw.isChecked());
  }

  @OnClick(R.id.set_link_switch_rl) public void linkSwitch() {
    applyLinkSwitch(!set_link_switch_sw.isChecked());
  }

  @OnClick(R.id.set_link_switch_sw) public void linkSwitch1() {
    applyLinkSwitch(set_link_switch_sw.isChecked());
  }

  @OnClick(R.id.set_clip_switch_rl) public void clipSwitch() {
    applyClipSwitch(!set_clip_switch_sw.isChecked());
  }

  @OnClick(R.id.set_clip_switch_sw) public void clipSwitch1() {
    applyClipSwitch(set_clip_switch_sw.isChecked());
  }

  @OnClick(R.id.setting_modify_rl) public void modifyPw() {
    if (TextUtils.isEmpty(getToken())) {
      openActivity(LoginActivity.class);
    } else {
      openActivity(ModifyPasswordActivity.class);
    }
  }

  /**
   * Clears the app cache and the extra cache, empties the stored user data string, then recomputes
   * the size label so it shows what remains.
   */
  @OnClick(R.id.setting_cache_rl) public void clearCache() {
    CacheCleaner.clearAppCache(AppApplication.getInstance(), new String[0]);
    UserManager.setUserData("");
    CacheCleaner.clearExtraCache();
    setting_cache_tv.setText(getCacheSize());
  }

  @OnClick(R.id.setting_exit_rl) public void exit() {
    // Without a token nothing happens; with one, the logout steps run only after the user confirms
    // in the dialog.
    if (!TextUtils.isEmpty(getToken())) {
      new AlertDialog.Builder(this).setTitle(getString(R.string.exitConfirm))
          .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // The Alibc session is ended only when one is active; its callbacks just log, so the
              // local logout below continues without waiting for them.
              if (AlibcLogin.getInstance().isLogin()) {
                logoutTaobao();
              }

              Intent intent = new Intent();
              intent.setAction("user_exit");
              // LocalBroadcastManager.sendBroadcast queues delivery to the main thread, so
              // "user_exit" receivers run after this handler has finished clearing the stored data
              // below.
              localBroadcastManager.sendBroadcast(intent);

              // Writing null under both keys discards the saved account and login preferences.
              SpUtil.put(AppApplication.getInstance().getApplicationContext(), Constants.ACCOUNT_PREFS, Constants.ACCOUNT_PREFS_KEY, null);
              SpUtil.put(AppApplication.getInstance().getApplicationContext(), Constants.LOGIN_PREFS, Constants.LOGIN_PREFS_KEY, null);

              // Resets the in-memory user state to the logged-out values, 0 for ids and times and
              // an empty string for data.
              UserManager.setUserId(0L);
              UserManager.setLoginTime(0L);
              UserManager.setUserData("");
              UserManager.setLoginData("");

              // MainActivity is opened first, then this screen finishes.
              openActivity(MainActivity.class);
              finish();
            }
          })
          .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel only dismisses the dialog.
            @Override public void onClick(DialogInterface dialog, int which) {
            }
          })
          .create()
          .show();
    }
  }

  //淘宝退出
  private void logoutTaobao() {
    AlibcLogin alibcLogin = AlibcLogin.getInstance();
    // Both outcomes are only logged; a failed logout does not stop the local logout in exit.
    alibcLogin.logout(new AlibcLoginCallback() {
      @Override
      public void onSuccess(int loginResult) {
        Logger.e("logoutTaoBao onSuccess");
      }

      @Override
      public void onFailure(int code, String msg) {
        Logger.e("logoutTaoBao onFailure");
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with registerReceiver in init; without it the manager would keep this receiver, and
    // through it this finished activity, reachable.
    localBroadcastManager.unregisterReceiver(receiver);
  }

  private String getCacheSize() {
    // Falls back to "0KB" when getFormattedSize throws, so an error never leaves the label without
    // a value.
    String cacheSize = "0KB";
    try {
      cacheSize = CacheCleaner.getFormattedSize(getCacheDir());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cacheSize;
  }
}
