/*
 * Runs the password reset requests. getCaptchaUrl fetches a CaptChaBean and has the view open a
 * captcha dialog, and sendSMS sends the mobile number with the code entered there. sendSMS closes
 * that dialog only when the SMS request reports result 1. verifySmsCode checks the SMS code and
 * forgotPassword posts the new password; both build JSON bodies with the fixed client, package and
 * version fields, and each reply goes to its own view callback.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ForgotPasswordView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.VerifyPwdBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 忘记密码Present
 */
public class ForgotPasswordPresenter extends BasePresent<ForgotPasswordView> {

    public void sendSMS(String mobile, String code) {
        add(RetrofitFactory.getInstance().getApiService().sendSMSCode(
                "android",
                "cc.telnero.mlyx",
                "1.1",
                mobile,
                "1",
                code), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                // Result 1 closes the captcha dialog first. sendComplete runs afterwards in every
                // case, so the view also learns of failures, and on failure the dialog stays open
                // for another try.
                if (respond.result == 1) {
                    view.dismissCaptchaDialog();
                }
                view.sendComplete(respond);
            }
        });
    }

    public void forgotPassword(String mobile, String pwd, String smsCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("client", "android");
            json.put("package", "cc.telnero.mlyx");
            json.put("ver", "1.1");
            // The keys here are capitalised as Mobile and Code, unlike the lowercase mobile and
            // code in verifySmsCode; they go out exactly as written, so changing their case
            // changes the request.
            json.put("Mobile", mobile);
            json.put("Code", smsCode);
            json.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built even if a put threw; in that case it simply lacks the fields after the
        // failing one.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        add(RetrofitFactory.getInstance().getApiService().resetPassword(body), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.resetComplete(respond);
            }
        });
    }


    public void getCaptchaUrl() {
        add(RetrofitFactory.getInstance().getApiService().getCaptchaUrl("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<CaptChaBean>>() {
            @Override
            public void accept(HttpRespond<CaptChaBean> captChaHttpRespond) throws Exception {
                view.showCaptchaDialog(captChaHttpRespond);
            }
        });
    }

    /**
     * Sends the mobile number and SMS code as JSON and passes the VerifyPwdBean reply to
     * verifyComplete; nothing in this class makes this run before forgotPassword.
     */
    public void verifySmsCode(String mobile, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("client", "android");
            json.put("package", "cc.telnero.mlyx");
            json.put("ver", "1.1");
            json.put("mobile", mobile);
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        add(RetrofitFactory.getInstance().getApiService().verifySmsCode(body), new Consumer<HttpRespond<VerifyPwdBean>>() {
            @Override
            public void accept(HttpRespond<VerifyPwdBean> verifyPwdBeanHttpRespond) throws Exception {
                view.verifyComplete(verifyPwdBeanHttpRespond);
            }
        });
    }
}
