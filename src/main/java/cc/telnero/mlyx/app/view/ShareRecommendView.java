/*
 * One callback receiving share picture data as a typed ShareBean.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ShareBean;

public interface ShareRecommendView {
    void showSharePic(HttpRespond<ShareBean> respond);
}
