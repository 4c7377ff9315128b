package com.symetec.okmaster.model;

/**
 * Withdrawal terms: the cash available, the fee per withdrawal, the limits, and the Alipay
 * name and account last used.
 */
public class WithdrawBean {
    public String withdrawCash;
    public double withdrawCost;
    public double lowestCash;
    public double highestCash;
    public String payName;
    public String payNo;
}
