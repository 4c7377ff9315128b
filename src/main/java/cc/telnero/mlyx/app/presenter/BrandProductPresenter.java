/*
 * Requests one page of a brand's products, passing a fixed 20 beside the page number, and forwards
 * the typed reply unchecked to the view's showBrandProducts.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.BrandProductView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandProductsBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * @desc 品牌馆商品Presenter类
 */
public class BrandProductPresenter extends BasePresent<BrandProductView> {
    /**
     * Each call stands alone and stores nothing between calls, so the caller keeps track of page,
     * for example asking for 2 after 1 to get the next batch.
     */
    public void getBrandProducts(int brandId, int page) {
        add(RetrofitFactory.getInstance().getApiService().getBrandProducts("android",
                "cc.telnero.mlyx",
                "1.1",
                brandId,
                20,
                page), new Consumer<HttpRespond<BrandProductsBean>>() {
            @Override
            public void accept(HttpRespond<BrandProductsBean> respond) throws Exception {
                view.showBrandProducts(respond);
            }
        });
    }
}
