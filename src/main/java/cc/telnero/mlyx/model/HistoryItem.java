package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * One row of the browsing history: either a day heading (date set, goods null) or a goods item
 * viewed on that day.
 */
public class HistoryItem implements Serializable {
    private String date;
    private GoodsItem goods;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public GoodsItem getGoods() {
        return goods;
    }

    public void setGoods(GoodsItem goods) {
        this.goods = goods;
    }
}
