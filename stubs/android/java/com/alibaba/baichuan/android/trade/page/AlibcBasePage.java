// Stand-in for the Alibaba trade SDK, which can't be had here: a page AlibcTrade.show can be asked
// to open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
