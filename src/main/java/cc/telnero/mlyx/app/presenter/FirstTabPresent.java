/*
 * Fetches the category list using only the fixed client, package and version parameters, and hands
 * the reply to the view's showCategory.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.FirstTabView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FirstTabPresent extends BasePresent<FirstTabView> {
    public void getCategpryList() {
        add(RetrofitFactory.getInstance().getApiService().getCategoryList("android",
                "cc.telnero.mlyx",
                "1.1"), new Consumer<HttpRespond<List<CategoryBean>>>() {
            @Override
            public void accept(HttpRespond<List<CategoryBean>> listHttpRespond) throws Exception {
                // The reply is passed on whether it reports success or failure, so checking result
                // is left to the view.
                view.showCategory(listHttpRespond);
            }
        });
    }
}
