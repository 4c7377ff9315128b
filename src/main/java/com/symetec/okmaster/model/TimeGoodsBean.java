/*
 * A timed-sale goods item read only through getters: a picture address, a title, and two prices
 * kept as strings, reserve_price and zk_final_price.
 */
package com.symetec.okmaster.model;

public class TimeGoodsBean {
    private String pic_url;
    private String title;
    private String reserve_price;
    private String zk_final_price;

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }
}
