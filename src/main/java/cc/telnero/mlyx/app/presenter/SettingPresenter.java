/*
 * Sends a logout request and reports its reply to the view, and separately posts the Taobao
 * authorisation state, whose reply is only logged.
 */
package cc.telnero.mlyx.app.presenter;

import android.util.Log;

import cc.telnero.mlyx.app.view.SettingView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

/**
 * Logout, and telling the server the Taobao authorisation state (1 authorised, 0 unbound); the
 * latter has no callback on the view.
 */
public class SettingPresenter extends BasePresent<SettingView> {

    /**
     * Log tag for the authorisation reply.
     */
    private static final String TAG = "SettingPresenter";

    public void requestExit(String token) {
        add(RetrofitFactory.getInstance().getApiService().exitLogin(JsonBody.of(token)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.exitLogin(respond);
            }
        });
    }

    public void submitAuthorise(String token, int state) {
        // state goes as a JSON number under "state".
        add(RetrofitFactory.getInstance().getApiService().submitTbAuthorise(JsonBody.of(token, "state", state)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                // result and message are written at error level whatever the outcome, so a success
                // also shows as an error log line.
                Log.e(TAG, "submitAuthorise: " + respond.result + " " + respond.message);
            }
        });
    }
}
