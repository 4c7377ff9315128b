package com.symetec.okmaster.model;

/**
 * A flash sale time slot: id is its start ("10:00") and names it to getFlashGoodsList; isover is
 * "1" once the next slot began, as FlashSaleChildAdapter takes it.
 */
public class TimeSalesBean {
    public String id;
    public String isover;
}
