/*
 * Runs a paged product search by keyword through the shared Retrofit API service and passes the
 * wrapped product list to SearchResultView. The request and its callback go to the inherited add,
 * and the callback logs the response before forwarding it.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.SearchResultView;
import cc.telnero.mlyx.common.utils.LogUtil;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchResultPresenter extends BasePresent<SearchResultView> {

    /**
     * 搜索商品
     * @param page 页码
     * @param searchKey 关键字
     */
    public void searchGoods(int page, String searchKey, String token){
        // Apart from page, keyword and token, every argument is a fixed constant, starting with
        // the client, package and version strings.
        Observable<HttpRespond<List<ProductBean>>> observable = RetrofitFactory.getInstance().getApiService().getGoodsList(
                "android",
                "cc.telnero.mlyx",
                "1.1",
                "",
                page,
                20,
                searchKey,
                0,
                "",
                "",
                0,
                token);
        add(observable, new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                LogUtil.e(listHttpRespond.message);
                // The null check keeps logging from throwing when data is missing; a 20-item page
                // logs "20", a missing list logs "null".
                LogUtil.e(listHttpRespond.data == null ? "null" : listHttpRespond.data.size()+"");
                // The whole response is forwarded even when data is null, so the view has to cope
                // with that case.
                view.showResultList(listHttpRespond);
            }
        });
    }

}
