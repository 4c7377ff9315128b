/*
 * Extends BaseView with callbacks for a password reset flow: showing and dismissing a captcha
 * dialog, then separate results for sending, verifying (typed as VerifyPwdBean) and resetting.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.base.BaseView;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.VerifyPwdBean;

public interface ForgotPasswordView extends BaseView {
    void showCaptchaDialog(HttpRespond<CaptChaBean> respond);

    void dismissCaptchaDialog();

    void sendComplete(HttpRespond respond);

    void verifyComplete(HttpRespond<VerifyPwdBean> respond);

    void resetComplete(HttpRespond respond);
}
