/*
 * One callback receiving goods details with their data as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface IntegralStoreInfoView {
    void showIntegralGoodsInfo(HttpRespond<String> respond);
}
