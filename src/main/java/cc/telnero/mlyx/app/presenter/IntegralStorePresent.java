/*
 * Loads data for a points-store screen. getBannerUrl asks for banner ads with fixed client,
 * package and version arguments. getIntegralGoodsList posts a JSON body with paging, title,
 * price-range and order fields. Each method hands its request and a Consumer to the inherited add,
 * and the Consumer passes the HttpRespond to the view without inspecting it, so the view does any
 * result checking.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.IntegralStoreView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralStorePresent extends BasePresent<IntegralStoreView> {
    public void getBannerUrl() {
        // The literals 5 and 4 are sent as they stand, and the banner list response goes to
        // showBannerImg exactly as received.
        add(RetrofitFactory.getInstance().getApiService().getBanner("android",
                "cc.telnero.mlyx", "1.1", 5, 4), new Consumer<HttpRespond<List<AdBean>>>() {
            @Override
            public void accept(HttpRespond<List<AdBean>> listHttpRespond) throws Exception {
                view.showBannerImg(listHttpRespond);
            }
        });
    }

    public void getIntegralGoodsList(String token, int page, int rows, String title, String min, String max, int order) {
        // If a put throws, the stack trace is printed and the request still goes out with only the
        // keys added before the failure. A null title, min or max leaves that key out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("client", "android");
            jsonObject.put("ver", "1.1");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("title", title);
            jsonObject.put("min", min);
            jsonObject.put("max", max);
            jsonObject.put("order", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        // RequestBody.create encodes the JSON string as UTF-8 under the application/json type
        // given above.
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().getIntegralGoodsList(requestBody), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> listHttpRespond) throws Exception {
                view.showIntegralGoodsList(listHttpRespond);
            }
        });
    }
}
