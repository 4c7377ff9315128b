/*
 * Sends a password change for the stored user token and, on success, clears the login flags.
 * onSubmitPswClicked checks that the three fields are filled, puts the processed passwords into an
 * encrypted JSON payload, and passes it to the presenter with the token. The answer arrives in
 * onSubmitFinish, which either resets state and starts TabActivity or shows the server's message.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.ModifyPswPresenter;
import cc.telnero.mlyx.app.view.ModifyPswView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.utils.ActivityManager;
import com.symetec.okmaster.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPswActivity extends BaseMvpActivity<ModifyPswView, ModifyPswPresenter> implements ModifyPswView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;
    @BindView(R.id.btn_submit_psw)
    Button btnSubmitPsw;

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
        return R.layout.activity_modify_psw;
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_submit_psw)
    public void onSubmitPswClicked() {
        // The checks run in field order, and only the first empty field's message is shown. They
        // test emptiness only, so any other rejection comes back as respond.message in
        // onSubmitFinish.
        if (TextUtils.isEmpty(etOldPsw.getText())) {
            ToastUtils.showShort(this, "原密码不能为空");
        } else if (TextUtils.isEmpty(etNewPsw.getText())) {
            ToastUtils.showShort(this, "新密码不能为空");
        } else if (TextUtils.isEmpty(etConfirmPsw.getText())) {
            ToastUtils.showShort(this, "确认密码不能为空");
        } else {
            JSONObject contentJson = new JSONObject();
            try {
                // Each password goes through SafeUtils.getSafePwd before it is placed in the JSON.
                contentJson.put("oldpsd", SafeUtils.getSafePwd(etOldPsw.getText().toString()));
                contentJson.put("newpsd", SafeUtils.getSafePwd(etNewPsw.getText().toString()));
                contentJson.put("confpsd", SafeUtils.getSafePwd(etConfirmPsw.getText().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String token = (String) SPUtils.get(this, "user_token", "");
            // The whole JSON text is encrypted as one string, and the token is sent beside it
            // rather than inside it.
            mPresenter.submitPsw(token, SafeUtils.encrypt(this, contentJson.toString()));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public ModifyPswPresenter initPresenter() {
        return new ModifyPswPresenter();
    }

    @Override
    public void onSubmitFinish(HttpRespond respond) {
        if (respond.result == 1) {
            // Both flags are written before the activity stack is emptied, so they already read
            // false by the time TabActivity starts.
            SPUtils.put(this, "is_login", false);
            SPUtils.put(this, "is_partner", false);
            ActivityManager.removeAll();
            startActivity(new Intent(ModifyPswActivity.this, TabActivity.class));
            ToastUtils.showShort(this, "密码修改成功，请重新登录");
        } else {
            // Any result other than 1 leaves the fields and the stored flags unchanged and shows
            // the server's message.
            ToastUtils.showShort(this, respond.message);
        }
    }
}
