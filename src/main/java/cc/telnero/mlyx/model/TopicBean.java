package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * A page of an activity topic: its goods, its hot goods and its banner picture.
 */
public class TopicBean {
    private ArrayList<GoodsItem> items;
    private ArrayList<GoodsItem> hot_items;
    private String topic_detail_pic;

    public ArrayList<GoodsItem> getItems() {
        return items;
    }

    public ArrayList<GoodsItem> getHot_items() {
        return hot_items;
    }

    public String getTopic_detail_pic() {
        return topic_detail_pic;
    }
}
