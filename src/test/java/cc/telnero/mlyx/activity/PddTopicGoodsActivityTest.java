/*
 * Drives a signed-in user from the home screen into the topic screen for topic 201 and checks it
 * against the test server's seed. It checks three things: one goods row per seeded item after a
 * leading row, the link copied to the clipboard, and the poster shared to QQ. That one link is
 * both the expected clipboard text and the expected content of the poster's QR code. The poster
 * check then measures how much of each goods picture appears on it.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PddTopicGoodsActivityTest extends WithServer {

    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    @Test
    public void topicPageListsGoodsCopiesLinkAndSharesPoster() throws Exception {
        Shares.signIn("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles after each step, so each list is filled before a row is looked up by position.
        Shares.settle();
        ((RecyclerView) main.findViewById(R.id.main_bottom_menu_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Shares.settle();
        ((RecyclerView) main.findViewById(R.id.list_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click on the topic row only records a start request, and the topic screen is built
        // by hand from that recorded intent.
        PddTopicGoodsActivity topic = Robolectric.buildActivity(PddTopicGoodsActivity.class,
                Shares.started(PddTopicGoodsActivity.class)).setup().get();
        Shares.settle();

        // The seed must hold a topic with id 201; otherwise items stays null and the size check
        // below throws.
        JsonArray items = null;
        for (JsonElement e : server.state.seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("201")) {
                items = e.getAsJsonObject().getAsJsonArray("items");
            }
        }
        RecyclerView goods = topic.findViewById(R.id.choice_rv);
        // Position 0 is a row of its own, so goods start at position 1. With 8 seeded items, for
        // example, the adapter holds 9 rows.
        assertEquals(1 + items.size(), goods.getAdapter().getItemCount());
        for (int i = 0; i < items.size(); i++) {
            // Scrolling and idling lays out row 1 + i, so its view holder exists before it is
            // read.
            goods.scrollToPosition(1 + i);
            ShadowLooper.idleMainLooper();
            View row = goods.findViewHolderForAdapterPosition(1 + i).itemView;
            assertEquals(server.state.goodsById.get(items.get(i).getAsString()).title,
                    ((TextView) row.findViewById(R.id.goods_title_tv)).getText().toString());
        }

        String link = server.url("/share/pdd_topic?topic_id=201&pid=mm_1000_2000_3001");
        topic.findViewById(R.id.copy_tv).performClick();
        assertEquals(link, topic.getClipboardText());

        ShadowLooper.idleMainLooper();
        topic.findViewById(R.id.share_tv).performClick();
        // Idles 100 ms of looper time so the platform list opened by the share button is laid out
        // before position 2 is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Platform.ShareParams before = ShareSDK.getLastShareParams();
        ((RecyclerView) topic.findViewById(R.id.share_platform_rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Platform.ShareParams qq = Shares.nextShare(before);
        assertEquals(QQ.NAME, ShareSDK.getLastPlatformName());
        Bitmap poster = BitmapFactory.decodeFile(qq.getImagePath());
        assertEquals(link, Shares.decodeQr(poster));
        for (int i = 0; i < items.size(); i++) {
            // Seeded picture URLs start with ShopState.BASE, and swapping in the test server's
            // root gives the URL the app uses.
            String pic = server.state.goodsById.get(items.get(i).getAsString()).pic.replace(ShopState.BASE, server.url("/"));
            int shown = Shares.pixelsOf(poster, pic);
            // Only the first six goods pictures appear on the poster. Items 0 to 5 must each cover
            // over 1000 pixels, and item 6 onward must stay under 100.
            assertTrue(i + ": " + shown, i < 6 ? shown > 1000 : shown < 100);
        }
    }
}
