// Stand-in for the Alibaba trade SDK, which can't be had here: how AlibcTrade.show would open a
// page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean closeOnBack;

    public AlibcShowParams(OpenType openType, boolean closeOnBack) {
        this.openType = openType;
        this.closeOnBack = closeOnBack;
    }

    public OpenType getOpenType() {
        return openType;
    }

    public boolean isCloseOnBack() {
        return closeOnBack;
    }
}
