/*
 * Requests the signed-in user's info. requestUserInfo posts the token with fixed client, package
 * and version fields as a JSON body, and the Consumer given to add passes the string-typed
 * response to showUserNameAndHeadImg.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.MyCenterView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterPresenter extends BasePresent<MyCenterView> {
    public void requestUserInfo(String userToken) {
        // A null userToken leaves the token key out. A failed put is printed and the request is
        // sent anyway with the keys already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", userToken);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().getSafeUserInfo(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> stringHttpRespond) throws Exception {
                view.showUserNameAndHeadImg(stringHttpRespond);
            }
        });
    }
}
