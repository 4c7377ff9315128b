/*
 * Requests a page of points records as a JSON POST. The body carries the token, a type string, the
 * fixed client, package and version fields, the page and a fixed row count of 20. The reply stays
 * a raw string here and goes to showIntegralList or showMoreIntegralList according to the
 * isLoadMore flag passed with the call.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.IntegralInfoView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 积分详情Present
 */
public class IntegralInfoPresent extends BasePresent<IntegralInfoView> {
    public void getIntegralList(String token, String type, int page, boolean isLoadMore) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("type", type);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
            jsonObject.put("page", page);
            // Rows is always 20, so page 3 covers records 41 to 60.
            jsonObject.put("rows", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().getIntegralList(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> stringHttpRespond) throws Exception {
                // The flag is read when the reply arrives but was fixed at call time, so each
                // reply reaches the callback its own call chose, even if a later call used the
                // other mode.
                if (!isLoadMore) {
                    view.showIntegralList(stringHttpRespond);
                } else {
                    view.showMoreIntegralList(stringHttpRespond);
                }
            }
        });
    }
}
