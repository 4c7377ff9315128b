/*
 * Backs the points order confirmation screen with two unrelated requests, each posting a JsonBody
 * and forwarding the reply to the view. The address reply arrives as a String and the creation
 * reply as CreateOrderResBean.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.OrderConfirmView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CreateOrderResBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Points order confirmation: the address list (its first entry is the default) and order
 * creation from the encrypted goods, count, address and remark.
 */
public class OrderConfirmPresent extends BasePresent<OrderConfirmView> {

    public void getDefaultAddress(String token) {
        // The whole address list is requested with no filter, so picking its first entry is left
        // to showDefaultAddress.
        add(RetrofitFactory.getInstance().getApiService().getAddresses(JsonBody.of(token)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showDefaultAddress(respond);
            }
        });
    }

    public void createOrder(String token, String dynamic) {
        // dynamic is sent unchanged, so it must already hold the encrypted order fields.
        add(RetrofitFactory.getInstance().getApiService().createOrder(JsonBody.of(token, "dynamic", dynamic)), new Consumer<HttpRespond<CreateOrderResBean>>() {
            @Override
            public void accept(HttpRespond<CreateOrderResBean> respond) throws Exception {
                view.showCreateOrderRes(respond);
            }
        });
    }
}
