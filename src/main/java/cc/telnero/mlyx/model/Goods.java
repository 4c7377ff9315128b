package cc.telnero.mlyx.model;

import java.io.Serializable;

/**
 * A goods topic: its id, name, picture and how many goods it holds.
 */
public class Goods implements Serializable {
    private String topic_id;
    private String topic_name;
    private String pic_url;
    private String item_num;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getItem_num() {
        return item_num;
    }
}
