/*
 * Bundles the promoter's profit as one settled total plus four periods. Each period has an order
 * count, a paid commission, a settled commission and a PlatformData with the same figures per
 * platform. The class only stores and returns these values; it neither sums them nor checks that
 * the per-platform figures add up to the period's totals. No field has a setter or initializer, so
 * each is null until filled, and a period's PlatformData must be checked before use.
 */
package cc.telnero.mlyx.model;

/**
 * The promoter's profit: the settled total and, for today, yesterday, this month and last month, the totals and the per-platform figures.
 */
public class ProfitSummary {
    /**
     * This is the only figure not tied to a period.
     */
    private String total_settle_commission;
    private String today_order_num;
    private String today_paid_commission;
    private String today_settle_commission;
    /**
     * Each period's PlatformData is a separate object, so it may be null even when that period's
     * three text totals are present.
     */
    private PlatformData today_data;
    private String yesterday_order_num;
    private String yesterday_paid_commission;
    private String yesterday_settle_commission;
    private PlatformData yesterday_data;
    /**
     * Month totals are text like the daily ones. Parse them before comparing, since string order
     * puts "100.00" before "99.00".
     */
    private String current_month_order_num;
    private String current_month_paid_commission;
    private String current_month_settle_commission;
    private PlatformData current_month_data;
    private String before_month_order_num;
    private String before_month_paid_commission;
    private String before_month_settle_commission;
    private PlatformData before_month_data;

    public String getTotal_settle_commission() {
        return total_settle_commission;
    }

    public String getToday_order_num() {
        return today_order_num;
    }

    public String getToday_paid_commission() {
        return today_paid_commission;
    }

    public String getToday_settle_commission() {
        return today_settle_commission;
    }

    public PlatformData getToday_data() {
        return today_data;
    }

    public String getYesterday_order_num() {
        return yesterday_order_num;
    }

    public String getYesterday_paid_commission() {
        return yesterday_paid_commission;
    }

    public String getYesterday_settle_commission() {
        return yesterday_settle_commission;
    }

    public PlatformData getYesterday_data() {
        return yesterday_data;
    }

    public String getCurrent_month_order_num() {
        return current_month_order_num;
    }

    public String getCurrent_month_paid_commission() {
        return current_month_paid_commission;
    }

    public String getCurrent_month_settle_commission() {
        return current_month_settle_commission;
    }

    public PlatformData getCurrent_month_data() {
        return current_month_data;
    }

    public String getBefore_month_order_num() {
        return before_month_order_num;
    }

    public String getBefore_month_paid_commission() {
        return before_month_paid_commission;
    }

    public String getBefore_month_settle_commission() {
        return before_month_settle_commission;
    }

    public PlatformData getBefore_month_data() {
        return before_month_data;
    }
}
