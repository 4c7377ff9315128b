/*
 * Signs a user in by chaining two requests: a time request whose ID and Val seed the credentials,
 * then a login request carrying a token built from them. The token, iv and key built during the
 * chain are kept in fields and read through the getters, so a caller should read them once
 * loginSuccess has been called. Only the login response reaches the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.LoginView;
import cc.telnero.mlyx.common.md5.MakeToken;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeStampBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresent<LoginView> {

    /**
     * These three fields are null until the first time response is handled, and each doLogin call
     * overwrites all three.
     */
    private String localToken;
    private String iv;
    private String key;

    public void doLogin(final String userName, final String password, String deviceToken) {
        add(RetrofitFactory.getInstance().getApiService().getTime("android", "cc.telnero.mlyx", "1.1")
                .flatMap(new Function<HttpRespond<TimeStampBean>, Observable<HttpRespond>>() {
                    @Override
                    public Observable<HttpRespond> apply(HttpRespond<TimeStampBean> timeStampBeanHttpRespond) throws Exception {
                        JSONObject jsonObject = new JSONObject();
                        // If the time response has null data, a NullPointerException is thrown
                        // here. The JSONException catch does not cover it, so the stream errors
                        // and loginSuccess is not called.
                        try {
                            String pwd = SafeUtils.getSafePwd(password);
                            // Only the getSafePwd value feeds getToken and getIv. The raw password
                            // is never put into the body.
                            localToken = MakeToken.getToken(userName, pwd, timeStampBeanHttpRespond.data.ID, timeStampBeanHttpRespond.data.Val);
                            iv = MakeToken.getIv(pwd, timeStampBeanHttpRespond.data.ID);
                            key = MakeToken.getKey(userName, timeStampBeanHttpRespond.data.Val);
                            jsonObject.put("client", "android");
                            jsonObject.put("package", "cc.telnero.mlyx");
                            jsonObject.put("ver", "1.1");
                            jsonObject.put("username", userName);
                            jsonObject.put("token", localToken);
                            // ticksid and ticks carry the same ID and Val that were used to build
                            // the token.
                            jsonObject.put("ticksid", timeStampBeanHttpRespond.data.ID);
                            jsonObject.put("ticks", timeStampBeanHttpRespond.data.Val);
                            jsonObject.put("device_tokens", deviceToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MediaType mediaType = MediaType.parse("application/json");
                        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
                        // Returning the login observable from flatMap means the login request
                        // starts only after the fields above are set, so they are filled by the
                        // time loginSuccess runs.
                        return RetrofitFactory.getInstance().getApiService().doLogin(requestBody);
                    }
                }), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond httpRespond) throws Exception {
                view.loginSuccess(httpRespond);
            }
        });
    }

    /**
     * Returns the token from the most recently handled time response, or null before any has
     * arrived.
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
