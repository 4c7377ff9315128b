/*
 * Holds current and not-yet-arrived money as text, together with the balance records.
 */
package com.symetec.okmaster.model;

import java.util.List;

public class MyRebateBean {
    public String currentMoney;
    public String notArrivedMoney;
    public List<RebateBean> rebateBeans;
}
