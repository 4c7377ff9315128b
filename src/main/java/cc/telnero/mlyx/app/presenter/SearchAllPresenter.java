/*
 * Runs keyword searches over two endpoints with identical bodies and one shared view callback.
 * Both report to the same method, so the view cannot tell from the call which search a reply
 * belongs to. Nothing here discards an older reply that arrives after a newer one.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.SearchAllView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Keyword search, 20 rows a page, over all goods or only goods with a coupon; both report to
 * showSearchResult.
 */
public class SearchAllPresenter extends BasePresent<SearchAllView> {

    public void onSearchAll(String token, String key, int page) {
        // key goes under "keyword" and page as a JSON number, and the reply is typed as a list of
        // ProductBean.
        add(RetrofitFactory.getInstance().getApiService().searchAll(JsonBody.of(token,
                "keyword", key, "page", page, "rows", 20)), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> respond) throws Exception {
                view.showSearchResult(respond);
            }
        });
    }

    public void onSearchCoupon(String token, String key, int page) {
        // Only the endpoint differs from onSearchAll.
        add(RetrofitFactory.getInstance().getApiService().searchCoupon(JsonBody.of(token,
                "keyword", key, "page", page, "rows", 20)), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> respond) throws Exception {
                view.showSearchResult(respond);
            }
        });
    }
}
