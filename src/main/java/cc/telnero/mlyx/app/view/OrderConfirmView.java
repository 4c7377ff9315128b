/*
 * Callbacks receiving the default address as a string and the typed result of creating an order.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CreateOrderResBean;

public interface OrderConfirmView {

    void showDefaultAddress(HttpRespond<String> respond);

    void showCreateOrderRes(HttpRespond<CreateOrderResBean> respond);
}
