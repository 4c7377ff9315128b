/*
 * Runs sign-up by phone number, then logs in with the same credentials. Getting an SMS code goes
 * in steps: a tap on the hint text asks for a captcha image; showCaptchaImage opens a dialog; its
 * OK button sends the SMS request; and a successful sendComplete starts a 60-second countdown on
 * the hint. A successful registerComplete triggers doLogin. loginSuccess then stores the login
 * state and keys in preferences and starts TabActivity. The presenter calls back into the methods
 * of the RegisterView interface.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.dialog.VerifyCaptchaDialog;
import cc.telnero.mlyx.app.presenter.RegisterPresenter;
import cc.telnero.mlyx.app.view.RegisterView;
import cc.telnero.mlyx.common.utils.CountDownTimerUtils;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.ContactInfoBean;
import com.symetec.okmaster.utils.ActivityManager;
import com.symetec.okmaster.utils.RegUtils;
import com.symetec.okmaster.widget.ClearEditText;
import com.umeng.message.PushAgent;

public class RegisterActivity extends BaseMvpActivity<RegisterView,RegisterPresenter> implements RegisterView{

    @BindView(R.id.userphone_cet)
    ClearEditText userphoneCet;
    @BindView(R.id.random_cet)
    ClearEditText randomCet;
    @BindView(R.id.random_hint_tv)
    TextView randomHintTv;
    @BindView(R.id.password_cet)
    ClearEditText passwordCet;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.read_agreement_sw)
    SwitchCompat readAgreementSw;
    @BindView(R.id.read_agreement_tv)
    TextView readAgreementTv;
    @BindView(R.id.goto_login_tv)
    TextView gotoLoginTv;
    @BindView(R.id.tv_contact_service)
    TextView tvContactService;
    @BindView(R.id.invite_code_cet)
    ClearEditText inviteCodeCet;
    /**
     * Starts true, so the form counts as agreed until the switch is turned off; after that it
     * always follows the switch.
     */
    private boolean isAgreed = true;
    /**
     * Set by showCaptchaImage and closed by dismissCaptchaDialog when the presenter asks for it.
     */
    private VerifyCaptchaDialog dialog;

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
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        readAgreementSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only isAgreed is changed here; the register button itself is never enabled or
                // disabled.
                isAgreed = b;
            }
        });
    }

    @Override
    public void initData() {
        // Loads the customer-service text shown by showContactInfo.
        mPresenter.getContactInfo();
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @OnClick(R.id.random_hint_tv)
    public void onRandomHintTvClicked() {
        // Only the length is checked, so any text of 11 or more characters is accepted. A
        // 10-character entry is rejected.
        if (userphoneCet.getText().length() < 11) {
            toast("请输入正确的手机号码");
        } else {
            mPresenter.getCaptchaUrl();
        }
    }

    @OnClick(R.id.register_btn)
    public void onRegisterBtnClicked() {
        // Checks run in order: phone length, then empty password, then empty code. Only the first
        // failing check shows a toast.
        if (userphoneCet.getText().length() < 11) {
            toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(passwordCet.getText())) {
            toast("请输入密码");
        } else if (TextUtils.isEmpty(randomCet.getText())) {
            toast("请输入您的验证码");
        } else {
            if (isAgreed) {
                // A password fails when it is shorter than 6 characters or when RegUtils.isLetter
                // or RegUtils.isNumber holds for it. For example, "abc12" fails on length alone.
                if (passwordCet.getText().toString().length() < 6 || RegUtils.isLetter(passwordCet.getText().toString()) || RegUtils.isNumber(passwordCet.getText().toString())) {
                    toast("请设置由数字和字母组成且至少六位的密码");
                } else {
                    // The invite code is sent as typed and may be empty.
                    mPresenter.register(userphoneCet.getText().toString(), passwordCet.getText().toString(), randomCet.getText().toString(), inviteCodeCet.getText().toString());
                }
            }else {
                toast("请同意用户注册协议");
            }
        }
    }

    @OnClick(R.id.read_agreement_tv)
    public void onReadAgreementTvClicked() {
        Intent intent = new Intent(this,HtmlActivity.class);
        // The id extra 2 is passed to HtmlActivity as is.
        intent.putExtra("id",2);
        startActivity(intent);
    }

    @OnClick(R.id.goto_login_tv)
    public void onGotoLoginTvClicked() {
        // Leaves by closing this screen; no new activity is started.
        finish();
    }

    @Override
    public void showContactInfo(HttpRespond<ContactInfoBean> bean) {
        // The contact text is inserted into the contact_service string resource.
        tvContactService.setText(getString(R.string.contact_service,bean.data.getContactInfo()));
    }

    @Override
    public void showCaptchaImage(HttpRespond<CaptChaBean> bean) {
        // The phone number given to the dialog is the value at this moment. The OK callback reads
        // the field again when OK is pressed, so an edit made in between is what gets the SMS.
        dialog = VerifyCaptchaDialog.newInstance(userphoneCet.getText().toString(), bean.data.captchaUrl, new VerifyCaptchaDialog.OnVerifyListener() {
            @Override
            public void onOkClick(String captcha) {
                mPresenter.sendSMS(userphoneCet.getText().toString(), captcha);
            }
        });
        dialog.show(getSupportFragmentManager(), "captcha");
    }

    @Override
    public void sendComplete(HttpRespond bean) {
        toast(bean.message);
        if (bean.result == 1) {
            // Runs for 60000 ms with a tick every 1000 ms on the hint view, and only when result
            // is 1.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(randomHintTv, 60000L, 1000L);
            countDownTimerUtils.start();
        }
    }

    @Override
    public void registerComplete(HttpRespond bean) {
        toast(bean.message);
        // Logs in with the phone and password still in the fields, plus the push registration id;
        // the progress dialog stays until loginSuccess.
        if (bean.result == 1) {
            showProgressDialog("正在登录");
            mPresenter.doLogin(userphoneCet.getText().toString(), passwordCet.getText().toString(), PushAgent.getInstance(this).getRegistrationId());
        }
    }

    @Override
    public void dismissCaptchaDialog() {
        dialog.dismiss();
    }

    @Override
    public void loginSuccess(HttpRespond bean) {
        dismissProgressDialog();
        toast(bean.message);
        // Any nonzero result counts as success here, while the other callbacks require result 1.
        if (bean.result != 0) {
            // RankActivity and RebateDetailActivity read "user_token", and RebateDetailActivity
            // shows "user_phone". These keys must keep their names.
            SPUtils.put(this, "is_login", true);
            SPUtils.put(this, "user_phone", userphoneCet.getText().toString());
            // The token, iv and key are taken from the presenter after login, so this must run
            // only after doLogin has replied.
            SPUtils.put(this, "user_token", mPresenter.getLocalToken());
            SPUtils.put(this, "safe_iv", mPresenter.getIv());
            SPUtils.put(this, "safe_key", mPresenter.getKey());
            // removeAll runs before TabActivity is started with is_login true.
            ActivityManager.removeAll();
            Intent intent = new Intent(this, TabActivity.class);
            intent.putExtra("is_login", true);
            startActivity(intent);
        }
    }
}
