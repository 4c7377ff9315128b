/*
 * A topic's title, content and date, with the goods it lists.
 */
package com.symetec.okmaster.model;

import java.util.List;

public class TopicContentBean {
    public String title;
    public String content;
    public String date;
    public List<ProductBean> list;
}
