/*
 * Fetches the list of flash-sale time entries with the fixed client, package and version values,
 * and forwards the reply to the view's showTimeSalesList.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.FlashSaleView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeSalesBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FlashSalePresent extends BasePresent<FlashSaleView> {

    /**
     * Nothing is sent beyond the fixed values, so every call asks for the same list.
     */
    public void getTimeSalesList() {
        add(RetrofitFactory.getInstance().getApiService().getTimeSalesList("android",
                "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<List<TimeSalesBean>>>() {
            @Override
            public void accept(HttpRespond<List<TimeSalesBean>> listHttpRespond) throws Exception {
                view.showTimeSalesList(listHttpRespond);
            }
        });
    }
}
