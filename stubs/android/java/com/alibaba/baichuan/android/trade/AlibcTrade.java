// Stand-in for the Alibaba trade SDK, which can't be had here: there is no trade app or trade
// service to open a page in, so show() keeps what it was asked to open and reports that through
// the callback's onFailure, and the calling code goes on with its own fallback.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** The failure code show() reports: no trade app is here. */
    public static final int NO_TRADE_APP = -1;

    private static AlibcBasePage lastPage;
    private static AlibcShowParams lastShowParams;
    private static AlibcTaokeParams lastTaokeParams;
    private static Map<String, String> lastExParams;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> exParams,
                            AlibcTradeCallback callback) {
        lastPage = page;
        lastShowParams = showParams;
        lastTaokeParams = taokeParams;
        lastExParams = exParams;
        callback.onFailure(NO_TRADE_APP, "no trade app here to open " + page);
    }

    /** The page the last show() asked for, or null. */
    public static AlibcBasePage getLastPage() {
        return lastPage;
    }

    public static AlibcShowParams getLastShowParams() {
        return lastShowParams;
    }

    public static AlibcTaokeParams getLastTaokeParams() {
        return lastTaokeParams;
    }

    public static Map<String, String> getLastExParams() {
        return lastExParams;
    }
}
