/*
 * Fetches the share data for the recommend screen and passes the ShareBean reply to showSharePic.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ShareRecommendView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ShareBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class ShareRecommendPresenter extends BasePresent<ShareRecommendView> {

    public void requestShareDate(String token) {
        // The body carries only the token and the fixed client fields, and the presenter does not
        // check the result first.
        add(RetrofitFactory.getInstance().getApiService().requestShareData(JsonBody.of(token)), new Consumer<HttpRespond<ShareBean>>() {
            @Override
            public void accept(HttpRespond<ShareBean> respond) throws Exception {
                view.showSharePic(respond);
            }
        });
    }
}
