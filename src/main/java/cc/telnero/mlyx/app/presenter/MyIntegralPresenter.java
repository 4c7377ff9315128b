/*
 * Fetches one page of the user's points records by posting token, page and rows as JSON. The
 * string-typed response goes to showMyIntegral without being inspected.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.MyIntegralView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralPresenter extends BasePresent<MyIntegralView> {

    private static final String TAG = "MyIntegralPresenter";

    public void getMyIntegral(String token, int page, int rows) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
            // page and rows are sent as JSON numbers exactly as given, with no range check here,
            // so a zero or negative value reaches the request unchanged.
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        // The response is typed String, so any parsing of the records is left to the view.
        add(RetrofitFactory.getInstance().getApiService().getMyIntegral(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> listHttpRespond) throws Exception {
                view.showMyIntegral(listHttpRespond);
            }
        });
    }
}
