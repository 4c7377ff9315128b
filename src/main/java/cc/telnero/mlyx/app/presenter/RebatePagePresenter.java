/*
 * Fetches one page of rebate records and hands the String reply to the view with no append flag.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.RebatePageView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Rebate records of one type, 20 rows a page.
 */
public class RebatePagePresenter extends BasePresent<RebatePageView> {

    public void requestRebateList(String token, int type, int page) {
        // Unlike IntegralOrderPresenter there is no isLoadMore here, so every page, first or
        // later, reaches showRebateList.
        add(RetrofitFactory.getInstance().getApiService().requestRebateRecord(JsonBody.of(token,
                "type", type, "page", page, "rows", 20)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showRebateList(respond);
            }
        });
    }
}
