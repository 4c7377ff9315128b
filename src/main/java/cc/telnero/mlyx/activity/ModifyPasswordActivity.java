/*
 * Lets a logged-in user change their password. One TextWatcher on all three fields greys the
 * confirm button until each field has text. confirm then checks the input in a fixed order and
 * only then calls requestModify with the session token. On success it writes null to the saved
 * login and account entries, sends a local "modify_pw" broadcast, and closes the screen.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.AppApplication;
import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.util.SpUtil;

import com.google.gson.reflect.TypeToken;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.old_pw_et)
    EditText old_pw_et;
    @BindView(R.id.new_pw_et)
    EditText new_pw_et;
    @BindView(R.id.re_pw_et)
    EditText re_pw_et;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        init();
    }


    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.modifyPw));
        old_pw_et.addTextChangedListener(passwordWatcher);
        new_pw_et.addTextChangedListener(passwordWatcher);
        re_pw_et.addTextChangedListener(passwordWatcher);
    }

    /**
     * Reads all three fields on every change, so the background reflects their combined state
     * whichever field was edited; it changes only the appearance, and the button stays clickable.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String oldPW = old_pw_et.getText().toString();
            String newPW = new_pw_et.getText().toString();
            String reNewPW = re_pw_et.getText().toString();
            if (TextUtils.isEmpty(oldPW) || TextUtils.isEmpty(newPW) || TextUtils.isEmpty(reNewPW)) {
                confirm_tv.setBackgroundResource(R.drawable.shape_bg_gray_radius5);
            } else {
                confirm_tv.setBackgroundResource(R.drawable.selector_whole_default);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @OnClick(R.id.confirm_tv)
    public void confirm() {
        String oldPW = old_pw_et.getText().toString();
        String newPW = new_pw_et.getText().toString();
        String reNewPW = re_pw_et.getText().toString();
        // Only the first failing check is shown: old password, then new password, then a matching
        // re-entry, then length. For example, new "abc" entered twice passes the match but fails
        // because 3 < 6.
        if (TextUtils.isEmpty(oldPW)) {
            showToast(getString(R.string.inputOldPwTip));
        } else if (TextUtils.isEmpty(newPW)) {
            showToast(getString(R.string.inputNewPwTip));
        } else if (TextUtils.isEmpty(reNewPW) || !newPW.equals(reNewPW)) {
            showToast(getString(R.string.inputRePwTip));
        } else {
            if (newPW.length() < 6) {
                showToast(getString(R.string.inputPwErrorTip));
            } else {
                requestModify(oldPW, newPW);
            }
        }
    }


    /**
     * The TypeToken supplies the response type for parsing, and request(...) returns the object on
     * which modifyPassword is called with the token, old password and new password.
     */
    private void requestModify(String oldPW, String newPW) {
        request(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                showToast(getString(R.string.modifyPwSuccess));
                // Null is written under the login and account keys before listeners are notified
                // and the screen closes.
                SpUtil.put(AppApplication.getInstance().getApplicationContext(), Constants.LOGIN_PREFS, Constants.LOGIN_PREFS_KEY, null);
                SpUtil.put(AppApplication.getInstance().getApplicationContext(), Constants.ACCOUNT_PREFS, Constants.ACCOUNT_PREFS_KEY, null);
                Intent intent = new Intent();
                // Only receivers registered for the "modify_pw" action with LocalBroadcastManager
                // in this app receive the notice.
                intent.setAction("modify_pw");
                LocalBroadcastManager.getInstance(ModifyPasswordActivity.this).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(String responseCode, Throwable throwable) {
                // The toast shows the throwable's own message; responseCode is not used.
                showToast(throwable.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).modifyPassword(getToken(), oldPW, newPW);
    }
}
