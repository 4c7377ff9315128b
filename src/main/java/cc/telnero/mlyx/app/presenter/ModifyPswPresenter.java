/*
 * Submits a password change and reports the untyped reply to the view.
 */
package cc.telnero.mlyx.app.presenter;

import cc.telnero.mlyx.app.view.ModifyPswView;

import com.symetec.okmaster.base.BasePresent;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import io.reactivex.functions.Consumer;

public class ModifyPswPresenter extends BasePresent<ModifyPswView> {

    /**
     * dynamic is the encrypted JSON of the old, new and confirmed passwords.
     */
    public void submitPsw(String token, String dynamic) {
        // dynamic is passed through unchanged, so any encryption happens before this call. The
        // body adds only the token and the fixed client fields.
        add(RetrofitFactory.getInstance().getApiService().modifyPsw(JsonBody.of(token, "dynamic", dynamic)), new Consumer<HttpRespond>() {
            @Override
            public void accept(HttpRespond respond) throws Exception {
                view.onSubmitFinish(respond);
            }
        });
    }
}
