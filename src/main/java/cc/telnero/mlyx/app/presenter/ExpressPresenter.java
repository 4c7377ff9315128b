/*
 * Fetches the delivery tracking of one order and passes the reply to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ExpressView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class ExpressPresenter extends BasePresent<ExpressView> {

    public void requestOrderExpress(String token, int orderId) {
        // orderId goes as a JSON number under "id", and the reply stays a String payload.
        add(RetrofitFactory.getInstance().getApiService().requestExpressInfo(JsonBody.of(token, "id", orderId)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showExpressInfo(respond);
            }
        });
    }
}
