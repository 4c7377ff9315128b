/*
 * A topic with an id, a title and a picture address.
 */
package com.symetec.okmaster.model;

public class TopicBean {
    public int id;
    public String title;
    public String picUrl;
}
