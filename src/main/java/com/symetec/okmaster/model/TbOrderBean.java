package com.symetec.okmaster.model;

/**
 * A shop order: payment is the amount paid, price the price after coupon (0 when there was no
 * coupon), userIntegral the points it brings.
 */
public class TbOrderBean {
    public int id;
    public String orderNo;
    public String stateText;
    public String productName;
    public String picUrl;
    public String payment;
    public double price;
    public int userIntegral;
}
