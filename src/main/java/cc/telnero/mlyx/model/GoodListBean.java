package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * A page of the good-goods list: its goods, the topics shown above them and the banner picture.
 */
public class GoodListBean {
    private ArrayList<GoodsItem> items;
    private ArrayList<Goods> topics;
    private String topic_detail_pic;

    public ArrayList<GoodsItem> getItems() {
        return items;
    }

    public ArrayList<Goods> getTopics() {
        return topics;
    }

    public String getTopic_detail_pic() {
        return topic_detail_pic;
    }
}
