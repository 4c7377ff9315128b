// Stand-in for the Alibaba trade SDK, which can't be had here: its start reports success at once,
// so that the calling code runs on.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static boolean initialised;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialised = true;
        callback.onSuccess();
    }

    /** Tears the SDK down; it has to be started again before use. */
    public static void destory() {
        initialised = false;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
