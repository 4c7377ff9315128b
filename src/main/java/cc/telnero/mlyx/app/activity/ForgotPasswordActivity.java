/*
 * Handles the first half of password recovery: phone number, image captcha, SMS code, then the
 * move to ResetPwdActivity. Tapping the code hint asks the presenter for a captcha URL;
 * showCaptchaDialog opens VerifyCaptchaDialog, whose OK sends the SMS request with the typed
 * captcha. sendComplete starts a 60-second countdown on the hint when the result is 1. Next checks
 * the SMS code, and on result 1 verifyComplete passes the phone number and the returned rand to
 * ResetPwdActivity and closes this screen. dismissCaptchaDialog must follow showCaptchaDialog,
 * because it uses the dialog saved there.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.dialog.VerifyCaptchaDialog;
import cc.telnero.mlyx.app.presenter.ForgotPasswordPresenter;
import cc.telnero.mlyx.app.view.ForgotPasswordView;
import cc.telnero.mlyx.common.utils.CountDownTimerUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.VerifyPwdBean;
import com.symetec.okmaster.widget.ClearEditText;

public class ForgotPasswordActivity extends BaseMvpActivity<ForgotPasswordView, ForgotPasswordPresenter> implements ForgotPasswordView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.userphone_cet)
    ClearEditText userphoneCet;
    @BindView(R.id.random_cet)
    ClearEditText randomCet;
    @BindView(R.id.random_hint_tv)
    TextView randomHintTv;
    @BindView(R.id.next_btn)
    Button nextBtn;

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
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Fills in the phone field when the caller passed a number.
        String phoneNum = getIntent().getStringExtra("phone_num");
        if (phoneNum != null) {
            userphoneCet.setText(phoneNum);
        }
    }

    @Override
    public ForgotPasswordPresenter initPresenter() {
        return new ForgotPasswordPresenter();
    }

    @OnClick(R.id.random_hint_tv)
    public void onRandomHintTvClicked() {
        // Checks length only: fewer than 11 characters is rejected and the content is not checked.
        if (userphoneCet.getText().length() < 11) {
            toast("请输入正确的手机号码");
        } else {
            mPresenter.getCaptchaUrl();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        // Phone length is checked before the code, so with both wrong only the phone message
        // shows.
        if (userphoneCet.getText().length() < 11) {
            toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(randomCet.getText())) {
            toast("请输入您的验证码");
        } else {
            mPresenter.verifySmsCode(userphoneCet.getText().toString(), randomCet.getText().toString());
        }
    }

    @Override
    public void sendComplete(HttpRespond respond) {
        toast(respond.message);
        if (respond.result == 1) {
            // Runs 60000 ms on the hint view and ticks every 1000 ms; it starts only after a
            // successful send.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(randomHintTv, 60000, 1000);
            countDownTimerUtils.start();
        }
    }

    @Override
    public void resetComplete(HttpRespond respond) {
        toast(respond.message);
    }

    @Override
    public void verifyComplete(HttpRespond<VerifyPwdBean> respond) {
        // Result 0 toasts, result 1 moves on, and any other result does nothing.
        if (respond.result == 0) {
            toast(respond.message);
        }
        if (respond.result == 1) {
            Intent intent = new Intent(this, ResetPwdActivity.class);
            intent.putExtra("phone_num", userphoneCet.getText().toString());
            // The rand from verification goes to the reset screen together with the phone number.
            intent.putExtra("verify_rand", respond.data.rand);
            startActivity(intent);
            // Finishing here means going back from the reset screen skips this one.
            finish();
        }
    }

    /**
     * Set by showCaptchaDialog and read by dismissCaptchaDialog.
     */
    private VerifyCaptchaDialog dialog;

    @Override
    public void showCaptchaDialog(HttpRespond<CaptChaBean> respond) {
        dialog = VerifyCaptchaDialog.newInstance(userphoneCet.getText().toString(), respond.data.captchaUrl, new VerifyCaptchaDialog.OnVerifyListener() {
            @Override
            public void onOkClick(String captcha) {
                // The phone field is read when OK is pressed, so the number sent is whatever is
                // typed at that moment.
                mPresenter.sendSMS(userphoneCet.getText().toString(), captcha);
            }
        });
        // Shown under the "captcha" tag through the support fragment manager.
        dialog.show(getSupportFragmentManager(), "captcha");
    }

    @Override
    public void dismissCaptchaDialog() {
        dialog.dismiss();
    }
}
