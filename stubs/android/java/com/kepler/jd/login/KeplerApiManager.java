// Stand-in for the JD Kepler SDK, which can't be had here: its start reports success at once, so
// that the calling code runs on; there is no JD app here, so opening a page reports that it has
// to be opened as a web page (status 3), which the caller does itself.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static String appKey;
    private static final WebViewService webViewService = new WebViewService();

    public static void asyncInitSdk(Application application, String key, String secret, AsyncInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }

    public static WebViewService getWebViewService() {
        return webViewService;
    }

    /** Opens JD pages. */
    public static class WebViewService {
        private String lastUrl;

        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            lastUrl = url;
            action.onStatus(OpenAppAction.OPEN_AS_WAP, url);
        }

        /** The URL last asked for, or null. */
        public String getLastUrl() {
            return lastUrl;
        }
    }
}
