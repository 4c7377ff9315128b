// Stand-in for the JD Kepler SDK, which can't be had here: its start reports success at once, so
// that the calling code runs on.
package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {
    private static String appKey;

    public static void asyncInitSdk(Application application, String key, String secret, AsyncInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }
}
