/*
 * Groups nine read-only text figures, three per platform (Taobao, Jingdong, Pinduoduo): an order
 * count, a paid commission and a settled commission. Nothing here sums them. A total across
 * platforms needs each value parsed, and any of them may be null.
 */
package cc.telnero.mlyx.model;

/**
 * Order count, paid commission and settled commission of one period, per platform.
 */
public class PlatformData {
    /**
     * Order counts are text too, so "9" + "12" concatenates to "912"; parse them to integers
     * before adding.
     */
    private String taobao_order_num;
    private String taobao_paid_commission;
    private String taobao_settle_commission;
    private String jingdong_order_num;
    private String jingdong_paid_commission;
    private String jingdong_settle_commission;
    private String pinduoduo_order_num;
    private String pinduoduo_paid_commission;
    private String pinduoduo_settle_commission;

    public String getTaobao_order_num() {
        return taobao_order_num;
    }

    public String getTaobao_paid_commission() {
        return taobao_paid_commission;
    }

    public String getTaobao_settle_commission() {
        return taobao_settle_commission;
    }

    public String getJingdong_order_num() {
        return jingdong_order_num;
    }

    public String getJingdong_paid_commission() {
        return jingdong_paid_commission;
    }

    public String getJingdong_settle_commission() {
        return jingdong_settle_commission;
    }

    public String getPinduoduo_order_num() {
        return pinduoduo_order_num;
    }

    public String getPinduoduo_paid_commission() {
        return pinduoduo_paid_commission;
    }

    public String getPinduoduo_settle_commission() {
        return pinduoduo_settle_commission;
    }
}
