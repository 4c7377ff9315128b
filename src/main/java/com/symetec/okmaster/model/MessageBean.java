package com.symetec.okmaster.model;

/**
 * A message, or in the type list a message type (type and title).
 */
public class MessageBean {
    public String ID;
    public int type;
    public String title;
    public String content;
    public String time;
}
