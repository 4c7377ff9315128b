package com.symetec.okmaster.model;

/**
 * A member the user recommended.
 */
public class PromotionBean {
    public String nickName;
    public String mobile;
    public String time;
}
