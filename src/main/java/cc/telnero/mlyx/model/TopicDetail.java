package cc.telnero.mlyx.model;

import java.util.ArrayList;

/**
 * The goods of a topic and the link for sharing it.
 */
public class TopicDetail {
    private ArrayList<GoodsItem> items;
    private String topic_share_url;

    public ArrayList<GoodsItem> getItems() {
        return items;
    }

    public String getTopic_share_url() {
        return topic_share_url;
    }
}
