/*
 * Callbacks for an initial list and for more entries, both delivered as raw strings.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface IntegralInfoView {
    void showIntegralList(HttpRespond<String> respond);

    void showMoreIntegralList(HttpRespond<String> respond);
}
