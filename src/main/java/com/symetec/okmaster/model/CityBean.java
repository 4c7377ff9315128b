package com.symetec.okmaster.model;

import java.util.List;

/**
 * A city and its districts; the region picker shows its name.
 */
public class CityBean {
    public int id;
    public String name;
    public List<AreaBean> areaBeans;

    @Override
    public String toString() {
        return name;
    }
}
