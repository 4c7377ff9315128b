/*
 * Tests the Taobao share screens, with native graphics so that drawn QR codes can be decoded.
 * openFromUserPage reaches the share screen the way a user does. shareAndReadQr taps share, checks
 * the copied text against the dialog, and returns the QR's text. The signed-in test expects the
 * member's own share code, a link with a pid, and five record rows. The signed-out test expects
 * the server-config text, a link without a pid, and a redirect to login for records. The third
 * test opens the QR screen directly and checks its three share targets.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode makes Robolectric draw real pixels into bitmaps, which decodeQr needs in
 * order to find the code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaoBaoShareActivityTest extends WithServer {

    /**
     * Before each test, Shares.freshApp drops the LocalBroadcastManager singleton and re-enables
     * butterknife's click debounce, both left over from earlier tests in this JVM.
     */
    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Bitmap imageOf(View root, int id) {
        // This assumes that the ImageView holds a BitmapDrawable; any other drawable makes the
        // cast throw ClassCastException.
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The Taobao share screen as the user page's Taobao entry opens it. */
    private static TaoBaoShareActivity openFromUserPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashActivityTest.settle();
        RecyclerView menu = main.findViewById(R.id.main_bottom_menu_rv);
        // Bottom menu position 3 is the user page, which holds the Taobao share icon clicked next.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        SplashActivityTest.settle();
        main.findViewById(R.id.user_taobao_share_iv).performClick();
        // Shares.started returns the last intent for TaoBaoShareActivity and drops every other
        // start, so earlier starts from the main screen do not get in the way.
        TaoBaoShareActivity share = Robolectric.buildActivity(TaoBaoShareActivity.class,
                Shares.started(TaoBaoShareActivity.class)).setup().get();
        SplashActivityTest.settle();
        return share;
    }

    /** Taps share: the text is copied and shown in a dialog with the QR code; returns the QR's text. */
    private static String shareAndReadQr(TaoBaoShareActivity share, String text) throws Exception {
        share.findViewById(R.id.share_tv).performClick();
        ShadowLooper.idleMainLooper();
        // The share tap should show a dialog; getLatestDialog returns the one shown most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, share.getClipboardText());
        assertEquals(text, textOf(dialog.getWindow().getDecorView(), R.id.content_tv));
        return Shares.decodeQr(imageOf(dialog.getWindow().getDecorView(), R.id.qr_iv));
    }

    @Test
    public void signedInShareCopiesTextShowsQrOfOwnLinkAndListsRecords() throws Exception {
        Shares.signIn("13800000000");
        TaoBaoShareActivity share = openFromUserPage();
        String text = "淘宝新人专享红包，复制这条消息￥654E309E￥，打开手机淘宝即可领取";
        assertEquals(text, textOf(share.getWindow().getDecorView(), R.id.taobao_share_text_tv));
        // The signed-in QR must hold the share link with a pid query; compare the signed-out test,
        // whose link has no query.
        assertEquals(server.url("/share/taobao_new_user?pid=mm_1000_2000_3001"), shareAndReadQr(share, text));

        // The filter icon is tapped and the looper idled before the records entry is tapped.
        share.findViewById(R.id.taobao_share_filter_iv).performClick();
        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.taobao_share_record_tv).performClick();
        TaoBaoShareRecordActivity records = Robolectric.buildActivity(TaoBaoShareRecordActivity.class,
                Shares.started(TaoBaoShareRecordActivity.class)).setup().get();
        SplashActivityTest.settle();
        RecyclerView list = records.findViewById(R.id.record_rv);
        // The expected rows are name and status pairs, in the order the records screen must list
        // them for this member.
        String[][] expected = {{"橙子", "已领取"}, {"阿花", "已下单"}, {"小林", "已领取"}, {"Mia", "已失效"}, {"大宝", "已下单"}};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], textOf(row, R.id.record_name_tv));
            assertEquals(expected[i][1], textOf(row, R.id.record_status_tv));
        }
        // With records present, the empty-list text stays hidden.
        assertEquals(View.GONE, records.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void signedOutShareUsesServerConfigAndRecordsAskForLogin() throws Exception {
        TaoBaoShareActivity share = openFromUserPage();
        String text = "淘宝新人专享红包，复制这条消息￥MLYX2024NEW￥，打开手机淘宝即可领取";
        assertEquals(text, textOf(share.getWindow().getDecorView(), R.id.taobao_share_text_tv));
        assertEquals(server.url("/share/taobao_new_user"), shareAndReadQr(share, text));
        share.findViewById(R.id.taobao_share_filter_iv).performClick();
        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.taobao_share_record_tv).performClick();
        // Signed out, the records entry starts LoginActivity instead of the records screen.
        assertNotNull(Shares.started(LoginActivity.class));
    }

    @Test
    public void qrScreenShowsLinkAndSendsTextToThreeTargets() throws Exception {
        String link = server.url("/share/taobao_new_user?pid=mm_1000_2000_3002");
        // The QR screen reads the link from the "data" extra and the share text from "text"; the
        // screen is built directly, not reached through the share screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaoBaoShareQrActivity.class);
        open.putExtra("data", link);
        open.putExtra("text", "复制这条消息￥654E309F￥");
        TaoBaoShareQrActivity qr = Robolectric.buildActivity(TaoBaoShareQrActivity.class, open).setup().get();
        View root = qr.getWindow().getDecorView();
        assertEquals("分享到", textOf(root, R.id.title_tv));
        assertEquals(link, Shares.decodeQr(imageOf(root, R.id.qr_iv)));
        RecyclerView targets = qr.findViewById(R.id.platform_rv);

        // Target 0 starts an explicit intent to the named share activity, with the share text as
        // EXTRA_TEXT.
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent wechat = shadowOf(qr).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wechat.getComponent().getClassName());
        assertEquals("复制这条消息￥654E309F￥", wechat.getStringExtra(Intent.EXTRA_TEXT));

        // The previous ShareSDK params are kept so that Shares.nextShare can tell the new share
        // apart; it compares by identity, so only a new params object counts.
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        targets.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Target 1 goes through ShareSDK to WechatMoments with the link as URL and the share text
        // as text.
        Platform.ShareParams moments = Shares.nextShare(before);
        assertEquals(WechatMoments.NAME, ShareSDK.getLastPlatformName());
        assertEquals(link, moments.getUrl());
        assertEquals("复制这条消息￥654E309F￥", moments.getText());

        targets.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Target 2 starts a chooser, so the explicit intent is unwrapped from its EXTRA_INTENT.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Intent qq = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", qq.getComponent().getClassName());
        assertEquals("复制这条消息￥654E309F￥", qq.getStringExtra(Intent.EXTRA_TEXT));
    }
}
