/*
 * Fetches one protocol document by numeric id and hands the ProtocolBean reply to the view's
 * showHtmlContent.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.HtmlView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProtocolBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class HtmlPresenter extends BasePresent<HtmlView> {
    /**
     * The id selects which document is returned, and the reply is forwarded without checking its
     * result.
     */
    public void getHtmlText(int id) {
        add(RetrofitFactory.getInstance().getApiService().getProtocol("android",
                "cc.telnero.mlyx",
                "1.1",
                id), new Consumer<HttpRespond<ProtocolBean>>() {
            @Override
            public void accept(HttpRespond<ProtocolBean> protocolBeanHttpRespond) throws Exception {
                view.showHtmlContent(protocolBeanHttpRespond);
            }
        });
    }
}
