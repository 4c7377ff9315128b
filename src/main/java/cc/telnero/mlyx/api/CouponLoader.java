package cc.telnero.mlyx.api;

import android.text.TextUtils;

import java.lang.reflect.Type;

import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.net.ApiCallback;

/**
 * Loads the app's start configuration (ApiService.getInitData) outside a screen, e.g. from the
 * splash. Set the callback and the type to parse into, then call requestConfig; the callback runs
 * on the main thread. A loaded config keeps the stored splash bitmap while its image URL is
 * unchanged, and is marked for a new download (needRefresh) otherwise, as MainActivity reads it.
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
                if (result instanceof ApiResponse && ((ApiResponse) result).getData() instanceof ConfigData) {
                    keepSplashBitmap((ConfigData) ((ApiResponse) result).getData());
                }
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

    private static void keepSplashBitmap(ConfigData config) {
        ConfigData stored = UserManager.getConfigData();
        if (stored != null && stored.getApp_init() != null && config.getApp_init() != null
                && !TextUtils.isEmpty(stored.getBitmap())
                && TextUtils.equals(stored.getApp_init().getImg_url(), config.getApp_init().getImg_url())) {
            config.setBitmap(stored.getBitmap());
            config.setNeedRefresh(false);
        } else {
            config.setNeedRefresh(true);
        }
    }
}
