/*
 * Loads one page of ranked products. requestRankProducts sends fixed client, package and version
 * arguments, the literal 20, the page and the token, then passes the product list response to
 * showRankProducts with no check of its result or data.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.RankView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RankPresenter extends BasePresent<RankView> {

    public void requestRankProducts(String token,int page) {
        add(RetrofitFactory.getInstance().getApiService().
                getRankList("android", "cc.telnero.mlyx", "1.1",
                        20, page, token), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                view.showRankProducts(listHttpRespond);
            }
        });
    }
}
