package com.symetec.okmaster.model;

import java.util.List;

/**
 * The topic screen header: the main topic, the best topics and the hot topics.
 */
public class TopicHeadBean {
    public TopicBean main;
    public List<TopicBean> best;
    public List<TopicBean> hot;
}
