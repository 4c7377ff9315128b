package com.symetec.okmaster.model;

/**
 * A balance record (rebate or withdrawal): typeVal is its state text, currentAmount the balance
 * after it.
 */
public class RebateBean {
    public String tradeCode;
    public String time;
    public String typeVal;
    public double amount;
    public double currentAmount;
}
