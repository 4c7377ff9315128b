package com.symetec.okmaster.model;

/**
 * Income figures as display strings: amounts such as "12.50", the *Num fields are order counts.
 */
public class InComeBean {
    public String balance;
    public String lastMonth;
    public String thisMonth;
    public String thisMonthOver;
    public String thisDayNum;
    public String thisDay;
    public String yesterDayNum;
    public String yesterDay;
}
