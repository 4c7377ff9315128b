/*
 * Loads one page of records for a token. It builds a JSON body with page, 20 rows, type 3 and the
 * fixed client fields, then posts it through the shared API service. The string response goes
 * either to the first-load callback or to the load-more callback of WithDrawRecordView, depending
 * on the flag given at call time.
 */
package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.WithDrawRecordView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawRecordPresenter extends BasePresent<WithDrawRecordView> {

    public static final String TAG = "WithDrawRecordPresenter";

    /**
     * isLoadMore is final so the anonymous consumer can read it later. For example, page 2 with
     * true ends in showMoreList, and page 1 with false ends in showList.
     */
    public void getRecordList(String token, int page, final boolean isLoadMore){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
            jsonObject.put("client","android");
            jsonObject.put("package","cc.telnero.mlyx");
            jsonObject.put("ver","1.1");
            jsonObject.put("page",page);
            jsonObject.put("rows",20);
            jsonObject.put("type",3);
        } catch (JSONException e){
            e.printStackTrace();
        }
        Log.e(TAG, "getRecordList: "+jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json")
                , jsonObject.toString());
        Observable<HttpRespond<String>> observable =
                RetrofitFactory.getInstance().getApiService().getRecordList(body);
        add(observable, new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                if (isLoadMore){
                    view.showMoreList(respond);
                } else {
                    view.showList(respond);
                }

            }
        });
    }
}
