/*
 * One callback receiving the application result with its data as a string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface ApplyPartnerView {
    void showResult(HttpRespond<String> respond);
}
