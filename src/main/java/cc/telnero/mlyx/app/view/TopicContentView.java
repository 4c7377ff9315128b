/*
 * One callback through which TopicContentPresenter delivers the typed topic content response,
 * unchanged.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TopicContentBean;

public interface TopicContentView {
    void showTopicContent(HttpRespond<TopicContentBean> respond);
}
