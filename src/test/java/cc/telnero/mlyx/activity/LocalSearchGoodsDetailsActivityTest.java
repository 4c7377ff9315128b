/*
 * Checks LocalSearchGoodsDetailsActivity with a goods item built in the test, shaped like a result
 * of the search screen's own site search. The screen is started directly with "id" and "data"
 * extras, with no search step, after signing in. The test then reads the stripped title, the
 * look-history entry, the prices and pictures, the similar goods, the Alibaba trade buy page and
 * the share data. settle runs the server replies between steps.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.GoodsDetailsActivityTest.similar;
import static cc.telnero.mlyx.activity.GoodsDetailsActivityTest.text;
import static cc.telnero.mlyx.activity.SearchActivityTest.clearStarted;
import static cc.telnero.mlyx.activity.SearchActivityTest.click;
import static cc.telnero.mlyx.activity.SearchActivityTest.signedIn;
import static cc.telnero.mlyx.activity.SearchActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsItem;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocalSearchGoodsDetailsActivityTest extends WithServer {

    /**
     * A result of the search screen's own search of the alimama site, as it maps one (that site
     * can't be reached here): the title keeps the site's highlight markup.
     */
    private static GoodsItem localResult() {
        GoodsItem goods = new GoodsItem();
        // local_search "1" marks the item as coming from the search screen's own search, not from
        // the server's goods list.
        goods.setLocal_search("1");
        goods.setId("590000102947");
        goods.setNum_iid("590000102947");
        goods.setTitle("补水保湿<span class=H>面膜</span>玻尿酸滋润提亮30片");
        goods.setPic_url("http://img.example/goods_590000102947.png");
        goods.setCoupon_money("60");
        goods.setSale_num("15020");
        goods.setPrice("99");
        // The coupon price is the 99 list price less the 60 coupon: 99 − 60 = 39.
        goods.setCoupon_price("39");
        goods.setCommission_rate("15");
        // The commission equals the coupon price times the 15% rate: 39 × 0.15 = 5.85.
        goods.setCommission("5.85");
        goods.setGroup_leader_commission("7.02");
        goods.setShop_type("B");
        // The coupon end is in epoch seconds, five days (5 × 86400 s) after now, so the coupon is
        // unexpired whenever the test runs.
        goods.setCoupon_end_time(String.valueOf(System.currentTimeMillis() / 1000 + 5 * 86400));
        return goods;
    }

    @Test
    public void localResultShowsItsDataAndBuysThroughItsLink() throws Exception {
        signedIn(server, "13800000001");
        GoodsItem goods = localResult();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalSearchGoodsDetailsActivity.class)
                .putExtra("id", goods.getNum_iid()).putExtra("data", goods);
        LocalSearchGoodsDetailsActivity details = Robolectric.buildActivity(LocalSearchGoodsDetailsActivity.class, intent).setup().get();
        // The shown title has the span tags dropped and begins with two spaces.
        assertEquals("  补水保湿面膜玻尿酸滋润提亮30片", text(details, R.id.goods_details_title));
        // Entry 1 of UserManager's look history holds this goods with the same markup-free title,
        // so opening the screen records it.
        assertEquals("补水保湿面膜玻尿酸滋润提亮30片", UserManager.getLookHistory().get(1).getGoods().getTitle());
        assertEquals("天猫价 ￥99", text(details, R.id.goods_details_old_price));
        // The buy amount joins the item's coupon money 60 and its commission 5.85.
        assertEquals("￥60+￥5.85", text(details, R.id.buy_amount_tv));
        SplashActivityTest.settle();
        // The list picture, then the item's pictures from the server.
        assertEquals("3", text(details, R.id.total_count_tv));

        // The picture HTML is checked only after the details tab is tapped and the server has
        // answered.
        click(details, R.id.details_ll);
        SplashActivityTest.settle();
        String html = shadowOf((WebView) details.findViewById(R.id.image_wv)).getLastLoadData().data;
        assertTrue(html.contains(server.url("/img/desc_590000102947_2.png")));
        click(details, R.id.recommend_ll);
        SplashActivityTest.settle();
        assertEquals(Arrays.asList("2100021029", "590000142542", "590000126704", "100010053565", "590000110866"),
                similar(details));

        click(details, R.id.goods_details_buy);
        // AlibcTrade records the last page it was handed; its URL must name this item and the
        // signed-in account's pid.
        assertTrue(((AlibcPage) AlibcTrade.getLastPage()).getUrl().contains("itemId=590000102947&pid="
                + server.state.account("13800000001").pid));

        clearStarted();
        // Unlike the JD and PDD screens, the share tap here starts ShareActivity directly, with no
        // popup in between.
        click(details, R.id.goods_details_share);
        GoodsDetail2 shared = (GoodsDetail2) started(ShareActivity.class).getSerializableExtra("data");
        assertTrue(shared.getShare_url().contains("num_iid=590000102947"));
        // The share data carries a link naming the item and a tao_kou_ling text beginning with
        // "￥".
        assertTrue(shared.getTao_kou_ling().startsWith("￥"));
    }
}
