/*
 * Opens each of the four topic entries in the home feed and checks the goods each topic screen
 * lists against expectations worked out from the server's seeded state. where filters the goods in
 * seed order, topicGoods gathers the goods named by the matching topics, and share gives the
 * coupon-to-price ratio. Expected titles built from these are compared with the rows the
 * RecyclerViews show, using helpers from GoodsListsTest and HomeFragmentTest. Lists load 20 goods
 * to a page and fetch the next page when their end is reached.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.GoodsListsTest.open;
import static cc.telnero.mlyx.activity.GoodsListsTest.pagesAfterScrollingToTheEnd;
import static cc.telnero.mlyx.activity.GoodsListsTest.shownTitles;
import static cc.telnero.mlyx.activity.HomeFragmentTest.feed;
import static cc.telnero.mlyx.activity.HomeFragmentTest.row;
import static cc.telnero.mlyx.activity.HomeFragmentTest.shownPage;
import static cc.telnero.mlyx.activity.HomeFragmentTest.startMain;
import static cc.telnero.mlyx.activity.HomeFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Predicate;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ActiveTopicsTest extends WithServer {

    /**
     * Keeps the seed order of server.state.goods, which the expected title lists depend on;
     * returns an empty list when nothing matches.
     */
    private List<ShopState.Goods> where(Predicate<ShopState.Goods> p) {
        List<ShopState.Goods> list = new ArrayList<>();
        for (ShopState.Goods g : server.state.goods) {
            if (p.test(g)) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * A topic matches when either its id or its type equals the argument, so one key can gather
     * several topics. The LinkedHashSet drops goods listed twice and keeps the order in which they
     * were first seen.
     */
    private List<ShopState.Goods> topicGoods(String type) {
        LinkedHashSet<ShopState.Goods> list = new LinkedHashSet<>();
        for (JsonElement e : server.state.seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(type) || t.get("type").getAsString().equals(type)) {
                for (JsonElement item : t.getAsJsonArray("items")) {
                    list.add(server.state.goodsById.get(item.getAsString()));
                }
            }
        }
        return new ArrayList<>(list);
    }

    /**
     * Coupon money divided by price to four places, rounding half up: 30 off a price of 100 gives
     * 0.3000, which meets the 0.3 cutoff. A zero price makes divide throw ArithmeticException.
     */
    private static BigDecimal share(ShopState.Goods g) {
        return g.couponMoney.divide(g.price, 4, RoundingMode.HALF_UP);
    }

    /** Opens the home entry at this position and returns the screen it starts. */
    private Intent entry(MainActivity main, int position) {
        // The entries sit in the feed's first row, and the holder at position must be laid out or
        // the click throws.
        RecyclerView entries = row(feed(main), 0).findViewById(R.id.home_active_rv);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void goodGoodsShowsThreeInItsHeaderAndLeavesThemOutOfTheList() throws Exception {
        MainActivity main = startMain();
        ActiveGoodActivity good = open(entry(main, 0));
        RecyclerView list = good.findViewById(R.id.active_rv);
        View header = row(list, 0);
        List<ShopState.Goods> goods = topicGoods("goods");
        assertEquals(25, goods.size());
        // The header's own list shows the first three of the topic's 25 goods.
        assertEquals(titles(goods.subList(0, 3)), shownTitles(header.findViewById(R.id.header_goods_rv), 0, 2));
        assertEquals(4, ((RecyclerView) header.findViewById(R.id.topic_rv)).getAdapter().getItemCount());
        // page 1 holds 20: the other 17 follow the header; the last row asks for page 2's 5
        assertEquals(titles(goods.subList(3, 20)), shownTitles(list, 1, 17));
        // Reaching the end triggers exactly one more request, for page 2.
        assertEquals(Arrays.asList("1", "2"), pagesAfterScrollingToTheEnd(server, list, "api/goods/active"));
        // One header row, the 22 goods left after the header's three, and one more row after them.
        assertEquals(1 + 22 + 1, list.getAdapter().getItemCount());
        assertEquals(titles(goods.subList(3, 25)), shownTitles(list, 1, 22));
    }

    @Test
    public void fashionShowsTheGirlAndBoyPages() throws Exception {
        MainActivity main = startMain();
        ActiveFashionActivity fashion = open(entry(main, 1));
        ViewPager pages = fashion.findViewById(R.id.content_vp);
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView girl = shownPage(pages).findViewById(R.id.active_rv);
        // The girl page comes first and lists its 12 goods from row 1 on, after its header row.
        assertEquals(titles(topicGoods("fashion_girl")), shownTitles(girl, 1, 12));

        // The boy tab switches the pager to page 1 and colours its label with txt_color_boy.
        fashion.findViewById(R.id.fashion_boy_ll).performClick();
        SplashActivityTest.settle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(fashion.getResources().getColor(R.color.txt_color_boy), ((TextView) fashion.findViewById(R.id.fashion_boy_tv)).getCurrentTextColor());
        RecyclerView boy = shownPage(pages).findViewById(R.id.active_rv);
        assertEquals(titles(topicGoods("fashion_boy")), shownTitles(boy, 1, 8));
    }

    @Test
    public void nineListsCheapGoodsByCategoryUnderItsHotItems() throws Exception {
        MainActivity main = startMain();
        ActiveNineActivity nine = open(entry(main, 2));
        RecyclerView list = nine.findViewById(R.id.active_rv);
        BigDecimal limit = new BigDecimal("9.9");
        // compareTo with <= 0 counts a coupon price of exactly 9.9 as cheap.
        List<ShopState.Goods> cheap = where(g -> g.couponPrice().compareTo(limit) <= 0);
        assertEquals(titles(cheap), shownTitles(list, 1, cheap.size()));
        View header = row(list, 0);
        List<ShopState.Goods> hot = new ArrayList<>(cheap);
        // Hot items are the cheap goods sorted by sales count, highest first; List.sort is stable,
        // so goods with equal sales keep seed order.
        hot.sort(Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed());
        assertEquals(titles(hot.subList(0, 3)), shownTitles(header.findViewById(R.id.hot_rv), 0, 2));

        // the category strip leaves out "今日精选": item 1 is 美食 (25)
        RecyclerView strip = header.findViewById(R.id.category_rv);
        assertEquals("美食", ((TextView) row(strip, 1).findViewById(R.id.category_name_tv)).getText());
        row(strip, 1).performClick();
        SplashActivityTest.settle();
        // Choosing 美食 narrows the list to cheap goods of category 25, with the header staying as
        // row 0.
        List<ShopState.Goods> food = where(g -> g.couponPrice().compareTo(limit) <= 0 && g.category.equals("25"));
        assertEquals(1 + food.size(), list.getAdapter().getItemCount());
        assertEquals(titles(food), shownTitles(list, 1, food.size()));

        // Clicking choice_rl in the header brings back the full cheap list.
        row(list, 0).findViewById(R.id.choice_rl).performClick();
        SplashActivityTest.settle();
        assertEquals(1 + cheap.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void highCouponsPageEachTabOnItsOwn() throws Exception {
        MainActivity main = startMain();
        ActiveHighActivity high = open(entry(main, 3));
        RecyclerView list = high.findViewById(R.id.active_rv);
        // The rate tab lists goods whose coupon is at least 30% of the price, largest share first;
        // its 34 goods fill a page of 20 and a second page of 14.
        List<ShopState.Goods> rate = where(g -> share(g).compareTo(new BigDecimal("0.3")) >= 0);
        rate.sort(Comparator.comparing(ActiveTopicsTest::share).reversed());
        assertEquals(34, rate.size());
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        // the last row asks for page 2, the last 14
        assertEquals(titles(rate.subList(0, 20)), shownTitles(list, 1, 20));
        // A further settle lets the page-2 request made by the last row come back.
        SplashActivityTest.settle();
        assertEquals(titles(rate.subList(20, 34)), shownTitles(list, 21, 34));

        high.findViewById(R.id.select_amount_rl).performClick();
        SplashActivityTest.settle();
        // The amount tab lists coupons of at least 20, largest first; after its second page it
        // holds 25 goods.
        List<ShopState.Goods> money = where(g -> g.couponMoney.compareTo(BigDecimal.valueOf(20)) >= 0);
        money.sort(Comparator.comparing((ShopState.Goods g) -> g.couponMoney).reversed());
        assertEquals(titles(money.subList(0, 20)), shownTitles(list, 1, 20));
        SplashActivityTest.settle();
        assertEquals(1 + 25, list.getAdapter().getItemCount());

        // back on the rate tab its 34 goods are kept, not loaded again
        high.findViewById(R.id.select_rate_rl).performClick();
        SplashActivityTest.settle();
        // Seeing 34 rows again shows that the tab kept its own list rather than the amount tab's
        // 25.
        assertEquals(1 + 34, list.getAdapter().getItemCount());
    }
}
