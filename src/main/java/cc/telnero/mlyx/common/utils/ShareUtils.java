/*
 * Sends a bitmap to one social platform through the Umeng ShareAction builder and reports how it
 * ended with short toasts on the given activity. shareWithPic builds the action and attaches the
 * listener from getShareListener, so every share goes through the same outcome toasts.
 */
package cc.telnero.mlyx.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.symetec.okmaster.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    /**
     * Shares the picture to platform; the outcome is toasted.
     */
    public static void shareWithPic(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        // The callback is set on the action before share() is called, so the listener is in place
        // when the outcome arrives.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(getShareListener(activity))
                .share();
    }

    /**
     * A share callback that toasts success, failure and cancelling.
     */
    public static UMShareListener getShareListener(final Activity activity) {
        return new UMShareListener() {
            // Nothing is shown when a share starts; only its end is toasted.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort(activity, "分享取消");
            }
        };
    }
}
