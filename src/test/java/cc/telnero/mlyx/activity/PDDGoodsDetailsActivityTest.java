/*
 * Checks the Pinduoduo detail screen. For a signed-in account it shows prices and reward, similar
 * goods, a buy link opened in the web screen, and a share popup leading to ShareActivity. Two more
 * checks cover the buyer's reward explanation shown before the detail arrives and the coupon
 * countdown. freshApp resets the app through Shares.freshApp before each test. tapBeforeTheDetail
 * and countdownKeepsToTheClock are static and take the screen class as a parameter, so they are
 * not tied to the PDD screen.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.GoodsDetailsActivityTest.similar;
import static cc.telnero.mlyx.activity.GoodsDetailsActivityTest.text;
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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.model.GoodsDetail2;

import shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneId;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PDDGoodsDetailsActivityTest extends WithServer {

    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    @Test
    public void pddGoodsShowsItsDataAndBuysOnTheWebPage() throws Exception {
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000001")), "卫衣", R.id.search_pdd_ll);
        Intent intent = openFirst(search);
        assertEquals(PDDGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PDDGoodsDetailsActivity details = Robolectric.buildActivity(PDDGoodsDetailsActivity.class, intent).setup().get();
        SplashActivityTest.settle();

        // The 34.90 price sits 5 below the 39.90 group price, which is the ￥5 part of the buy
        // amount below; ￥2.62 is the reward in the profit line.
        assertEquals("34.90", text(details, R.id.goods_details_price));
        assertEquals("拼团价 ￥39.90", text(details, R.id.goods_details_old_price));
        assertEquals("已拼", text(details, R.id.sale_tv));
        assertEquals("3", text(details, R.id.total_count_tv));
        assertEquals("推广员奖励2.62元", text(details, R.id.goods_details_profit));
        assertEquals("￥5+￥2.62", text(details, R.id.buy_amount_tv));

        click(details, R.id.recommend_ll);
        SplashActivityTest.settle();
        assertEquals(Arrays.asList("2100007422", "590000023757", "590000007919", "567730470018", "100010014284"),
                similar(details));

        // No Pinduoduo app here: the buy link opens in the web screen.
        clearStarted();
        click(details, R.id.goods_details_buy);
        Intent web = started(GoodsDetailsWebViewActivity.class);
        // The web link names the goods id and the signed-in account's pid.
        String buyUrl = "https://mobile.yangkeduo.com/goods.html?goods_id=2100006185&pid=" + server.state.account("13800000001").pid;
        assertEquals(buyUrl, web.getStringExtra("url"));
        // Building the web screen from that intent shows it loads the very same URL into its
        // WebView.
        GoodsDetailsWebViewActivity page = Robolectric.buildActivity(GoodsDetailsWebViewActivity.class, web).setup().get();
        assertEquals(buyUrl, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // As on the JD screen, share opens a popup whose content text leads on to ShareActivity.
        click(details, R.id.goods_details_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clearStarted();
        popup.getContentView().findViewById(R.id.share_dialog_content_tv).performClick();
        GoodsDetail2 shared = (GoodsDetail2) started(ShareActivity.class).getSerializableExtra("data");
        assertEquals("2100006185", shared.getNum_iid());
    }

    /** Opens the search's first goods on the tab and taps the view while the server holds the detail back. */
    static <T extends Activity> ActivityController<T> tapBeforeTheDetail(ShopServer server, String phone, String keyword,
                                                                          int tab, Class<T> screen, int id) throws Exception {
        Intent intent = openFirst(searchFor(openSearch(signedIn(server, phone)), keyword, tab));
        ActivityController<T> controller;
        // The screen is built and tapped while holding the lock on server.state; the detail reply
        // comes only after the block exits and settle runs, so the tap sees the screen without its
        // detail.
        synchronized (server.state) {
            controller = Robolectric.buildActivity(screen, intent).setup();
            click(controller.get(), id);
        }
        SplashActivityTest.settle();
        return controller;
    }

    @Test
    public void aBuyerSeesTheRewardExplainedBeforeTheDetailArrives() throws Exception {
        // 13800000007 is a level 0 buyer; the list item's reward stands in until the detail comes.
        Activity details = tapBeforeTheDetail(server, "13800000007", "卫衣", R.id.search_pdd_ll, PDDGoodsDetailsActivity.class, R.id.profit_rl).get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.profit_explain_content_tv);
        // The explanation is the buyer_profit_means text filled with 2.62, the list item's reward.
        assertEquals(String.format(details.getString(R.string.buyer_profit_means), "2.62"), content.getText().toString());
    }

    /** The coupon time left that the screen shows ("HH:mm:ss.S"), in milliseconds. */
    private static long shownLeft(Activity details) {
        // Idling the main looper first lets the countdown redraw its text to the current time
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] t = text(details, R.id.end_time_tv).split("[:.]");
        // Splitting on ':' and '.' gives hours, minutes, seconds and tenths; for "01:02:03.4" this
        // is ((1×60+2)×60+3)×1000 + 4×100 = 3723400 ms.
        return ((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60 + Long.parseLong(t[2])) * 1000 + Long.parseLong(t[3]) * 100;
    }

    /**
     * The goods' coupon ends tonight, so the screen counts down. Share tapped before the detail
     * arrives asks for it again, so the detail is drawn twice; the count still keeps to the clock,
     * and goes on after a trip to the shop app.
     */
    static void countdownKeepsToTheClock(ShopServer server, String numIid, String keyword, int tab,
                                         Class<? extends Activity> screen) throws Exception {
        // With couponDays 0 the coupon ends on the server's start day, at 23:59:59 in the system
        // zone, as end is computed below.
        server.state.goodsById.get(numIid).couponDays = 0;
        long end = server.state.startDay.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ActivityController<? extends Activity> controller = tapBeforeTheDetail(server, "13800000001", keyword, tab, screen, R.id.goods_details_share);
        Thread.sleep(1000);
        // After a second of real time, the shown time left may not be more than 200 ms below the
        // true time left; a count that ran too fast after the detail was drawn twice would fall
        // under it.
        assertTrue(shownLeft(controller.get()) >= end - System.currentTimeMillis() - 200);

        controller.pause().stop();
        // Stopping and restarting the controller stands for a trip to the shop app and back.
        controller.restart().resume();
        long shown = shownLeft(controller.get());
        Thread.sleep(500);
        // Half a second later the shown value has dropped by more than 200 ms, so the count goes
        // on after the restart rather than freezing.
        assertTrue(shownLeft(controller.get()) < shown - 200);
        controller.pause().stop();
    }

    @Test
    public void theCouponCountdownKeepsToTheClockAndGoesOnAfterTheShopTrip() throws Exception {
        // Runs the countdown check on PDD goods 2100006185, found by searching 卫衣 on the PDD tab.
        countdownKeepsToTheClock(server, "2100006185", "卫衣", R.id.search_pdd_ll, PDDGoodsDetailsActivity.class);
    }
}
