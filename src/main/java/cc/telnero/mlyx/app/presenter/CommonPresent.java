/*
 * Loads product lists filtered by category name, product name, sort order, a min and max pair
 * given as strings, a coupon flag and the user token. Both methods call the same getGoodsList
 * endpoint with a fixed 20. getProduceList always asks for page 1 and reports to showProduceList.
 * getMoreProducts asks for the caller's page and reports to showMoreProducts, so the view can tell
 * a fresh list from a continuation by which callback fires.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.CommonView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CommonPresent extends BasePresent<CommonView> {
    /**
     * Meant for a fresh search: the literal 1 sits in the slot where getMoreProducts passes its
     * page, so results always start from the first page.
     */
    public void getProduceList(String token,
                               String className,
                               String goodName,
                               int orderBy,
                               String min,
                               String max,
                               int isHaveCoupon) {
        add(RetrofitFactory.getInstance().getApiService().getGoodsList("android",
                "cc.telnero.mlyx",
                "1.1",
                className,
                1,
                20,
                goodName,
                orderBy,
                min,
                max,
                isHaveCoupon,
                token), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                view.showProduceList(listHttpRespond);
            }
        });
    }

    /**
     * The caller must supply the next page itself, for example 2 after the first batch; nothing
     * here remembers which page was last loaded.
     */
    public void getMoreProducts(String token,
                                String className,
                                String goodName,
                                int orderBy,
                                String min,
                                String max,
                                int isHaveCoupon,
                                int page) {
        add(RetrofitFactory.getInstance().getApiService().getGoodsList("android",
                "cc.telnero.mlyx",
                "1.1",
                className,
                page,
                20,
                goodName,
                orderBy,
                min,
                max,
                isHaveCoupon,
                token), new Consumer<HttpRespond<List<ProductBean>>>() {
            @Override
            public void accept(HttpRespond<List<ProductBean>> listHttpRespond) throws Exception {
                // Only this callback differs from getProduceList, and that difference is what lets
                // the view append instead of replace.
                view.showMoreProducts(listHttpRespond);
            }
        });
    }
}
