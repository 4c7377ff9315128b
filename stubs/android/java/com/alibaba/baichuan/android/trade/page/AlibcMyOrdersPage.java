// Stand-in for the Alibaba trade SDK, which can't be had here: the signed-in user's orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }

    @Override
    public String toString() {
        return "orders page (status " + status + (allOrders ? ", all orders)" : ")");
    }
}
