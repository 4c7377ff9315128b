package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * A page of orders with the totals over all orders matching the filters.
 */
public class OrderListData {
    private ArrayList<Order> list;
    private String total_num;
    private String total_money;
    private String total_commission;

    public ArrayList<Order> getList() {
        return list;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_commission() {
        return total_commission;
    }
}
