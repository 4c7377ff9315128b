/*
 * Opens the share screen from a goods page and checks what it builds: the template text, the
 * estimated reward, the picture choice, and what each share target receives. The template changes
 * with the link and share-code switches of the settings screen and with the item's platform.
 * Shares are read from ShareSDK's last recorded params. A tap that shares nothing leaves those
 * params as the same object.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest extends WithServer {

    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    /** The share screen opened from the goods page of a Taobao item by its share button. */
    private static ShareActivity openFromGoodsPage(String numIid) {
        // The goods page gets the item id as its only extra. Its share button only records a start
        // request, which then builds the share screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        open.putExtra("id", numIid);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        SplashActivityTest.settle();
        details.findViewById(R.id.goods_details_share).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, Shares.started(ShareActivity.class)).setup().get();
        // Waits until the preview image is set, so callers read a filled screen.
        Shares.await(() -> ((ImageView) share.findViewById(R.id.preview_iv)).getDrawable() != null);
        return share;
    }

    private static String text(ShareActivity share) {
        return ((EditText) share.findViewById(R.id.share_content_et)).getText().toString();
    }

    /**
     * Positions used by these tests: 0 copies the text, 2 shares to WeChat Moments, 3 shares to
     * QQ.
     */
    private static void tapTarget(ShareActivity share, int position) {
        RecyclerView platforms = share.findViewById(R.id.share_platform_rv);
        platforms.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void goodsShareSendsPosterWithLinkQrTemplateTextAndChosenPictures() throws Exception {
        Shares.signIn("13800000001");
        // Storage permission is granted here. The second test leaves it out to check that a target
        // then shares nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity share = openFromGoodsPage("590000007919");
        String text = "夏季新款雪纺连衣裙女中长款气质显瘦碎花裙\n【在售价】89.00元\n【券后价】59.00元\n【优惠券】30元\n"
                + "-----------------\n复制这条消息￥3F0C5A31￥，打开手机淘宝即可领券购买\n"
                + "下单链接：https://uland.taobao.com/coupon/edetail?itemId=590000007919&pid=mm_1000_2000_3002";
        assertEquals(text, text(share));
        assertEquals("推广员预估奖励￥5.90", ((TextView) share.findViewById(R.id.profit_tv)).getText().toString());

        // The main picture and the two extra pictures; the second extra is chosen.
        RecyclerView images = share.findViewById(R.id.image_rv);
        // Tapping position 2 picks the second extra picture. The count then reads 2, so one
        // picture was already chosen before the tap.
        assertEquals(3, images.getAdapter().getItemCount());
        images.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("已选2张", ((TextView) share.findViewById(R.id.select_count_tv)).getText().toString());

        // QQ gets the poster and the chosen picture, no text; the text is on the clipboard.
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        tapTarget(share, 3);
        Platform.ShareParams qq = Shares.nextShare(before);
        assertEquals(QQ.NAME, ShareSDK.getLastPlatformName());
        // QQ gets empty text and two image paths: the poster first, then a picture file. The
        // template text goes to the clipboard instead.
        assertEquals("", qq.getText());
        assertEquals(2, qq.getImageArray().length);
        assertEquals(qq.getImagePath(), qq.getImageArray()[0]);
        // The poster's QR code holds the goods share link with the invite code, not the order link
        // from the text.
        assertEquals(server.url("/share/goods?num_iid=590000007919&invite_code=AJ2017"),
                Shares.decodeQr(BitmapFactory.decodeFile(qq.getImagePath())));
        assertTrue(new File(qq.getImageArray()[1]).length() > 0);
        assertEquals(text, share.getClipboardText());

        // Moments keeps the text as edited; "copy" only copies it.
        ((EditText) share.findViewById(R.id.share_content_et)).setText("好物推荐");
        tapTarget(share, 2);
        // Passing the QQ params tells the Moments share apart from the one before it.
        Platform.ShareParams moments = Shares.nextShare(qq);
        assertEquals(WechatMoments.NAME, ShareSDK.getLastPlatformName());
        assertEquals("好物推荐", moments.getText());
        ((EditText) share.findViewById(R.id.share_content_et)).setText("复制的文案");
        tapTarget(share, 0);
        ShadowLooper.idleMainLooper();
        // The copy target makes no share: the last params are still the Moments ones, and only the
        // clipboard changes.
        assertSame(moments, ShareSDK.getLastShareParams());
        assertEquals("复制的文案", share.getClipboardText());
    }

    @Test
    public void textTemplateFollowsSettingsAndPlatformAndNoPermissionSharesNothing() throws Exception {
        Shares.signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Turns the order-link switch off on a settings screen that stays open for the whole test.
        // The next share text keeps the share code but drops the order link line.
        settings.findViewById(R.id.set_link_switch_sw).performClick();
        ShadowLooper.idleMainLooper();
        String text = text(openFromGoodsPage("590000007919"));
        assertTrue(text, text.contains("复制这条消息￥3F0C5A31￥") && !text.contains("下单链接"));

        // With the share-code switch off as well, the coupon and code lines give way to the
        // monthly sales and a goods link on the test server.
        settings.findViewById(R.id.set_tkl_switch_sw).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("夏季新款雪纺连衣裙女中长款气质显瘦碎花裙\n【在售价】89.00元\n【券后价】59.00元\n【月销量】5321\n"
                + "-----------------\n商品链接：" + server.url("/share/goods?num_iid=590000007919&invite_code=AJ2017"),
                text(openFromGoodsPage("590000007919")));

        // A JD item, shared through the goods page's share panel: the other-platform template.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JDGoodsDetailsActivity.class);
        open.putExtra("id", "100010157124");
        open.putExtra("type", "jingdong");
        // JD items open their own details screen, given the id and the type jingdong. Its share
        // button shows a popup whose content option starts the share screen.
        JDGoodsDetailsActivity jd = Robolectric.buildActivity(JDGoodsDetailsActivity.class, open).setup().get();
        SplashActivityTest.settle();
        jd.findViewById(R.id.share_tv).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_dialog_content_tv).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, Shares.started(ShareActivity.class)).setup().get();
        text = text(share);
        assertTrue(text, text.endsWith("领券购买：" + server.url("/share/goods?num_iid=100010157124&invite_code=AJ2017")));

        // Without the storage permission a target only asks for it.
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        // This test never grants storage permission, so the tap leaves the last params unchanged
        // and shows the permission tip.
        tapTarget(share, 2);
        ShadowLooper.idleMainLooper();
        assertSame(before, ShareSDK.getLastShareParams());
        assertEquals(share.getString(R.string.getFilePermissionTip), ShadowToast.getTextOfLatestToast());
    }
}
