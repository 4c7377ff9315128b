/*
 * Extends BaseView with callbacks for displaying and dismissing a captcha image, for send and
 * register results, for typed contact info, and for a login result, all of which one implementing
 * screen must handle.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.base.BaseView;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.ContactInfoBean;

public interface RegisterView extends BaseView {

    void dismissCaptchaDialog();

    void showCaptchaImage(HttpRespond<CaptChaBean> respond);

    void sendComplete(HttpRespond respond);

    void registerComplete(HttpRespond respond);

    void showContactInfo(HttpRespond<ContactInfoBean> respond);

    void loginSuccess(HttpRespond respond);
}
