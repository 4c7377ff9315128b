/*
 * Fills a filter screen from two separate lookups, the category list and the plate list. Each is
 * requested with fixed client, package and version arguments.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ScreeningView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.model.PlateBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ScreeningPresent extends BasePresent<ScreeningView> {
    public void getCategpryList() {
        // Neither call waits for the other. Each response goes to its own view method with no
        // check of its result or data.
        add(RetrofitFactory.getInstance().getApiService().getCategoryList("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<List<CategoryBean>>>() {
            @Override
            public void accept(HttpRespond<List<CategoryBean>> listHttpRespond) throws Exception {
                view.showCategory(listHttpRespond);
            }
        });
    }

    public void getPlateList() {
        add(RetrofitFactory.getInstance().getApiService().getPlateList("android", "cc.telnero.mlyx", "1.1"), new Consumer<HttpRespond<List<PlateBean>>>() {
            @Override
            public void accept(HttpRespond<List<PlateBean>> listHttpRespond) throws Exception {
                view.showPlates(listHttpRespond);
            }
        });
    }
}
