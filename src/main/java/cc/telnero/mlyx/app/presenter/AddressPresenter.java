/*
 * Wraps three address API calls. Each is passed with its callback to the inherited add, and each
 * forwards the HttpRespond to AddressView without checking it.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.AddressView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Address list screen: loads the encrypted list; set-default and delete both report to
 * onHandleDone.
 */
public class AddressPresenter extends BasePresent<AddressView> {

    public void requestAddressList(String token) {
        // The list arrives as one string in data and is handed to showAddressList without being
        // parsed.
        add(RetrofitFactory.getInstance().getApiService().getAddresses(JsonBody.of(token)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showAddressList(respond);
            }
        });
    }

    public void setDefaultAddress(String token, int id) {
        // Set-default and delete share onHandleDone, so the view can't tell from the callback
        // alone which of the two finished.
        add(RetrofitFactory.getInstance().getApiService().setDefaultAddresses(JsonBody.of(token, "id", id)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onHandleDone(respond);
            }
        });
    }

    public void deleteAddress(String token, int id) {
        add(RetrofitFactory.getInstance().getApiService().deleteAddresses(JsonBody.of(token, "id", id)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onHandleDone(respond);
            }
        });
    }
}
