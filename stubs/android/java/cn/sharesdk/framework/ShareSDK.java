// Stand-in for ShareSDK, which the registry does not serve: hands out the platforms by name and
// keeps the last share, since nothing can be sent to a platform here.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static String lastPlatformName;
    private static Platform.ShareParams lastShareParams;

    /** The platform of that NAME, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        lastPlatformName = platform.getName();
        lastShareParams = params;
    }

    /** The NAME of the platform last shared to, or null. */
    public static synchronized String getLastPlatformName() {
        return lastPlatformName;
    }

    /** What was last shared, or null. */
    public static synchronized Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }
}
