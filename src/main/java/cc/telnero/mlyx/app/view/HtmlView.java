/*
 * One callback receiving a ProtocolBean whose content is shown as HTML.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProtocolBean;

public interface HtmlView {
    void showHtmlContent(HttpRespond<ProtocolBean> respond);
}
