/*
 * Searches products for a filter results screen. getProduceList passes category id, page, keyword,
 * order, the low and high bounds, other and the token to getGoodsList, then hands the product list
 * to showProduceList.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ScreeningResultView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ScreeningResultPresent extends BasePresent<ScreeningResultView> {
    public void getProduceList(String token,int page, String classid, String keyword, int order, String low, String high, int other) {
        // The literal 20 is fixed between page and keyword, so callers choose only the page.
        add(RetrofitFactory.getInstance().getApiService().getGoodsList("android","cc.telnero.mlyx","1.1",classid,page,20,keyword,order,low,high,other,token),
                new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                view.showProduceList(listHttpRespond);
            }
        });
    }


}
