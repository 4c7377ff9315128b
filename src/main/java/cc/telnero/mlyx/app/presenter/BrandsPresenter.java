/*
 * Fetches the list of brands using only the fixed client, package and version parameters, and
 * passes the reply unchecked to the view's showBrandList.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.BrandsView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @desc 品牌馆Presenter类
 */
public class BrandsPresenter extends BasePresent<BrandsView> {
    /**
     * No page or size is sent, so whatever the server returns arrives in a single reply.
     */
    public void getBrands() {
        add(RetrofitFactory.getInstance().getApiService().getBrandList("android",
                "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<List<BrandBean>>>() {
            @Override
            public void accept(HttpRespond<List<BrandBean>> listHttpRespond) throws Exception {
                view.showBrandList(listHttpRespond);
            }
        });
    }
}
