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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.model.GoodsDetail2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PDDGoodsDetailsActivityTest extends WithServer {

    @Test
    public void pddGoodsShowsItsDataAndBuysOnTheWebPage() throws Exception {
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000001")), "卫衣", R.id.search_pdd_ll);
        Intent intent = openFirst(search);
        assertEquals(PDDGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PDDGoodsDetailsActivity details = Robolectric.buildActivity(PDDGoodsDetailsActivity.class, intent).setup().get();
        SplashActivityTest.settle();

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
        String buyUrl = "https://mobile.yangkeduo.com/goods.html?goods_id=2100006185&pid=" + server.state.account("13800000001").pid;
        assertEquals(buyUrl, web.getStringExtra("url"));
        GoodsDetailsWebViewActivity page = Robolectric.buildActivity(GoodsDetailsWebViewActivity.class, web).setup().get();
        assertEquals(buyUrl, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(details, R.id.goods_details_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clearStarted();
        popup.getContentView().findViewById(R.id.share_dialog_content_tv).performClick();
        GoodsDetail2 shared = (GoodsDetail2) started(ShareActivity.class).getSerializableExtra("data");
        assertEquals("2100006185", shared.getNum_iid());
    }
}
