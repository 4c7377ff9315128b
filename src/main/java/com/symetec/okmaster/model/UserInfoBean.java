package com.symetec.okmaster.model;

/**
 * The member: sex 0 unknown, 1 male, 2 female; code is the invite code; headImg is the stored
 * avatar path and headImgUrl its address; memberType 0 member, 1 partner; auditStateVal is the
 * partner application state (1 approved, 3 and 4 pending or refused, told by auditState).
 */
public class UserInfoBean {
    public String userName;
    public String nickName;
    public String trueName;
    public int sex;
    public String birthday;
    public String mobileStr;
    public String code;
    public String headImg;
    public String headImgUrl;
    public int memberType;
    public String payNum;
    public String payName;
    public String balance;
    public String unbalance;
    public String fansNum;
    public String lastMonth;
    public String thisMonth;
    public String thisDay;
    public int hasTbAuthorized;
    public int auditStateVal;
    public String auditState;
}
