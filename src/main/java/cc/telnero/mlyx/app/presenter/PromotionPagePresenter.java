/*
 * Fetches the promotion list for one type and passes the String reply to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.PromotionPageView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class PromotionPagePresenter extends BasePresent<PromotionPageView> {

    public void requestPromotionList(String token, int type) {
        // Only type is added to the body, so no paging is sent and the server decides how many
        // items come back.
        add(RetrofitFactory.getInstance().getApiService().requestPromotionList(JsonBody.of(token, "type", type)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showPromotionList(respond);
            }
        });
    }
}
