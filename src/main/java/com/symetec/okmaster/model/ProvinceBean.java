package com.symetec.okmaster.model;

import java.util.List;

/**
 * A province and its cities; the region picker shows its name.
 */
public class ProvinceBean {
    public int id;
    public String name;
    public List<CityBean> cityBeans;

    @Override
    public String toString() {
        return name;
    }
}
