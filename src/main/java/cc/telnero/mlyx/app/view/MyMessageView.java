/*
 * Callbacks receiving message types and messages as raw strings, plus an untyped delete result.
 */
package cc.telnero.mlyx.app.view;

import com.symetec.okmaster.common.HttpRespond;

public interface MyMessageView {
    void showMessageType(HttpRespond<String> respond);

    void showMessageList(HttpRespond<String> respond);

    void onDeleteDone(HttpRespond respond);
}
