/*
 * A brand with its icon address, name and remark text.
 */
package com.symetec.okmaster.model;

public class BrandBean {
    public int id;
    public String iconUrl;
    public String name;
    public String remark;
}
