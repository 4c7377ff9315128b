/*
 * Settings screen that links or unlinks the AlibcLogin account, clears the cache, opens the
 * password and info pages, and logs the user out. The user token is read once in initView and
 * reused by every presenter call. Linking and unlinking each ask for confirmation in a TipDialog
 * and then call AlibcLogin. Only on success does the code relabel the row, report the new state
 * with submitAuthorise and store has_tb_authorized. Logging out goes through the presenter, whose
 * answer arrives in exitLogin and leads to exitAccount.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.dialog.TipDialog;
import cc.telnero.mlyx.app.presenter.SettingPresenter;
import cc.telnero.mlyx.app.view.SettingView;
import cc.telnero.mlyx.common.utils.CacheUtils;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.utils.ActivityManager;
import com.symetec.okmaster.utils.ToastUtils;

public class SettingsActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_authorize_state)
    TextView tvAuthorizeState;
    @BindView(R.id.rl_tb_authorize)
    RelativeLayout rlTbAuthorize;
    @BindView(R.id.tv_modify_pwd)
    TextView tvModifyPwd;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    private String token;
    /**
     * Singleton from AlibcLogin.getInstance(), set in initView and used by the click handler and
     * its callbacks.
     */
    private AlibcLogin alibcLogin;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        alibcLogin = AlibcLogin.getInstance();
        // The label and the click handler both decide from alibcLogin.isLogin(), so the label
        // and the dialog offered agree.
        boolean tbAuthorize = alibcLogin.isLogin();
        tvAuthorizeState.setText(tbAuthorize ? "解绑" : "授权");
        token = (String) SPUtils.get(this, "user_token", "");
    }

    @OnClick(R.id.rl_tb_authorize)
    public void onAuthorizeClicked() {
        // The login state is read again at click time rather than taken from the label, so the
        // dialog matches the session even if it changed after initView.
        if (alibcLogin.isLogin()) {
            TipDialog.newInstance(new TipDialog.OnConfirmListener() {
                @Override
                public void onOkClick() {
                    alibcLogin.logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i) {
                            ToastUtils.showShort(SettingsActivity.this, "解绑成功");
                            tvAuthorizeState.setText("授权");
                            // 0 reports the account as unlinked; this success path, not the
                            // dialog, updates the label, the server and the stored flag together.
                            mPresenter.submitAuthorise(token, 0);
                            SPUtils.put(SettingsActivity.this,"has_tb_authorized",false);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // On failure the label, the server state and has_tb_authorized are
                            // left as they were.
                            ToastUtils.showShort(SettingsActivity.this, "解绑失败");
                        }
                    });

                }
            }, "确定要解绑淘宝帐号吗？")
                    .show(getSupportFragmentManager(), "tb_authorized");
        } else {
            TipDialog.newInstance(new TipDialog.OnConfirmListener() {
                @Override
                public void onOkClick() {
                    alibcLogin.showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i) {
                            ToastUtils.showShort(SettingsActivity.this, "授权成功");
                            tvAuthorizeState.setText("解绑");
                            // 1 reports the account as linked, mirroring the 0 sent after
                            // unlinking.
                            mPresenter.submitAuthorise(token, 1);
                            SPUtils.put(SettingsActivity.this,"has_tb_authorized",true);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ToastUtils.showShort(SettingsActivity.this, "授权失败");
                        }
                    });
                }
            }, "确定要授权淘宝帐号吗？")
                    .show(getSupportFragmentManager(), "tb_authorized");
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_modify_pwd)
    public void onModifyPwdClicked() {
        // Started for a result with request code 2.
        startActivityForResult(new Intent(this, ModifyPswActivity.class), 2);
    }

    @OnClick(R.id.tv_clear_cache)
    public void onClearCacheClicked() {
        TipDialog.newInstance(new TipDialog.OnConfirmListener() {
            @Override
            public void onOkClick() {
                CacheUtils.clearAllCache(SettingsActivity.this);
                ToastUtils.showShort(SettingsActivity.this, "缓存已清理");
            }
        }, "确定要清理吗？")
                .show(getSupportFragmentManager(), "clear_cache");
    }

    @OnClick(R.id.tv_about_us)
    public void onAboutUsClicked() {
        Intent intent = new Intent(this, HtmlActivity.class);
        // HtmlActivity is told which page to show through the "id" extra: 1 here, and 3 for
        // version info.
        intent.putExtra("id", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_version_info)
    public void onVersionInfoClicked() {
        Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("id", 3);
        startActivity(intent);
    }

    @OnClick(R.id.tv_exit)
    public void onExitClicked() {
        TipDialog.newInstance(new TipDialog.OnConfirmListener() {
            @Override
            public void onOkClick() {
                // No local state changes here; the screen waits for the presenter to call
                // exitLogin.
                mPresenter.requestExit(token);
            }
        }, "确定退出当前帐号吗？")
                .show(getSupportFragmentManager(), "exit");

    }

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void exitLogin(HttpRespond result) {
        // The result's fields are not checked, so any call to exitLogin logs the user out locally.
        ToastUtils.showShort(this, "已退出当前账号");
        exitAccount();
    }

    /**
     * 退出账号
     */
    private void exitAccount() {
        // Only is_login and is_partner are reset here; they are written before the activity stack
        // is cleared and TabActivity is started, so both are already false when it starts.
        SPUtils.put(this, "is_login", false);
        SPUtils.put(this, "is_partner", false);
        ActivityManager.removeAll();
        Intent intent = new Intent(this, TabActivity.class);
        startActivity(intent);
    }
}
