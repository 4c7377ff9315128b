/*
 * Robolectric tests of MainActivity's PDD tab, run with native graphics so share posters can be
 * decoded and measured. openPddTab grants storage, builds MainActivity, clicks bottom-menu item 1
 * and settles. topics, row and name then read the tab's list, whose row 0 is the mall header and
 * whose later rows are topics. topic looks a topic up in the server's seed JSON, which a test may
 * extend before opening the tab. The tests cover paging and poster content, mall-link sharing from
 * the header and from the mall web page, and the sign-in and invitation paths that take the place
 * of sharing.
 */
package cc.telnero.mlyx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.MainActivity;
import cc.telnero.mlyx.activity.PddMallWebViewActivity;
import cc.telnero.mlyx.activity.Shares;
import cc.telnero.mlyx.manager.UserManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDDFragmentTest extends WithServer {

    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    /** The main screen on its PDD tab. */
    private static ActivityController<MainActivity> openPddTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Shares.settle();
        RecyclerView menu = main.get().findViewById(R.id.main_bottom_menu_rv);
        // The second settle waits for the tab's topic list to load after menu item 1 is clicked.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shares.settle();
        return main;
    }

    private static RecyclerView topics(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.list_rv);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.topic_name_tv)).getText().toString();
    }

    private JsonObject topic(String id) {
        // A linear search over the seeded topics by string id. It returns null when none matches,
        // and a caller such as deepCopy below would then throw.
        for (JsonElement e : server.state.seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void topicsComePageByPageAndSharePosterHasSixPicturesAndLinkQr() throws Exception {
        // 18 more topics like 201: 21 in all, so a full first page of 20 and a second of 1.
        JsonArray topics = server.state.seed.getAsJsonArray("topics");
        // Each copy of topic 201 gets ids 301 to 318 and names 专题1 to 专题18. They are appended to
        // the seed before the tab opens, so the server lists them after 201, 202 and 203.
        for (int i = 1; i <= 18; i++) {
            JsonObject more = topic("201").deepCopy();
            more.addProperty("id", String.valueOf(300 + i));
            more.addProperty("name", "专题" + i);
            topics.add(more);
        }
        Shares.signIn("13800000000");
        RecyclerView list = topics(openPddTab());
        // 203 has four goods, too few to be shown.
        assertEquals("拼多多百亿补贴", name(row(list, 1)));
        assertEquals("家居日用拼团", name(row(list, 2)));
        assertEquals("专题1", name(row(list, 3)));
        // One header plus 19 topics. The first page of 20 is 201, 202, 203 and 301 to 317, and
        // dropping 203 leaves 19.
        assertEquals(1 + 19, list.getAdapter().getItemCount());
        // Binding row 19, the last one loaded, asks for the second page. That page holds only 318,
        // giving 1 + 20 rows with 专题18 at row 20.
        row(list, 19);
        Shares.settle();
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        assertEquals("专题18", name(row(list, 20)));

        // Topic 201 has eight goods: its poster shows the first six and a QR code of the share link.
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        row(list, 1).findViewById(R.id.share_moments_tv).performClick();
        Platform.ShareParams moments = Shares.nextShare(before);
        assertEquals(WechatMoments.NAME, ShareSDK.getLastPlatformName());
        // The poster is read back from the shared image path and must carry topic 201's share link
        // with the account's pid.
        Bitmap poster = BitmapFactory.decodeFile(moments.getImagePath());
        String link = server.url("/share/pdd_topic?topic_id=201&pid=mm_1000_2000_3001");
        assertEquals(link, Shares.decodeQr(poster));
        JsonArray items = topic("201").getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            String pic = server.state.goodsById.get(items.get(i).getAsString()).pic.replace(ShopState.BASE, server.url("/"));
            // Pixel counts show which pictures are drawn. Items 0 to 5 must each cover more than
            // 1000 pixels of the poster, and items 6 and 7 fewer than 100.
            int shown = Shares.pixelsOf(poster, pic);
            assertTrue(i + ": " + shown, i < 6 ? shown > 1000 : shown < 100);
        }

        // Copy on topic 202 puts that topic's share link on the clipboard rather than sharing it.
        row(list, 2).findViewById(R.id.share_copy_tv).performClick();
        Shares.settle();
        assertEquals(server.url("/share/pdd_topic?topic_id=202&pid=mm_1000_2000_3001"),
                ((MainActivity) list.getContext()).getClipboardText());
    }

    @Test
    public void mallLinkSharesFromTheTabAndTheMallPage() throws Exception {
        Shares.signIn("13800000000");
        RecyclerView list = topics(openPddTab());
        View header = row(list, 0);
        String mall = server.url("/share/pdd_mall?pid=mm_1000_2000_3001");

        header.findViewById(R.id.pdd_mall_share_tv).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView targets = list.getRootView().findViewById(R.id.share_platform_rv);
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        // Position 0 of the platform list is the Wechat target. The page's list below uses
        // position 2 for QQ.
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Platform.ShareParams wechat = Shares.nextShare(before);
        assertEquals(Wechat.NAME, ShareSDK.getLastPlatformName());
        assertEquals(mall, wechat.getUrl());
        assertEquals("小美的拼多多小店", wechat.getTitle());
        assertEquals(server.url("/img/pdd_logo.png"), wechat.getImageUrl());

        header.findViewById(R.id.pdd_mall_preview_tv).performClick();
        Intent open = Shares.started(PddMallWebViewActivity.class);
        assertEquals(mall, open.getStringExtra("url"));
        PddMallWebViewActivity page = Robolectric.buildActivity(PddMallWebViewActivity.class, open).setup().get();
        // The web page loads the mall link with the user's token appended as &token=, while the
        // url extra carries the link without it.
        assertEquals(mall + "&token=" + UserManager.getToken(),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.share_tv).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView pageTargets = page.findViewById(R.id.share_platform_rv);
        pageTargets.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The Wechat params are passed as the previous ones, so a share other than the first must
        // be made.
        Platform.ShareParams qq = Shares.nextShare(wechat);
        assertEquals(QQ.NAME, ShareSDK.getLastPlatformName());
        assertEquals(mall, qq.getUrl());
    }

    @Test
    public void buyersAreInvitedAndSignedOutUsersSignInInsteadOfSharing() throws Exception {
        // Signed out, a topic's share button starts LoginActivity. The activity is then destroyed
        // so the next openPddTab builds a fresh one after sign-in.
        ActivityController<MainActivity> signedOut = openPddTab();
        row(topics(signedOut), 1).findViewById(R.id.share_qq_tv).performClick();
        assertNotNull(Shares.started(LoginActivity.class));
        signedOut.pause().stop().destroy();
        Shares.settle();

        Shares.signIn("13800000002");
        RecyclerView list = topics(openPddTab());
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        // Account 13800000002 gets a dialog whose button reads 去邀请 instead of a share.
        row(list, 1).findViewById(R.id.share_qq_tv).performClick();
        ShadowLooper.idleMainLooper();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        assertEquals("去邀请", ((TextView) invite.findViewById(R.id.share_tv)).getText().toString());
        row(list, 0).findViewById(R.id.pdd_mall_share_tv).performClick();
        Shares.settle();
        // Neither the topic share nor the mall share reached ShareSDK, since the last params are
        // still the same object held before.
        assertSame(before, ShareSDK.getLastShareParams());
    }
}
