package com.symetec.okmaster.model;

import java.io.Serializable;
import java.util.List;

/**
 * A points store item in full. price and point are whole-number strings, price "0" or empty
 * meaning points only; goodsNumber is the stock, times the limit per user, orders the exchanges
 * so far, content the HTML description.
 */
public class IntegralGoodsInfoBean implements Serializable {
    private String ID;
    private String name;
    private String mainPic;
    private List<String> multiPic;
    private String price;
    private String point;
    private String goodsNumber;
    private String times;
    private String orders;
    private String content;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getMainPic() {
        return mainPic;
    }

    public List<String> getMultiPic() {
        return multiPic;
    }

    public String getPrice() {
        return price;
    }

    public String getPoint() {
        return point;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getTimes() {
        return times;
    }

    public String getOrders() {
        return orders;
    }

    public String getContent() {
        return content;
    }
}
