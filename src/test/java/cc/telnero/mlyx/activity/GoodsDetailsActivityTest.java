/*
 * Robolectric tests of the goods detail screen against the test server that WithServer provides. A
 * signed-in user searches, opens the first result, and the test builds the detail screen from the
 * intent the search screen started. It then checks the screen's texts, the description web view,
 * the similar-goods list, the buy and share buttons, and the reward dialog with its upgrade page.
 * A second case removes the goods from the server's catalogue before the screen opens and checks
 * the offline fallback. The countdown case is delegated to the PDD detail test's shared routine.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.SearchActivityTest.clearStarted;
import static cc.telnero.mlyx.activity.SearchActivityTest.click;
import static cc.telnero.mlyx.activity.SearchActivityTest.openFirst;
import static cc.telnero.mlyx.activity.SearchActivityTest.openSearch;
import static cc.telnero.mlyx.activity.SearchActivityTest.searchFor;
import static cc.telnero.mlyx.activity.SearchActivityTest.signedIn;
import static cc.telnero.mlyx.activity.SearchActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.HistoryItem;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest extends WithServer {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The num_iids of the similar goods the screen lists. */
    static List<String> similar(android.app.Activity screen) {
        // Reads the adapter's data rather than the laid-out rows, so goods not yet scrolled into
        // view are included, in adapter order.
        List<String> ids = new ArrayList<>();
        RecyclerView rv = screen.findViewById(R.id.recommend_rv);
        for (GoodsItem g : ((GoodsAdapter5) rv.getAdapter()).getData()) {
            ids.add(g.getNum_iid());
        }
        return ids;
    }

    @Test
    public void searchedGoodsShowsItsDataAndBuysThroughTheTradeApp() throws Exception {
        // A group leader (level 5) sees the leader's reward.
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000000")), "连衣裙", R.id.search_tv);
        // Robolectric records a started activity but does not launch it, so the test builds the
        // detail screen itself from this intent.
        Intent intent = openFirst(search);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // Lets the detail requests answer before the texts are read.
        SplashActivityTest.settle();

        // Only the end of the title is checked, so text put before the goods title does not fail
        // the test.
        assertTrue(text(details, R.id.goods_details_title).endsWith("夏季新款雪纺连衣裙女中长款气质显瘦碎花裙"));
        assertEquals("59.00", text(details, R.id.goods_details_price));
        assertEquals("淘宝价 ￥89.00", text(details, R.id.goods_details_old_price));
        assertEquals("3", text(details, R.id.total_count_tv));
        assertEquals("推广员奖励5.90元", text(details, R.id.goods_details_profit));
        assertEquals("团长奖励7.08元", text(details, R.id.goods_details_leader_profit));
        assertEquals("￥30+￥7.08", text(details, R.id.buy_amount_tv));
        assertEquals("有效期至", text(details, R.id.end_tips_tv));

        // The description pictures, then the best sellers of the same category.
        click(details, R.id.details_ll);
        SplashActivityTest.settle();
        // The last HTML loaded into the web view must reference the description image at the test
        // server's own address.
        String html = shadowOf((WebView) details.findViewById(R.id.image_wv)).getLastLoadData().data;
        assertTrue(html.contains(server.url("/img/desc_590000007919_3.png")));
        // Moves the main looper's clock two seconds ahead, running work posted for that span
        // before the recommend tab is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(details, R.id.recommend_ll);
        SplashActivityTest.settle();
        // The order matters: it must match the order in which the server returned the similar
        // goods.
        assertEquals(java.util.Arrays.asList("2100007422", "2100006185", "590000023757", "567730470018", "100010014284"),
                similar(details));

        click(details, R.id.goods_details_buy);
        // The trade library records the last page opened; the detail page's URL must carry the
        // item id, and the taoke params must carry the pid.
        AlibcPage page = (AlibcPage) AlibcTrade.getLastPage();
        assertTrue(page.getUrl().contains("itemId=590000007919"));
        assertEquals("mm_1000_2000_3001", AlibcTrade.getLastTaokeParams().pid);

        // Cleared so that started(ShareActivity) finds this share intent rather than an earlier
        // one.
        clearStarted();
        click(details, R.id.goods_details_share);
        // The whole detail object travels as the serializable "data" extra, so the share URL is
        // read from it.
        GoodsDetail2 shared = (GoodsDetail2) started(ShareActivity.class).getSerializableExtra("data");
        assertTrue(shared.getShare_url().contains("num_iid=590000007919&invite_code=MLYX01"));

        // The reward explained; a leader goes on to the upgrade page, with the token.
        click(details, R.id.profit_rl);
        // The dialog's button is looked up before the started list is cleared, and its click must
        // start WebViewActivity.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.share_tv);
        clearStarted();
        dialog.performClick();
        Intent web = started(WebViewActivity.class);
        WebViewActivity page2 = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The web page loads the "url" extra with "&token=" and the current token appended, so the
        // extra must already hold a query.
        assertEquals(web.getStringExtra("url") + "&token=" + UserManager.getToken(),
                shadowOf((WebView) page2.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page2.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void theCouponCountdownKeepsToTheClockAndGoesOnAfterTheShopTrip() throws Exception {
        PDDGoodsDetailsActivityTest.countdownKeepsToTheClock(server, "590000007919", "连衣裙", R.id.search_tv, GoodsDetailsActivity.class);
    }

    @Test
    public void goodsGoneFromTheCatalogueShowsOfflineAndBuysByItsId() throws Exception {
        // A different phone number from the first test, so this case signs in as another user.
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000001")), "连衣裙", R.id.search_tv);
        Intent intent = openFirst(search);
        // Locked on the server state because the server thread reads it; the goods are removed
        // after the search but before the screen asks for them.
        synchronized (server.state) {
            server.state.goodsById.remove("590000007919");
        }
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        SplashActivityTest.settle();
        // With no detail answer the screen shows the original price, the no-coupon buy label, and
        // no reward section.
        assertEquals("商品已下线", ShadowToast.getTextOfLatestToast());
        assertEquals("89.00", text(details, R.id.goods_details_price));
        assertEquals("原价购买", text(details, R.id.no_coupon_buy_tv));
        assertEquals(View.GONE, details.findViewById(R.id.profit_rl).getVisibility());
        // The viewed goods is expected at position 1 of the look history, stored with a coupon end
        // time of "0".
        HistoryItem viewed = UserManager.getLookHistory().get(1);
        assertEquals("590000007919", viewed.getGoods().getNum_iid());
        assertEquals("0", viewed.getGoods().getCoupon_end_time());

        click(details, R.id.goods_details_buy);
        // Unlike the first test's URL page, the offline goods are bought through a detail page
        // built from the item id alone.
        assertEquals("590000007919", ((AlibcDetailPage) AlibcTrade.getLastPage()).getItemId());
    }
}
