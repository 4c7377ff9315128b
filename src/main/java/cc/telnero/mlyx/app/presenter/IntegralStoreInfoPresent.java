/*
 * Fetches the detail of one points-store goods item and passes the String reply to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.IntegralStoreInfoView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class IntegralStoreInfoPresent extends BasePresent<IntegralStoreInfoView> {

    public void getIntegralStoreInfo(String token, String id) {
        // id goes as a JSON string, not a number as in the order presenters, so the server
        // receives it exactly as given.
        add(RetrofitFactory.getInstance().getApiService().getIntegralGoodsInfo(JsonBody.of(token, "id", id)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showIntegralGoodsInfo(respond);
            }
        });
    }
}
