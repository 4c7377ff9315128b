/*
 * Fetches one rebate record's detail and passes the reply, typed as RebateBean, to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.RebateDetailView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class RebateDetailPresenter extends BasePresent<RebateDetailView> {

    public void requestRebateDetail(String token, int id) {
        // id goes as a JSON number, whereas WithDrawRecordInfoPresenter sends its id as a string
        // for the same bean type.
        add(RetrofitFactory.getInstance().getApiService().requestRebateDetail(JsonBody.of(token, "id", id)), new Consumer<HttpRespond<RebateBean>>() {
            @Override
            public void accept(HttpRespond<RebateBean> respond) throws Exception {
                view.showRebateDetail(respond);
            }
        });
    }
}
