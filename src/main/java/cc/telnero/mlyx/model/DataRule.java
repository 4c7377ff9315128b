package cc.telnero.mlyx.model;

/**
 * Tells how to read goods from a third-party page: each value is the name of the key that holds
 * that field in one item of the page, except shop_type, which is the shop type itself ("1" for a
 * Tmall shop).
 */
public class DataRule {
    private String id;
    private String num_iid;
    private String title;
    private String price;
    private String pic_url;
    private String coupon_money;
    private String sale_num;
    private String item_rate_first;
    private String item_rate_second;
    private String shop_type;

    public String getId() {
        return id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getItem_rate_first() {
        return item_rate_first;
    }

    public String getItem_rate_second() {
        return item_rate_second;
    }

    public String getShop_type() {
        return shop_type;
    }
}
