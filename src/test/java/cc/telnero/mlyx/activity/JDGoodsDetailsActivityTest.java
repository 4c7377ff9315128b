/*
 * Checks the JD goods detail screen end to end against the local shop server. A signed-in account
 * searches on the JD tab, the first result opens as a JDGoodsDetailsActivity, and the test reads
 * its prices, counts, description page, similar goods, buy link and share hand-off in turn. The
 * SearchActivityTest and GoodsDetailsActivityTest helpers do the signing in, searching, tapping
 * and reading. SplashActivityTest.settle runs pending work between steps so each assertion sees
 * the server's answer. Before each tap whose started screen is read next, the test calls
 * clearStarted.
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

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.model.GoodsDetail2;

import com.kepler.jd.login.KeplerApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JDGoodsDetailsActivityTest extends WithServer {

    @Test
    public void jdGoodsShowsItsDataAndBuysThroughKepler() throws Exception {
        // A buyer (level 0) is shown no reward to buy with.
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000002")), "T恤", R.id.search_jd_ll);
        // openFirst hands back the intent that tapping the first result started; the check proves
        // JD results route to the JD screen.
        Intent intent = openFirst(search);
        assertEquals(JDGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the screen through its start-up so it asks the server for the detail, and the
        // settle below lets that reply arrive before any field is read.
        JDGoodsDetailsActivity details = Robolectric.buildActivity(JDGoodsDetailsActivity.class, intent).setup().get();
        SplashActivityTest.settle();

        assertEquals("49.00", text(details, R.id.goods_details_price));
        assertEquals("京东价 ￥59.00", text(details, R.id.goods_details_old_price));
        assertEquals("女装好物：女士纯棉短袖T恤夏季宽松百搭上衣，券后仅需49.00元", text(details, R.id.intro_tv));
        assertEquals("3", text(details, R.id.total_count_tv));
        assertEquals(View.GONE, details.findViewById(R.id.goods_details_leader_profit).getVisibility());
        // The buy amount is ￥10, the gap between 59.00 and 49.00, with no "+reward" part, in line
        // with the hidden leader profit above.
        assertEquals("￥10", text(details, R.id.buy_amount_tv));
        // The description pictures come with the detail.
        String html = shadowOf((WebView) details.findViewById(R.id.image_wv)).getLastLoadData().data;
        assertTrue(html.contains(server.url("/img/desc_100010014284_1.png")));

        // Moves the main looper's clock two seconds ahead so work the screen posted with a delay
        // has run before the recommend tab is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(details, R.id.recommend_ll);
        SplashActivityTest.settle();
        assertEquals(Arrays.asList("2100007422", "2100006185", "590000023757", "590000007919", "567730470018"),
                similar(details));

        // Kepler has no JD app here, so the buy link opens as a web page.
        clearStarted();
        click(details, R.id.goods_details_buy);
        // The expected link carries the signed-in account's pid from the server state, so it is
        // tied to the account that signed in.
        String buyUrl = "https://item.m.jd.com/product/100010014284.html?pid=" + server.state.account("13800000002").pid;
        // Kepler's web view service records the last URL it was given, which is how the buy tap is
        // observed here.
        assertEquals(buyUrl, KeplerApiManager.getWebViewService().getLastUrl());
        Intent web = started(GoodsDetailsWebViewActivity.class);
        assertEquals(buyUrl, web.getStringExtra("url"));

        click(details, R.id.goods_details_share);
        // The share tap shows a popup rather than a new screen; its content text is tapped next to
        // reach ShareActivity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clearStarted();
        popup.getContentView().findViewById(R.id.share_dialog_content_tv).performClick();
        GoodsDetail2 shared = (GoodsDetail2) started(ShareActivity.class).getSerializableExtra("data");
        assertEquals("100010014284", shared.getNum_iid());
    }
}
