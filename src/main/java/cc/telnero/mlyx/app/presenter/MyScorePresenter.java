/*
 * Requests the user's rebate figures by posting token, client, package and version as JSON to
 * requestMyRebate. The Consumer logs each response and then hands it to showMyRebate.
 */
package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.MyScoreView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyScorePresenter extends BasePresent<MyScoreView> {

    private static final String TAG = "MyScorePresenter";

    public void requestMyScore(String token) {
        // If a put fails, the stack trace is printed and the body is still sent with the keys
        // added before the failure. A null token drops the token key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().requestMyRebate(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> myRebateBeanHttpRespond) throws Exception {
                // The response is logged at error level under TAG on every call, before the view
                // receives the same object.
                Log.e(TAG, "requestMyScore: " + myRebateBeanHttpRespond.toString());
                view.showMyRebate(myRebateBeanHttpRespond);
            }
        });
    }
}
