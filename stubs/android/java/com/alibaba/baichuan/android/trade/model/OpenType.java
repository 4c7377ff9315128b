// Stand-in for the Alibaba trade SDK, which can't be had here: how a trade page would open.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native, H5
}
