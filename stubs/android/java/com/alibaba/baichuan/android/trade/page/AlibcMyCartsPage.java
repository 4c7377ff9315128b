// Stand-in for the Alibaba trade SDK, which can't be had here: the signed-in user's cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String toString() {
        return "cart page";
    }
}
