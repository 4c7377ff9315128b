/*
 * Loads the content of one topic by id, using fixed client, package and version values. The typed
 * response goes to TopicContentView through the callback registered with the inherited add.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.TopicContentView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TopicContentBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class TopicContentPresenter extends BasePresent<TopicContentView> {
    public void requestTopicContent(int id){
        Observable<HttpRespond<TopicContentBean>> observable =
                RetrofitFactory.getInstance().getApiService().getTopicContent("android","cc.telnero.mlyx","1.1",id);
        add(observable, new Consumer<HttpRespond<TopicContentBean>>() {
            @Override
            public void accept(HttpRespond<TopicContentBean> topicContentBeanHttpRespond) throws Exception {
                // The full wrapper is forwarded unchanged, so the view, not this presenter,
                // handles its message and any null data.
                view.showTopicContent(topicContentBeanHttpRespond);
            }
        });
    }
}
