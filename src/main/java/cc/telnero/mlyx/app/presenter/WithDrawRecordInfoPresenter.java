/*
 * Fetches one withdrawal record's detail by id and passes the reply, typed as RebateBean, to the
 * view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.WithDrawRecordInfoView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class WithDrawRecordInfoPresenter extends BasePresent<WithDrawRecordInfoView> {

    public void getWithDrawInfoData(String token, String id) {
        // id goes as a JSON string, and the body otherwise holds only the token and the fixed
        // client fields.
        add(RetrofitFactory.getInstance().getApiService().getWithDrawInfoData(JsonBody.of(token, "id", id)), new Consumer<HttpRespond<RebateBean>>() {
            @Override
            public void accept(HttpRespond<RebateBean> respond) throws Exception {
                view.showInfoData(respond);
            }
        });
    }
}
