/*
 * Callbacks receiving an untyped completion response and the address list as a string.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface AddressView {

    void onHandleDone(HttpRespond respond);

    void showAddressList(HttpRespond<String> respond);

}
