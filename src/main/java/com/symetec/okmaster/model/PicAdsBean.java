package com.symetec.okmaster.model;

import java.util.List;

/**
 * The home picture adverts: one on the left, two on the right.
 */
public class PicAdsBean {
    public List<AdBean> oneLeft;
    public List<AdBean> twoRight;
}
