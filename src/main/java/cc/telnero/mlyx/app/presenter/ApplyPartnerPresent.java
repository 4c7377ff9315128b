/*
 * Submits a partner application. The user's token and the caller's dynamic string are packed into
 * a JSON body together with fixed client, package and version fields. The body is posted through
 * the shared Retrofit API service, and the reply goes straight to the view's showResult.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ApplyPartnerView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPartnerPresent extends BasePresent<ApplyPartnerView> {
    public void ApplyPartner(String token, String dynamic) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
            jsonObject.put("dynamic", dynamic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        add(RetrofitFactory.getInstance().getApiService().ApplyPartner(body), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                // The reply goes to the view whether it reports success or not; nothing is checked
                // here.
                view.showResult(respond);
            }
        });
    }
}
