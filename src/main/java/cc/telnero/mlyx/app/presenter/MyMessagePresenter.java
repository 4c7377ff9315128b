/*
 * Three independent requests feed the message screen: the type list, one type's messages, and a
 * delete. Each posts a JsonBody and forwards the reply to its own view callback. The presenter
 * keeps no state, so after a delete the list changes on screen only if the caller requests it
 * again.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.MyMessageView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Message types, the messages of one type, and deleting a message by its ID.
 */
public class MyMessagePresenter extends BasePresent<MyMessageView> {

    public void requestMessageType(String token) {
        add(RetrofitFactory.getInstance().getApiService().requestMessageType(JsonBody.of(token)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showMessageType(respond);
            }
        });
    }

    public void requestMessageList(String token, int type) {
        // type goes as a JSON number under "type".
        add(RetrofitFactory.getInstance().getApiService().requestMessageList(JsonBody.of(token, "type", type)), new Consumer<HttpRespond<String>>() {
            @Override
            public void accept(HttpRespond<String> respond) throws Exception {
                view.showMessageList(respond);
            }
        });
    }

    public void deleteMessage(String token, String id) {
        // id goes as a string, and only the untyped reply reaches onDeleteDone.
        add(RetrofitFactory.getInstance().getApiService().deleteMsg(JsonBody.of(token, "id", id)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onDeleteDone(respond);
            }
        });
    }
}
