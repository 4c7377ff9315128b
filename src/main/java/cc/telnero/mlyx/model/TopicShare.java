package cc.telnero.mlyx.model;

/**
 * The link for sharing a topic.
 */
public class TopicShare {
    private String topic_share_url;

    public String getTopic_share_url() {
        return topic_share_url;
    }
}
