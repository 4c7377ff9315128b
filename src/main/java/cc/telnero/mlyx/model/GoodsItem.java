/*
 * Describes one goods item of a list as fifteen text fields and nothing else: each getter returns
 * its field and each setter replaces it. Every field is a String, so Java serialization of an item
 * needs nothing beyond this class. Fields start as null, so a list row must cope with any of them
 * being missing.
 */
package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * A goods item of a list. Prices and amounts are decimal text ("19.90"); shop_type is "B" (Tmall),
 * "C" (Taobao), "JD" or "PDD". data_source is sent back with the detail request. local_search is "1"
 * for items built on the device from a third-party search page.
 */
public class GoodsItem implements Serializable {
    private String id;
    private String num_iid;
    private String title;
    /**
     * Money fields are text. "9.90" and "19.90" compare wrongly as strings because '9' sorts after
     * '1', so parse them before sorting or subtracting.
     */
    private String price;
    private String pic_url;
    private String coupon_price;
    private String coupon_money;
    private String sale_num;
    private String commission;
    private String commission_rate;
    private String group_leader_commission;
    /**
     * Compare shop_type with "B".equals(getShop_type()), which returns false instead of throwing
     * when the field is null.
     */
    private String shop_type;
    private String coupon_end_time;
    /**
     * data_source is the only field without a setter, so a caller cannot change the value that
     * goes back with the detail request.
     */
    private String data_source;
    /**
     * Test local_search with "1".equals(getLocal_search()); a null value then counts as not local
     * instead of throwing.
     */
    private String local_search;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getGroup_leader_commission() {
        return group_leader_commission;
    }

    public void setGroup_leader_commission(String group_leader_commission) {
        this.group_leader_commission = group_leader_commission;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getData_source() {
        return data_source;
    }

    public String getLocal_search() {
        return local_search;
    }

    public void setLocal_search(String local_search) {
        this.local_search = local_search;
    }
}
