// Stand-in for the Alibaba trade SDK, which can't be had here: the promoter parameters a trade
// page is opened with.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    /** The promoter's position id. */
    public String pid;
}
