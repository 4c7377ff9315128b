/*
 * Invite-code step of registration: prefills a stored invite code, checks a non-empty entered code
 * with the server, and on success opens RegisterTwoActivity with the code as the "data" extra and
 * closes itself.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.net.ApiCallback;

import com.google.gson.reflect.TypeToken;

//邀请码输入页
public class RegisterOneActivity extends BaseActivity {

    @BindView(R.id.input_code_et)
    EditText input_code_et;
    @BindView(R.id.next_tv)
    TextView next_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.register));

        // A code stored in UserManager is prefilled so the user does not need to retype it.
        if (!TextUtils.isEmpty(UserManager.getInviteCode())) {
            input_code_et.setText(UserManager.getInviteCode());
        }
    }

    @OnClick(R.id.next_tv)
    public void next() {
        String code = input_code_et.getText().toString();
        // An empty field does nothing, with no request and no message.
        if (!TextUtils.isEmpty(code)) {
            registerWithCode(code);
        }
    }

    private void registerWithCode(final String inviteCode) {
        com.a.a.c.A(this, "user_reg_invite_code");
        request(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                // The code is passed on to the next step, and this screen finishes so back
                // navigation skips it.
                RegisterOneActivity.this.startActivity(new Intent(RegisterOneActivity.this, RegisterTwoActivity.class).putExtra("data", inviteCode));
                RegisterOneActivity.this.finish();
            }

            @Override
            public void onFailure(String code, Throwable data) {
                // A rejected code shows the failure's message as a toast and keeps the screen
                // open.
                showToast(data.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).checkInviteCode(inviteCode);
    }
}
