/*
 * Offers two independent requests: the topic header and the topic list. Each one sends the same
 * fixed client, package and version values and goes through the inherited add to its own TopicView
 * callback. The two share no state, and nothing in this class orders them, so callers may issue
 * either or both.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.TopicView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TopicBean;
import com.symetec.okmaster.model.TopicHeadBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class TopicPresenter extends BasePresent<TopicView> {

    public void requestTopicHead(){
        Observable<HttpRespond<TopicHeadBean>> observable =
                RetrofitFactory.getInstance().getApiService().getTopicHead("android","cc.telnero.mlyx","1.1");
        add(observable, new Consumer<HttpRespond<TopicHeadBean>>() {
            @Override
            public void accept(HttpRespond<TopicHeadBean> topicHeadBeanHttpRespond) throws Exception {
                view.showTopicHead(topicHeadBeanHttpRespond);
            }
        });
    }

    /**
     * No page or keyword is sent, so the request is identical on every call.
     */
    public void requestTopicList(){
        Observable<HttpRespond<List<TopicBean>>> observable =
                RetrofitFactory.getInstance().getApiService().getTopicList("android","cc.telnero.mlyx","1.1");
        add(observable, new Consumer<HttpRespond<List<TopicBean>>>() {
            @Override
            public void accept(HttpRespond<List<TopicBean>> listHttpRespond) throws Exception {
                view.showTopicList(listHttpRespond);
            }
        });
    }
}
