package cc.telnero.mlyx.model;

import java.util.HashMap;

/**
 * One item of a third-party search answer: id, title, picture, discounted price, coupon amount,
 * sales of 30 days, commission rate and campaign rates (percent), shop kind ("1" Tmall) and the
 * coupon's end date.
 */
public class SearchPageItem {
    private String auctionId;
    private String title;
    private String pictUrl;
    private String zkPrice;
    private String couponAmount;
    private String biz30day;
    private String tkRate;
    private HashMap<String, String> tkSpecialCampaignIdRateMap;
    private String userType;
    private String couponEffectiveEndTime;

    public String getAuctionId() {
        return auctionId;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getZkPrice() {
        return zkPrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getBiz30day() {
        return biz30day;
    }

    public String getTkRate() {
        return tkRate;
    }

    public HashMap<String, String> getTkSpecialCampaignIdRateMap() {
        return tkSpecialCampaignIdRateMap;
    }

    public String getUserType() {
        return userType;
    }

    public String getCouponEffectiveEndTime() {
        return couponEffectiveEndTime;
    }
}
