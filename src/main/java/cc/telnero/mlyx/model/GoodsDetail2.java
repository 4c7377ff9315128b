/*
 * Holds everything the detail of one goods item needs as plain text fields plus three lists, and
 * has no logic of its own. No field has an initializer, so a field that was never assigned stays
 * null, and callers must check it before parsing or iterating. Getters hand out the stored lists
 * themselves, so changing a returned list changes this object. As it is Serializable, Java
 * serialization of it succeeds only if every BuyerNotice in lately_buy_users is serializable too.
 */
package cc.telnero.mlyx.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The full detail of a goods item. Prices and amounts are decimal text ("19.90"); shop_type is
 * "B" (Tmall), "C" (Taobao), "JD" or "PDD"; coupon_end_time is a date-time text.
 */
public class GoodsDetail2 implements Serializable {
    /**
     * id, num_iid, commission_rate, group_leader_commission, coupon_end_time, intro and the three
     * lists have no setter, so code outside the class can only read them.
     */
    private String id;
    private String num_iid;
    private String title;
    /**
     * Prices are text, so comparing them as strings puts them in the wrong order:
     * "9.90".compareTo("19.90") is positive because '9' sorts after '1'. Parse them before
     * comparing or doing arithmetic.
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
     * Test shop_type with "B".equals(getShop_type()) rather than ==, which compares references;
     * equals also returns false instead of throwing when the field is null.
     */
    private String shop_type;
    private String coupon_end_time;
    private String buy_url;
    private String share_url;
    private String tao_kou_ling;
    private String intro;
    /**
     * Each list may be null rather than empty when nothing has assigned it.
     */
    private ArrayList<String> small_images;
    private ArrayList<String> desc_images;
    private ArrayList<BuyerNotice> lately_buy_users;

    public String getId() {
        return id;
    }

    public String getNum_iid() {
        return num_iid;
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

    public String getGroup_leader_commission() {
        return group_leader_commission;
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

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTao_kou_ling() {
        return tao_kou_ling;
    }

    public void setTao_kou_ling(String tao_kou_ling) {
        this.tao_kou_ling = tao_kou_ling;
    }

    public String getIntro() {
        return intro;
    }

    public ArrayList<String> getSmall_images() {
        return small_images;
    }

    public ArrayList<String> getDesc_images() {
        return desc_images;
    }

    public ArrayList<BuyerNotice> getLately_buy_users() {
        return lately_buy_users;
    }
}
