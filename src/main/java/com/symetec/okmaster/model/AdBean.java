package com.symetec.okmaster.model;

/**
 * An advert slot: picUrl is the picture; a tap follows type (1 a web page at link, 2 goods whose
 * id is link, 0 nothing).
 */
public class AdBean {
    public String picUrl;
    public int type;
    public String link;
}
