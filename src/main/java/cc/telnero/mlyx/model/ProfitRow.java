package cc.telnero.mlyx.model;

/**
 * One row of the profit table. time is the period ("0" today, "-1" yesterday, "30" this month,
 * "-30" last month), platform "all", "tb", "jd" or "pdd"; profitMaybe is the paid (estimated)
 * commission and profitSettle the settled one.
 */
public class ProfitRow {
    private String time;
    private String platform;
    private String orderNum;
    private String profitMaybe;
    private String profitSettle;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getProfitMaybe() {
        return profitMaybe;
    }

    public void setProfitMaybe(String profitMaybe) {
        this.profitMaybe = profitMaybe;
    }

    public String getProfitSettle() {
        return profitSettle;
    }

    public void setProfitSettle(String profitSettle) {
        this.profitSettle = profitSettle;
    }
}
