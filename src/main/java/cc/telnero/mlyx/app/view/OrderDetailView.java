/*
 * One callback receiving order detail with its data as a raw string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface OrderDetailView {
    void showOrderDetail(HttpRespond<String> respond);
}
