/*
 * Fetches the user's income summary with a token-only body and hands the typed InComeBean reply to
 * the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.InComeView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.InComeBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class InComePresenter extends BasePresent<InComeView> {

    public void getInCome(String token) {
        // The presenter does not look at the result, so success and failure replies alike reach
        // showInCome.
        add(RetrofitFactory.getInstance().getApiService().getInCome(JsonBody.of(token)), new Consumer<HttpRespond<InComeBean>>() {
            @Override
            public void accept(HttpRespond<InComeBean> respond) throws Exception {
                view.showInCome(respond);
            }
        });
    }
}
