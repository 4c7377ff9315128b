/*
 * Pairs a list of news titles with a list of goods.
 */
package com.symetec.okmaster.model;

import java.util.List;

public class NewsAndGoodsBean {
    public List<NewsBean> news;
    public List<ProductBean> goods;

    public static class NewsBean {
        public String title;
    }
}
