package cc.telnero.mlyx.api;

import java.lang.reflect.Type;

import cc.telnero.mlyx.net.ApiCallback;

/**
 * Loads the app's start configuration (ApiService.getInitData) outside a screen, e.g. from the
 * splash. Set the callback and the type to parse into, then call requestConfig; the callback runs
 * on the main thread.
 */
public class CouponLoader {

    private ApiCallback callback;
    private Type type;

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void requestConfig() {
        final ApiCallback target = callback;
        ApiDispatcher.create(type, new cc.telnero.mlyx.callback.ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (target != null) {
                    target.onSuccess(result);
                }
            }

            @Override
            public void onError(String code, Throwable throwable) {
                if (target != null) {
                    target.onFailure(code, throwable);
                }
            }
        }).getInitData();
    }
}
