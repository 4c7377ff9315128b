/*
 * Login screen. Tapping login validates both fields, sends them via request(...).login, stores the
 * returned token through UserManager and starts a user-info fetch. It then broadcasts
 * login_success locally and opens a screen chosen by the 'type' extra. onResume runs the same
 * post-login step whenever getToken() is already non-empty. Register goes through a server
 * invite-code check when UserManager holds a stored code, and forgot-password opens
 * RegisterTwoActivity in forget mode; both pass the typed phone along.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.LoginData;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.model.ApiResponse;

import com.a.a.c;
import com.google.gson.reflect.TypeToken;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_pw_et)
    EditText login_pw_et;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.register_tv)
    TextView register_tv;
    @BindView(R.id.forget_tv)
    TextView forget_tv;
    @BindView(R.id.login_clear_iv)
    ImageView login_clear_iv;

    /**
     * Read in init. Null or empty means MainActivity after login; the values generalize, team and
     * share each pick their own screen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This must follow setContentView, so the @BindView fields are filled before init uses
        // them.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.login));
        c.A(this, "user_login_view");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首先判断是否登录
        if (!TextUtils.isEmpty(getToken())) {
            // loadUserInfo only starts its request. navigateAfterLogin does not wait for the
            // response and finishes this activity right away.
            loadUserInfo();
            navigateAfterLogin();
        }
    }

    private void init() {
        // Read once here. navigateAfterLogin uses it later, including when onResume finds an
        // existing token.
        type = getIntent().getStringExtra("type");
        login_clear_iv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        forget_tv.setOnClickListener(this);
        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the phone text drives these states. Empty hides the clear icon and sets the
                // shape_bg_cc_radius5 background; non-empty shows the icon and sets the selector.
                login_clear_iv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                login_tv.setBackgroundResource(TextUtils.isEmpty(s) ?
                        R.drawable.shape_bg_cc_radius5 : R.drawable.selector_whole_default);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Phone is checked first, so with both fields empty only the phone message appears. Neither
     * field is checked beyond being non-empty.
     */
    private boolean validateInput() {
        String phone = login_phone_et.getText().toString();
        String pw = login_pw_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phoneNumError));
            return false;
        }
        if (TextUtils.isEmpty(pw)) {
            showToast(getString(R.string.inputPwTips));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_clear_iv:
                // Clearing the phone field fires the watcher, which hides this icon again.
                login_phone_et.setText("");
                login_pw_et.setText("");
                break;
            case R.id.register_tv:
                //判断是否有邀请码
                String inviteCode = UserManager.getInviteCode();
                if (!TextUtils.isEmpty(inviteCode)) {
                    // With a stored code, the next screen depends on the server check. Without
                    // one, registration opens RegisterOneActivity directly with the typed phone.
                    checkInviteCode(inviteCode);
                } else {
                    Intent i = new Intent(this, RegisterOneActivity.class);
                    i.putExtra("phone", login_phone_et.getText().toString());
                    startActivity(i);
                }
                break;
            case R.id.forget_tv:
                Intent i = new Intent(this, RegisterTwoActivity.class);
                i.putExtra("action", "forget");
                i.putExtra("phone", login_phone_et.getText().toString());
                startActivity(i);
                break;
            case R.id.login_tv:
                //隐藏软键盘
                hideKeyboard();
                // The keyboard is hidden even when validation fails. A failed check has already
                // shown its toast, so the method just returns.
                if (!validateInput()) {
                    return;
                }
                login(login_phone_et.getText().toString(), login_pw_et.getText().toString());
                break;
        }
    }

    private void navigateAfterLogin() {
        //此处发送广播
        Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers registered with that local manager
        // in this process see login_success.
        intent.setPackage(getPackageName());
        intent.setAction("login_success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        //跳转
        if (!TextUtils.isEmpty(type)) {
            // A non-empty type other than the three listed opens no screen, and the activity still
            // finishes below.
            switch (type) {
                case "generalize":
                    openActivity(GeneralizeProfitActivity.class);
                    break;
                case "team":
                    openActivity(MyTeamActivity.class);
                    break;
                case "share":
                    openActivity(ShareAppActivity1.class);
                    break;
                default:
                    break;
            }
        } else {
            openActivity(MainActivity.class);
        }
        // Every branch finishes, so the login screen is removed after navigation.
        finish();
    }

    //登录,登录同时获取个人信息
    private void login(String phone, String pw) {
        c.A(this, "user_login");
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLogin((ApiResponse<LoginData>) data);
            }

            public void handleLogin(ApiResponse<LoginData> data) {
                // The token is stored before loadUserInfo runs, and loadUserInfo sends getToken()
                // with its request.
                String token = data.getData().getToken();
                //保存token
                UserManager.setToken(token);
                loadUserInfo();
                navigateAfterLogin();
            }

            @Override
            public void onError(String msg, Throwable t) {
                showToast(t.getMessage());
            }
        }, new TypeToken<ApiResponse<LoginData>>() {
        }.getType()).login(phone, pw);
    }

    //获取个人信息
    private void loadUserInfo() {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserInfo((ApiResponse<UserInfo>) data);
            }

            public void handleUserInfo(ApiResponse<UserInfo> data) {
                UserManager.saveUserInfo(data.getData());
            }

            // Failures here are ignored. Navigation has already proceeded and no message is shown.
            @Override
            public void onError(String msg, Throwable t) {

            }
        }, new TypeToken<ApiResponse<UserInfo>>() {
        }.getType(), null, false).getUserInfo(getToken());
    }

    //校验邀请码
    private void checkInviteCode(final String inviteCode) {
        c.A(this, "user_reg_invite_code");
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleInviteCode((ApiResponse) data);
            }

            public void handleInviteCode(ApiResponse data) {
                Intent i = new Intent(LoginActivity.this, RegisterTwoActivity.class);
                // The invite code travels under the 'data' extra, not the 'phone' extra used on
                // the other register routes.
                i.putExtra("data", inviteCode);
                startActivity(i);
            }

            @Override
            public void onError(String msg, Throwable t) {
                // Only a failure whose message equals the fixed network-error text is shown as a
                // toast. Any other failure counts as a rejected code: the stored code is cleared
                // and registration restarts at RegisterOneActivity with the typed phone.
                if (!TextUtils.isEmpty(t.getMessage()) && "网络异常".equals(t.getMessage())) {
                    showToast(t.getMessage());
                } else {
                    UserManager.setInviteCode("");
                    Intent i = new Intent(LoginActivity.this, RegisterOneActivity.class);
                    i.putExtra("phone", login_phone_et.getText().toString());
                    startActivity(i);
                }
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).checkInviteCode(inviteCode);
    }

}
