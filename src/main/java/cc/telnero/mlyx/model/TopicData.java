package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * A page of a topic: its goods, its description and its banner picture.
 */
public class TopicData {
    private ArrayList<GoodsItem> items;
    private String topic_desc;
    private String topic_detail_pic;

    public ArrayList<GoodsItem> getItems() {
        return items;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public String getTopic_detail_pic() {
        return topic_detail_pic;
    }
}
