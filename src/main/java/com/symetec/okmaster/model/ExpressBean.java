package com.symetec.okmaster.model;

import java.util.List;

/**
 * The delivery of an order and its tracking steps, newest first.
 */
public class ExpressBean {
    public String expressPic;
    public String expressName;
    public String expressNo;
    public String expressTel;
    public List<InfoBean> infoList;

    public static class InfoBean {
        public String time;
        public String content;
    }
}
