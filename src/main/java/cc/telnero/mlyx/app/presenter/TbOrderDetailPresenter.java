/*
 * Fetches the detail of one order by id. It builds a JSON body with token, client, package,
 * version and id, and posts it through the shared API service. The response, whose data is a raw
 * string, goes to TbOrderDetailView through the callback registered with the inherited add.
 */
package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.TbOrderDetailView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TbOrderDetailPresenter extends BasePresent<TbOrderDetailView> {
    private static final String TAG = "TbOrderDetailPresenter";
    public void requestOrderDetail(String token, int orderId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("client","android");
            jsonObject.put("package","cc.telnero.mlyx");
            jsonObject.put("ver","1.1");
            // Android's JSONObject drops a key whose value is null, so a null token is sent
            // without a token field.
            jsonObject.put("id",orderId);

        } catch (JSONException e){
            e.printStackTrace();
        }
        Log.e(TAG, "requestOrderDetail: "+jsonObject.toString());
        // The media type names no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json")
                , jsonObject.toString());
        Observable<HttpRespond<String>> observable =
                RetrofitFactory.getInstance().getApiService().requestTbOrderDetail(body);
        add(observable, new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showTbOrderDetail(respond);
            }
        });
    }
}
