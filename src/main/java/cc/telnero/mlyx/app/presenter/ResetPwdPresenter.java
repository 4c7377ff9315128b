/*
 * Submits a password reset by posting the phone number, the rand value and both password entries
 * as JSON, then passes the response to resetPwdCompete as received.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ResetPwdView;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresent<ResetPwdView> {
    public void submitNewPwd(String phoneNum, String password, String confirmPwd, int rand) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
            jsonObject.put("mobile", phoneNum);
            // Each password entry goes through getSafePwd separately, and the two are not compared
            // here, so mismatching entries are sent unchanged.
            jsonObject.put("pwd", SafeUtils.getSafePwd(password));
            // rand is put as a JSON number, not a string.
            jsonObject.put("rand", rand);
            jsonObject.put("confirmpwd", SafeUtils.getSafePwd(confirmPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().resetPwd(requestBody), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond httpRespond) throws Exception {
                view.resetPwdCompete(httpRespond);
            }
        });
    }
}
