package com.symetec.okmaster.model;

/**
 * A points order: state 0 awaiting shipment, 1 shipped, 2 received; integral and price are the
 * totals for num items.
 */
public class OrderBean {
    public int id;
    public String orderNo;
    public int state;
    public String userName;
    public String phoneNum;
    public String address;
    public String zipCode;
    public String picUrl;
    public String title;
    public String time;
    public String remark;
    public int integral;
    public int num;
    public int price;
}
