// Stand-in for the Alibaba trade SDK, which can't be had here: the result of its start.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
