/*
 * One callback receiving the rebate list as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface RebatePageView {
    void showRebateList(HttpRespond<String> respond);
}
