/*
 * Drives the registration screen through contact info, captcha image, SMS code, account creation
 * and a login identical to LoginPresenter's. register and doLogin both fetch a server time first
 * and flatMap its ID and Val into the next request, so that request is only built once the time
 * arrives. doLogin also stores the token, iv and key it builds, which the getters expose; register
 * stores nothing. Each response goes to the view as received, except that sendSMS also closes the
 * captcha dialog on success.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.RegisterView;
import cc.telnero.mlyx.common.md5.MakeToken;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.ContactInfoBean;
import com.symetec.okmaster.model.TimeStampBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresent<RegisterView> {

    /**
     * These fields are set only inside doLogin's flatMap and are null until then. register leaves
     * them unchanged.
     */
    private String localToken;
    private String iv;
    private String key;

    public void getContactInfo() {
        // Passes client, package and version as separate arguments rather than in a JSON body. The
        // contact info goes to showContactInfo as received.
        add(RetrofitFactory.getInstance().getApiService().getContactInfo("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<ContactInfoBean>>() {
            @Override
            public void accept(HttpRespond<ContactInfoBean> contactInfoBeanHttpRespond) throws Exception {
                view.showContactInfo(contactInfoBeanHttpRespond);
            }
        });
    }

    public void getCaptchaUrl() {
        // Uses the same argument form, and the captcha response is handed to showCaptchaImage
        // unchanged.
        add(RetrofitFactory.getInstance().getApiService().getCaptchaUrl("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<CaptChaBean>>() {
            @Override
            public void accept(HttpRespond<CaptChaBean> captChaHttpRespond) throws Exception {
                view.showCaptchaImage(captChaHttpRespond);
            }
        });
    }

    public void sendSMS(String username, String captcha) {
        // The literal "2" is sent as it stands, between username and captcha.
        add(RetrofitFactory.getInstance().getApiService().sendSMSCode("android", "cc.telnero.mlyx", "1.1", username, "2",captcha), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                // Only a result of 1 closes the captcha dialog, and the dialog closes before
                // sendComplete. On any other result the dialog stays open and sendComplete still
                // runs, so the view must handle failures.
                if (respond.result ==1){
                    view.dismissCaptchaDialog();
                }
                view.sendComplete(respond);
            }
        });
    }

    /**
     * Unlike doLogin, builds no token. The body carries the getSafePwd value under pwd plus the
     * raw time ID and Val.
     */
    public void register(final String userName, final String password, String code, String inviteCode) {
        add(RetrofitFactory.getInstance().getApiService().getTime("android", "cc.telnero.mlyx", "1.1")
                        .flatMap(new Function<HttpRespond<TimeStampBean>, Observable<HttpRespond>>() {
                            @Override
                            public Observable<HttpRespond> apply(HttpRespond<TimeStampBean> timeStampBeanHttpRespond) throws Exception {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("client", "android");
                                    jsonObject.put("package", "cc.telnero.mlyx");
                                    jsonObject.put("ver", "1.1");
                                    // Mobile, Code and Referrals are capitalized while the other
                                    // keys are lower case. JSON keys match by exact case, so keep
                                    // this spelling. A null code or inviteCode leaves that key
                                    // out.
                                    jsonObject.put("Mobile", userName);
                                    jsonObject.put("Code", code);
                                    jsonObject.put("pwd", SafeUtils.getSafePwd(password));
                                    // If the time response has null data, a NullPointerException
                                    // is thrown here. The JSONException catch does not cover it,
                                    // so the stream errors and registerComplete is not called.
                                    jsonObject.put("ticksid", timeStampBeanHttpRespond.data.ID);
                                    jsonObject.put("ticks", timeStampBeanHttpRespond.data.Val);
                                    jsonObject.put("Referrals", inviteCode);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                MediaType mediaType = MediaType.parse("application/json");
                                RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
                                // Returned from flatMap, so account creation starts only after the
                                // time response has been handled.
                                return RetrofitFactory.getInstance().getApiService().registerAccount(requestBody);
                            }
                        })
                , new Consumer<HttpRespond>() {
                    @Override
                    public void accept(HttpRespond httpRespond) throws Exception {
                        view.registerComplete(httpRespond);
                    }
                });
    }

    /**
     * Follows the same steps as LoginPresenter.doLogin but writes this presenter's own localToken,
     * iv and key.
     */
    public void doLogin(final String userName, final String password, String deviceToken) {
        add(RetrofitFactory.getInstance().getApiService().getTime("android", "cc.telnero.mlyx", "1.1")
                        .flatMap(new Function<HttpRespond<TimeStampBean>, Observable<HttpRespond>>() {
                            @Override
                            public Observable<HttpRespond> apply(HttpRespond<TimeStampBean> timeStampBeanHttpRespond) throws Exception {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    String pwd = SafeUtils.getSafePwd(password);
                                    // Only the getSafePwd value feeds getToken and getIv, and the
                                    // raw password never enters the body. The three fields are set
                                    // before the login request starts, so they are ready when
                                    // loginSuccess runs.
                                    localToken = MakeToken.getToken(userName, pwd, timeStampBeanHttpRespond.data.ID, timeStampBeanHttpRespond.data.Val);
                                    iv = MakeToken.getIv(pwd, timeStampBeanHttpRespond.data.ID);
                                    key = MakeToken.getKey(userName, timeStampBeanHttpRespond.data.Val);
                                    jsonObject.put("client", "android");
                                    jsonObject.put("package", "cc.telnero.mlyx");
                                    jsonObject.put("ver", "1.1");
                                    jsonObject.put("username", userName);
                                    jsonObject.put("token", localToken);
                                    jsonObject.put("ticksid", timeStampBeanHttpRespond.data.ID);
                                    jsonObject.put("ticks", timeStampBeanHttpRespond.data.Val);
                                    jsonObject.put("device_tokens", deviceToken);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                MediaType mediaType = MediaType.parse("application/json");
                                RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
                                return RetrofitFactory.getInstance().getApiService().doLogin(requestBody);
                            }
                        })
                , new Consumer<HttpRespond>() {
                    @Override
                    public void accept(HttpRespond httpRespond) throws Exception {
                        view.loginSuccess(httpRespond);
                    }
                });
    }

    /**
     * Returns the token from the last doLogin time response. Calling register alone never sets it.
     */
    public String getLocalToken() {
        return localToken;
    }

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }
}
