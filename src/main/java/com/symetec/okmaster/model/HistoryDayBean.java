package com.symetec.okmaster.model;

import java.util.List;

/**
 * The goods browsed on one day.
 */
public class HistoryDayBean {
    public String date;
    public List<ProductBean> list;
}
