/*
 * Robolectric tests of the home tab, the 9.9 pager, the ranked-goods page and the flash-sale
 * presenters, all run against the server whose seeded goods live in server.state. Each test builds
 * a TabActivity or a fragment host and calls settle() so the replies can arrive. It then reads the
 * bound views or the intent of the next started activity. bestSellers works out the expected order
 * from the seeded goods themselves, so the paging checks follow whatever the seed holds rather
 * than fixed titles.
 */
package cc.telnero.mlyx.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;
import cc.telnero.mlyx.app.activity.HtmlActivity;
import cc.telnero.mlyx.app.activity.LoginActivity;
import cc.telnero.mlyx.app.activity.RankActivity;
import cc.telnero.mlyx.app.activity.ScreeningResultActivity;
import cc.telnero.mlyx.app.activity.TabActivity;
import cc.telnero.mlyx.app.activity.TopicActivity;
import cc.telnero.mlyx.app.adapter.FlashSaleChildAdapter;
import cc.telnero.mlyx.app.presenter.FlashSaleChildPresent;
import cc.telnero.mlyx.app.presenter.FlashSalePresent;
import cc.telnero.mlyx.app.view.FlashSaleChildView;
import cc.telnero.mlyx.app.view.FlashSaleView;

import com.google.gson.Gson;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeGoodsBean;
import com.symetec.okmaster.model.TimeSalesBean;
import com.symetec.okmaster.rxbase.RetrofitFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends GoodsTestBase {

    /** The titles of the goods in these categories, best sellers first. */
    private List<String> bestSellers(String... categories) {
        // A goods item is kept when its category string exactly equals one of the arguments. With
        // no arguments, or no matching category, the result is an empty list.
        List<ShopState.Goods> goods = new ArrayList<>();
        for (ShopState.Goods g : server.state.goods) {
            if (Arrays.asList(categories).contains(g.category)) {
                goods.add(g);
            }
        }
        // Sorts by saleNum, highest first. List.sort is stable, so goods with equal saleNum keep
        // the order server.state.goods lists them in. For example, two goods with saleNum 50 stay
        // in seed order.
        goods.sort(Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed());
        List<String> titles = new ArrayList<>();
        for (ShopState.Goods g : goods) {
            titles.add(g.title);
        }
        return titles;
    }

    /**
     * Robolectric hands back the oldest started intent not yet read and removes it from the queue,
     * so each call moves on to the next one. It returns null when none is pending, and the
     * getComponent calls below would then throw.
     */
    private static Intent next(TabActivity tabs) {
        return shadowOf(tabs).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersSectionsAndPagesItsGoodsBySex() {
        // setup() drives the activity through create, start and resume. settle() then waits for
        // the category and home-section replies before any view is read.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        settle();
        // The fragments are nested: FirstTabFrag sits in the activity's manager and HomeFragment
        // in FirstTabFrag's child manager, so each is looked up in its own manager.
        FirstTabFrag first = fragment(tabs.getSupportFragmentManager(), FirstTabFrag.class);
        TabLayout types = first.getView().findViewById(R.id.tl_type);
        // Eleven tabs. Index 0 and index 10 check both ends of the category bar.
        assertEquals(11, types.getTabCount());
        assertEquals("精选", types.getTabAt(0).getText());
        assertEquals("男装", types.getTabAt(10).getText());
        HomeFragment home = fragment(first.getChildFragmentManager(), HomeFragment.class);
        View v = home.getView();

        // The banner's first child is its ViewPager, and the adapter count of four is the number
        // of banner pages.
        assertEquals(4, ((ViewPager) ((ViewGroup) v.findViewById(R.id.banner_home)).getChildAt(0)).getAdapter().getCount());
        assertEquals("夏日清凉季，爆款好券每天10点更新", ((TextView) v.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("新人专享：首单购物返积分翻倍", ((TextView) v.findViewById(R.id.tv_message_title)).getText().toString());
        // Six recommended items are expected, and the first title pins down which item comes
        // first.
        List<String> row = texts(v.findViewById(R.id.rv_recommend_goods), R.id.item_rg_title);
        assertEquals(6, row.size());
        assertEquals("补水保湿面膜玻尿酸滋润提亮30片", row.get(0));

        RecyclerView nav = v.findViewById(R.id.rv_nav_class);
        assertEquals(Arrays.asList("女装", "美妆", "美食", "数码", "男装"), texts(nav, R.id.item_nav_name));
        // Nav row 1 (美妆) must start ScreeningResultActivity with the title as extra_title and
        // classid 22 inside the "data" bundle.
        row(nav, 1).performClick();
        Intent screening = next(tabs);
        assertEquals(ScreeningResultActivity.class.getName(), screening.getComponent().getClassName());
        assertEquals("美妆", screening.getStringExtra("extra_title"));
        assertEquals("22", screening.getBundleExtra("data").getString("classid"));

        // A web advert opens its page; a goods advert its goods page, here in the web view.
        v.findViewById(R.id.iv_left_ad).performClick();
        Intent page = next(tabs);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.shop.example/page/brand_day.html", page.getStringExtra("extra_url"));
        // The captured intent is also fed to a real HtmlActivity to check the receiving side: it
        // titles the page 广告 and loads extra_url into its WebView.
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals("广告", ((TextView) html.findViewById(R.id.tv_protocol_name)).getText().toString());
        assertEquals("https://app.shop.example/page/brand_day.html",
                shadowOf((WebView) html.findViewById(R.id.wv_protocol_content)).getLastLoadedUrl());
        v.findViewById(R.id.iv_right_top_ad).performClick();
        assertEquals("https://item.taobao.com/item.htm?id=590000245489", next(tabs).getStringExtra("extra_url"));

        v.findViewById(R.id.ll_topic_entry).performClick();
        assertEquals(TopicActivity.class.getName(), next(tabs).getComponent().getClassName());
        // Runs the work queued by the topic click before the next click, so the two started
        // activities are read in order.
        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.tv_view_more).performClick();
        assertEquals(RankActivity.class.getName(), next(tabs).getComponent().getClassName());

        // Men's goods by sales, 20 a page; the next page adds the rest; women's replace them.
        RecyclerView goods = v.findViewById(R.id.rv_goods_list);
        // The men's list spans six category ids. It must hold more than 20 goods for load-more to
        // add anything.
        List<String> men = bestSellers("30", "27", "26", "25", "24", "23");
        // The first page is the top 20 of the expected order.
        assertEquals(men.subList(0, 20), titles(goods));
        ((SmartRefreshLayout) v.findViewById(R.id.refresh_layout)).autoLoadmore();
        settle();
        // After page two the list equals the whole expected list, so page two holds exactly the
        // rest. For example, 27 men's goods would show as 20 and then 7.
        assertEquals(men, titles(goods));
        // tv_female belongs to FirstTabFrag, not HomeFragment, yet its click reloads the home
        // goods list. The list is replaced rather than appended to, and its seven ids share 23, 24
        // and 25 with the men's list.
        first.getView().findViewById(R.id.tv_female).performClick();
        settle();
        assertEquals(bestSellers("20", "22", "29", "21", "24", "25", "23").subList(0, 20), titles(goods));
        // Opening goods asks a guest to log in first.
        row(goods, 0).performClick();
        assertEquals(LoginActivity.class.getName(), next(tabs).getComponent().getClassName());
    }

    @Test
    public void ninePointNinePagerHasAPagePerCategory() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The fragment is added straight to the activity's content view. commitNow attaches it
        // synchronously, so getView is set by the time settle() returns.
        NpnFragment npn = new NpnFragment();
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, npn).commitNow();
        settle();
        TabLayout types = npn.getView().findViewById(R.id.tl_type);
        assertEquals(11, types.getTabCount());
        assertEquals("女装", types.getTabAt(1).getText());
        // The CommonFragment found must carry the int argument "type" equal to 2.
        CommonFragment page = fragment(npn.getChildFragmentManager(), CommonFragment.class);
        assertEquals(2, page.getArguments().getInt("type"));
        List<String> prices = texts(page.getView().findViewById(R.id.common_frag_rv), R.id.item_goods_youhui);
        // Requiring more than five rows stops the loop below from passing with nothing to check.
        // Each item_goods_youhui text must parse as a number no greater than 9.9, and the price
        // itself is the failure message.
        assertTrue(prices.size() > 5);
        for (String price : prices) {
            assertTrue(price, Double.parseDouble(price) <= 9.9);
        }
    }

    @Test
    public void homePageFragmentListsTheGoodsItIsGiven() {
        // The ranking is fetched directly through the Retrofit API, and blockingFirst waits for
        // the first emission. The 4 passed here matches the four rows expected below.
        HttpRespond<?> ranked = RetrofitFactory.getInstance().getApiService()
                .getRankList("android", "cc.telnero.mlyx", "1.1", 4, 1, "").blockingFirst();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        HomePageFragment page = new HomePageFragment();
        Bundle args = new Bundle();
        // The reply's data is turned back into JSON and handed over as the data_json argument. No
        // settle() follows, so the rows must be bound from the argument alone.
        args.putString("data_json", new Gson().toJson(ranked.data));
        page.setArguments(args);
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.rv_order);
        // The expected rows are the top four best sellers across ten category ids.
        assertEquals(bestSellers("20", "21", "22", "23", "24", "25", "26", "27", "29", "30").subList(0, 4), titles(list));
    }

    @Test
    public void flashSaleSessionsAndTheirGoods() {
        // These lists are filled by the anonymous view callbacks, and the checks read them after
        // settle().
        final List<TimeSalesBean> sessions = new ArrayList<>();
        final List<TimeGoodsBean> goods = new ArrayList<>();
        FlashSalePresent sales = new FlashSalePresent();
        // The view is attached before getTimeSalesList because the reply is delivered only through
        // showTimeSalesList.
        sales.attach(new FlashSaleView() {
            @Override
            public void showTimeSalesList(HttpRespond<List<TimeSalesBean>> respond) {
                sessions.addAll(respond.data);
            }
        });
        sales.getTimeSalesList();
        settle();
        List<String> ids = new ArrayList<>();
        for (TimeSalesBean s : sessions) {
            ids.add(s.id);
        }
        // Session ids are the start times themselves. The fifth session, 20:00, reports isover
        // "0".
        assertEquals(Arrays.asList("08:00", "10:00", "13:00", "15:00", "20:00"), ids);
        assertEquals("0", sessions.get(4).isover);

        FlashSaleChildPresent child = new FlashSaleChildPresent();
        child.attach(new FlashSaleChildView() {
            @Override
            public void showGoodsList(HttpRespond<List<TimeGoodsBean>> respond) {
                goods.addAll(respond.data);
            }
        });
        // Session 10:00 is asked for twice, with 1 and then 2 as the second argument and 3 as the
        // third. The callback appends, so four goods means the first reply gave three and the
        // second gave one.
        child.getGoodsList("10:00", 1, 3);
        settle();
        child.getGoodsList("10:00", 2, 3);
        settle();
        assertEquals(4, goods.size());
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(tabs);
        rv.setLayoutManager(new LinearLayoutManager(tabs));
        // The adapter gets the isover flag of session 1, which is 10:00, the same session whose
        // goods were fetched.
        FlashSaleChildAdapter adapter = new FlashSaleChildAdapter(tabs, sessions.get(1).isover, goods);
        rv.setAdapter(adapter);
        View first = row(rv, 0);
        // The first row shows the title, then the old and new prices with a ¥ sign and two
        // decimals.
        assertEquals("夏季新款雪纺连衣裙女中长款气质显瘦碎花裙", ((TextView) first.findViewById(R.id.item_fsc_tv_title)).getText().toString());
        assertEquals("¥89.00", ((TextView) first.findViewById(R.id.item_fsc_tv_oldprice)).getText().toString());
        assertEquals("¥59.00", ((TextView) first.findViewById(R.id.item_fsc_tv_newprice)).getText().toString());
    }
}
