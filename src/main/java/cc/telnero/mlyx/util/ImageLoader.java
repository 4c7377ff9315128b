package cc.telnero.mlyx.util;

import com.squareup.picasso.Picasso;

import cc.telnero.mlyx.AppApplication;
import cc.telnero.mlyx.R;

/**
 * The app's image loader: Picasso on the application context, plus the shop marks shown beside
 * prices and titles.
 */
public class ImageLoader {

    /**
     * The shared Picasso instance, e.g. getInstance().load(url).into(imageView).
     */
    public static Picasso getInstance() {
        return Picasso.with(AppApplication.getInstance());
    }

    /**
     * The source mark of a shop type: "B" Tmall, "JD", "PDD", anything else Taobao.
     */
    public static int getShopIcon(String shopType) {
        if ("B".equals(shopType)) {
            return R.mipmap.ic_from_tmall;
        } else if ("JD".equals(shopType)) {
            return R.mipmap.ic_from_jd;
        } else if ("PDD".equals(shopType)) {
            return R.mipmap.ic_from_pdd;
        }
        return R.mipmap.ic_from_tb;
    }

    /**
     * The platform name of a shop type, the same mapping as getShopIcon.
     */
    public static String getShopName(String shopType) {
        if ("B".equals(shopType)) {
            return "天猫";
        } else if ("JD".equals(shopType)) {
            return "京东";
        } else if ("PDD".equals(shopType)) {
            return "拼多多";
        }
        return "淘宝";
    }
}
