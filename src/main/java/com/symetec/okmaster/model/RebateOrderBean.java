/*
 * A rebate order record: its id, title, amount as text and time.
 */
package com.symetec.okmaster.model;

public class RebateOrderBean {
    public int recordId;
    public String title;
    public String amount;
    public String time;
}
