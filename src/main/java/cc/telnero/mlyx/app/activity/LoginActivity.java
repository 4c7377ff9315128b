/*
 * Checks the typed phone and password, then hands them to LoginPresenter together with the
 * device's push registration id. When the presenter calls back, it saves the session through
 * SPUtils. Shared preferences carry the state between screens: initView fills in the stored
 * user_phone, and isLogin reads the is_login flag written here. The presenter's token, iv and key
 * are read only after a result of 1.
 */
package cc.telnero.mlyx.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.LoginPresenter;
import cc.telnero.mlyx.app.view.LoginView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.utils.ActivityManager;
import com.symetec.okmaster.widget.ClearEditText;
import com.umeng.message.PushAgent;

/**
 * Phone and password login, with links to registration and to the password reset. Opened by the
 * tab bar (with the tapped tab as item_id) a successful login restarts the tabs on the user tab;
 * opened from anywhere else it returns to the screen that asked.
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {

    /**
     * Phone input; fewer than 11 characters blocks the login request.
     */
    ClearEditText userphoneCet;
    ClearEditText passwordCet;
    TextView resetpwdTv;
    TextView registerTv;
    Button loginBtn;

    /**
     * Reads the flag written by a successful login and returns false when nothing has been stored
     * yet.
     */
    public static boolean isLogin(Context context) {
        return (boolean) SPUtils.get(context, "is_login", false);
    }

    /**
     * Starts login without an item_id extra, so a later success simply finishes back to the
     * caller.
     */
    public static void jumpToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView() {
        // Fills in the phone saved at the last successful login, or empty text when none is
        // stored.
        userphoneCet.setText((String) SPUtils.get(this, "user_phone", ""));
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    public void onResetpwdTvClicked() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Passes the phone exactly as typed, even when it is empty.
        intent.putExtra("phone_num", userphoneCet.getText().toString());
        startActivity(intent);
    }

    public void onRegisterTvClicked() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void onLoginClicked() {
        // Only the length is tested here: 10 characters fail, and any 11 or more pass this check.
        if (userphoneCet.getText().length() < 11) {
            toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(passwordCet.getText())) {
            toast("请输入密码");
        } else {
            // The dialog stays up until loginSuccess dismisses it, which it does for failed
            // results as well.
            showProgressDialog("正在登录");
            mPresenter.doLogin(userphoneCet.getText().toString(), passwordCet.getText().toString(), PushAgent.getInstance(this).getRegistrationId());
        }
    }

    /**
     * The shop server offers no WeChat sign-in, so only phone and password can log in.
     */
    public void onWxLoginClick() {
        toast("暂不支持微信登录，请使用手机号登录");
    }

    @Override
    public void loginSuccess(HttpRespond respond) {
        dismissProgressDialog();
        toast(respond.message);
        // Any result other than 1 leaves the stored session untouched; the server's message has
        // already been shown.
        if (respond.result != 1) {
            return;
        }
        SPUtils.put(this, "is_login", true);
        SPUtils.put(this, "user_phone", userphoneCet.getText().toString());
        // The token, iv and key come from the presenter's state after this login and are stored
        // next to the is_login flag.
        SPUtils.put(this, "user_token", mPresenter.getLocalToken());
        SPUtils.put(this, "safe_iv", mPresenter.getIv());
        SPUtils.put(this, "safe_key", mPresenter.getKey());
        // -1 is the default when item_id is missing, as with jumpToLogin, so such a login just
        // finishes. Any other value, for example 3, clears the tracked activities and starts
        // TabActivity with is_login set to true.
        if (getIntent().getIntExtra("item_id", -1) == -1) {
            finish();
        } else {
            ActivityManager.removeAll();
            Intent intent = new Intent(this, TabActivity.class);
            intent.putExtra("is_login", true);
            startActivity(intent);
        }
    }
}
