package com.symetec.okmaster.model;

/**
 * A shop goods item. ishui is 0 for goods without a coupon; otherwise quan is the coupon amount
 * and youhui the price after it. fanyong is the rebate and jifen the points for buying it.
 */
public class ProductBean {
    private String ID;
    private String pict_url;
    private String title;
    private int volume;
    private String usertype;
    private int ishui;
    private String youhui;
    private String zk_final_price;
    private String zk_final_price_wap;
    private String quan;
    private String click_url;
    private String coupon_click_url;
    private String extraShareUrl;
    private double fanyong;
    private int jifen;

    public String getID() {
        return ID;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public int getVolume() {
        return volume;
    }

    public String getUsertype() {
        return usertype;
    }

    public int getIshui() {
        return ishui;
    }

    public String getYouhui() {
        return youhui;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getZk_final_price_wap() {
        return zk_final_price_wap;
    }

    public String getQuan() {
        return quan;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getExtraShareUrl() {
        return extraShareUrl;
    }

    public double getFanyong() {
        return fanyong;
    }

    public int getJifen() {
        return jifen;
    }
}
