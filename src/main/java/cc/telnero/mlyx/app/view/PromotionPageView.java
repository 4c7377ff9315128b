/*
 * One callback receiving the promotion list as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface PromotionPageView {
    void showPromotionList(HttpRespond<String> respond);
}
