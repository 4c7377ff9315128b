/*
 * Holds one order as seven read-only text fields. None has a setter or initializer, so each is
 * null until something outside the class's methods sets it.
 */
package cc.telnero.mlyx.model;

/**
 * One order that earned commission: its number, goods, amount paid, commission, status and time.
 */
public class Order {
    private String order_sn;
    private String title;
    private String pic_url;
    /**
     * money and commission are text; parse them before summing several orders.
     */
    private String money;
    private String commission;
    private String status;
    private String create_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getMoney() {
        return money;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
