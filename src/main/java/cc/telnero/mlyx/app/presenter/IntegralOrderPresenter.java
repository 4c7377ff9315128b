/*
 * Loads two order lists with the same paged body; they differ only in the API method and the pair
 * of view callbacks. The caller passes page and isLoadMore together. A fresh load passes false and
 * gets the non-append callback, and later pages pass true.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.IntegralOrderView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Points orders and Taobao orders, 20 rows a page, filtered by order type and date ("" for none).
 * isLoadMore picks the append callback.
 */
public class IntegralOrderPresenter extends BasePresent<IntegralOrderView> {

    public void requestIntegralOrderData(String token, int type, int page, String date, final boolean isLoadMore) {
        // type and page go as JSON numbers and date as a string. An empty date is still sent,
        // while a null date drops the key, because JSONObject.put with null removes it.
        add(RetrofitFactory.getInstance().getApiService().getIntegralOrderList(JsonBody.of(token,
                "type", type, "page", page, "rows", 20, "date", date)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                // isLoadMore is final so the anonymous Consumer can read it when the reply comes.
                if (isLoadMore) {
                    view.showMoreIntegralOrderList(respond);
                } else {
                    view.showIntegralOrderList(respond);
                }
            }
        });
    }

    /**
     * Same body and dispatch as the points list, sent to the Taobao order endpoint.
     */
    public void requestTbOrderData(String token, int type, int page, String date, final boolean isLoadMore) {
        add(RetrofitFactory.getInstance().getApiService().getTbOrderList(JsonBody.of(token,
                "type", type, "page", page, "rows", 20, "date", date)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                if (isLoadMore) {
                    view.showMoreTbOrderList(respond);
                } else {
                    view.showTbOrderList(respond);
                }
            }
        });
    }
}
