/*
 * Loads the detail of one points record. getPointDetail posts token, id, client, package and
 * version as JSON to the API service's getPointDetail and passes the string-typed response to
 * showPointDetail.
 */
package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.ScoreDetailView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailPresent extends BasePresent<ScoreDetailView> {
    public void getPointDetail(String token, String id) {
        // Logs the id at error level on every call, before the body is built.
        Log.e("detail", "getPointDetail: " + id);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // id is sent as a string. A null id or token drops that key, and a failed put is
            // printed while the request still goes out.
            jsonObject.put("id", id);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().getPointDetail(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> stringHttpRespond) throws Exception {
                view.showPointDetail(stringHttpRespond);
            }
        });
    }
}
