package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TopicBean;
import com.symetec.okmaster.model.TopicHeadBean;

import java.util.List;

/**
 * The topic header and the topic list arrive through separate callbacks.
 */
public interface TopicView {
    void showTopicHead(HttpRespond<TopicHeadBean> respond);

    void showTopicList(HttpRespond<List<TopicBean>> respond);
}
