/*
 * One callback receiving shipment information with its data as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface ExpressView {
    void showExpressInfo(HttpRespond<String> respond);
}
