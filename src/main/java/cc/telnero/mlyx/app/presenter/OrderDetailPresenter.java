/*
 * Fetches one order's detail by its numeric id and passes the String reply to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.OrderDetailView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class OrderDetailPresenter extends BasePresent<OrderDetailView> {

    public void requestOrderDetail(String token, int id) {
        // id goes as a JSON number under "id", and the presenter does not check the result before
        // calling the view.
        add(RetrofitFactory.getInstance().getApiService().requestOrderDetail(JsonBody.of(token, "id", id)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showOrderDetail(respond);
            }
        });
    }
}
