/*
 * Callbacks for two separate order lists, each with a first-load and a load-more variant, all
 * delivering their data as raw strings.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface IntegralOrderView {

    void showTbOrderList(HttpRespond<String> respond);

    void showIntegralOrderList(HttpRespond<String> respond);

    void showMoreTbOrderList(HttpRespond<String> respond);

    void showMoreIntegralOrderList(HttpRespond<String> respond);
}
