/*
 * Makes two independent requests for the withdrawal screen: one for the terms and one for
 * submitting a withdrawal. Each reply goes straight to its own view callback with no check here.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.WithDrawView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.WithdrawBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Withdrawal terms, and submitting an amount as typed.
 */
public class WithDrawPresenter extends BasePresent<WithDrawView> {

    public void requestWithdrawInfo(String token) {
        add(RetrofitFactory.getInstance().getApiService().requestWithdrawInfo(JsonBody.of(token)), new Consumer<HttpRespond<WithdrawBean>>() {
            @Override
            public void accept(HttpRespond<WithdrawBean> respond) throws Exception {
                view.showWithInfo(respond);
            }
        });
    }

    public void submitWithdrawInfo(String token, String money) {
        // money goes as a JSON string, not a number, and nothing here checks its format or the
        // limits from the terms. Those checks must happen before this call or on the server.
        add(RetrofitFactory.getInstance().getApiService().submitWithdraw(JsonBody.of(token, "money", money)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onSubmitted(respond);
            }
        });
    }
}
