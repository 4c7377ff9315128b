/*
 * Checks the member's promotion screens. The first test counts the recommendations on each page of
 * MyPromotionActivity, finding the pages by their type argument. The second reads the invite QR
 * code back from its image with ZXing and shares it to WeChat through the share library.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;
import cc.telnero.mlyx.app.fragment.PromotionPageFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPromotionActivityTest extends CentreSignedIn {

    @Test
    public void promotionListsAllDirectAndIndirectRecommendations() {
        TabActivity tabs = signIn("13800000000");
        MyPromotionActivity promotion = click(tabs, R.id.rl_myfans, MyPromotionActivity.class);
        // Page 1 holds all 10, which is page 2's 6 plus page 3's 4.
        assertEquals(10, list(page(promotion, PromotionPageFragment.class, 1, "type")).getAdapter().getItemCount());
        assertEquals(6, list(page(promotion, PromotionPageFragment.class, 2, "type")).getAdapter().getItemCount());
        assertTrue(row(list(page(promotion, PromotionPageFragment.class, 2, "type")), 0).startsWith("阿杰|138****0001|"));
        ((ViewPager) promotion.findViewById(R.id.vp_promotion_type)).setCurrentItem(2);
        SplashActivityTest.settle();
        assertEquals(4, list(page(promotion, PromotionPageFragment.class, 3, "type")).getAdapter().getItemCount());
    }

    @Test
    public void shareRecommendShowsTheInviteLinkAsQrAndSharesIt() throws Exception {
        TabActivity tabs = signIn("13800000000");
        ShareRecommendActivity share = click(tabs, R.id.rl_invite2, ShareRecommendActivity.class);
        // The image view's drawable is a BitmapDrawable holding the generated QR bitmap.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels copies the bitmap as ARGB ints row by row, with the width as stride, which is
        // the layout RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes the
        // text.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link points at the test server and carries the member's code MLYX01.
        assertEquals(server.url("/share/register?code=MLYX01"), link);

        // Write access to external storage is granted first so the share is not held up waiting
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.rl_share_wx).performClick();
        // getLastShare reports the share just made, so its platform and media type can be checked.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertTrue(ShareAction.getLastShare().getMedia() instanceof UMImage);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
