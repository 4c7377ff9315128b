package com.symetec.okmaster.model;

/**
 * A server time ticket: ID names it and Val is its value; login builds its token from both.
 */
public class TimeStampBean {
    public String ID;
    public String Val;
}
