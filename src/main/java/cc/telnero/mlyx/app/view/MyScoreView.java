/*
 * One callback receiving rebate data as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface MyScoreView {
    void showMyRebate(HttpRespond<String> respond);
}
