package cc.telnero.mlyx.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A moments post about a goods item: the share text, its pictures, the item's id and platform and
 * its price after the coupon.
 */
public class GoodsDetail3 implements Serializable {
    private String num_iid;
    private String mall_platform;
    private String content;
    private ArrayList<String> pics;
    private String coupon_price;

    public String getNum_iid() {
        return num_iid;
    }

    public String getMall_platform() {
        return mall_platform;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public String getCoupon_price() {
        return coupon_price;
    }
}
