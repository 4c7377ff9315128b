// Stand-in for the Alibaba trade SDK, which can't be had here: the result of a finished trade.
// The stand-in never finishes one, so it never makes one.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
