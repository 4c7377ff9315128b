/*
 * Each method builds one API call with RetrofitFactory and passes it, with a callback, to the
 * inherited add. The callback forwards the server's response, unexamined, to the matching
 * AddressEditView method. Saving and loading send the token in a JsonBody, while the area-tree
 * request sends fixed platform, package and version strings.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.AddressEditView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProvinceBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Address editor: saves the encrypted address (id 0 adds one), loads the edited address and the
 * province/city/area tree.
 */
public class AddressEditPresenter extends BasePresent<AddressEditView> {

    public void saveAddress(String token, String dynamic) {
        // The response goes to onHandledFinish whatever its result code, so the view decides
        // whether the save succeeded.
        add(RetrofitFactory.getInstance().getApiService().saveAddress(JsonBody.of(token, "dynamic", dynamic)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onHandledFinish(respond);
            }
        });
    }

    public void requestAddressInfo(String token, int id) {
        // The address comes back as one string in data, handed as it is to showCurrentAddress.
        add(RetrofitFactory.getInstance().getApiService().getAddress(JsonBody.of(token, "id", id)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showCurrentAddress(respond);
            }
        });
    }

    public void requestPcdInfo() {
        // Needs no token; the three strings are sent exactly as written.
        add(RetrofitFactory.getInstance().getApiService().getPcdInfo("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<List<ProvinceBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProvinceBean>> respond) throws Exception {
                view.showAreaPicker(respond);
            }
        });
    }
}
