/*
 * Tests the `CommonFragment` goods lists, both on the bottom bar and as category pages inside the
 * home tab's `FirstTabFrag`. `tab` builds the tabs, opens one bar tab and finds its fragment by
 * its "type" argument. `prices` and `assertAscending` read and check the shown coupon prices.
 * Expected counts are worked out from `server.state.goods`, so they follow the server's data
 * rather than fixed numbers. The tests cover the 9.9 tab's price limit and sales sort, the coupon
 * tab's price sort and paging to the end, and narrowing a category page to a sub-category.
 */
package cc.telnero.mlyx.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;
import cc.telnero.mlyx.app.activity.ScreeningActivity;
import cc.telnero.mlyx.app.activity.TabActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentTest extends GoodsTestBase {

    /**
     * Holds the activity built by `tab` or by the category test, so tests can read what it
     * started.
     */
    private TabActivity tabs;

    /** The goods tab of this type (2 the 9.9 tab, 1 the coupons), its list loaded. */
    private CommonFragment tab(int index, int type) {
        // Each call builds a new `TabActivity` and replaces the one in `tabs`.
        tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.tb_main)).getChildAt(index).performClick();
        settle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            // The fragment manager can hold several fragments, so the one wanted is picked by its
            // "type" argument, not by the bar index. A fragment with null arguments would throw
            // here.
            if (f instanceof CommonFragment && f.getArguments().getInt("type") == type) {
                return (CommonFragment) f;
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.common_frag_rv);
    }

    private static List<Double> prices(Fragment f) {
        List<Double> prices = new ArrayList<>();
        // Each `item_goods_youhui` text must be a plain number; any other text throws a
        // `NumberFormatException`.
        for (String p : texts(list(f), R.id.item_goods_youhui)) {
            prices.add(Double.valueOf(p));
        }
        return prices;
    }

    /**
     * Checks for a non-decreasing order, so equal neighbours pass, and an empty or one-item list
     * always passes. The message prints the whole list.
     */
    private static void assertAscending(List<Double> values) {
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) <= values.get(i));
        }
    }

    @Test
    public void nineTabListsGoodsUpToNinePointNineAndSortsBySales() {
        // Bar child 1 holds the tab of type 2.
        CommonFragment nine = tab(1, 2);
        View v = nine.getView();
        assertEquals("9.9包邮", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        int cheap = 0;
        for (ShopState.Goods g : server.state.goods) {
            // Counts every good whose coupon price is at most 9.9. The tab must show exactly that
            // many on its first load, none above the limit.
            cheap += g.couponPrice().doubleValue() <= 9.9 ? 1 : 0;
        }
        List<Double> prices = prices(nine);
        assertEquals(cheap, prices.size());
        for (double p : prices) {
            assertTrue(p <= 9.9);
        }

        v.findViewById(R.id.common_frag_sale).performClick();
        settle();
        List<Double> volumes = new ArrayList<>();
        for (String s : texts(list(nine), R.id.item_goods_volume)) {
            // The "已买" prefix is stripped and the count negated, so a descending sales order reads
            // as ascending; for example 500 and 300 become −500 and −300.
            volumes.add(-Double.parseDouble(s.replace("已买", "")));
        }
        assertEquals(cheap, volumes.size());
        assertAscending(volumes);

        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.common_frag_showway).performClick();
        // `common_frag_showway` switches the list away from a `GridLayoutManager`.
        assertFalse(list(nine).getLayoutManager() instanceof GridLayoutManager);
        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.common_frag_shaixuan).performClick();
        Intent screening = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ScreeningActivity.class.getName(), screening.getComponent().getClassName());
        // Filtering from the 9.9 tab asks the filter screen to hide its price range.
        assertTrue(screening.getBooleanExtra("hide_price_range", false));
    }

    @Test
    public void couponTabSortsByPriceAndPagesToTheEnd() {
        // Bar child 3 holds the tab of type 1.
        CommonFragment coupons = tab(3, 1);
        View v = coupons.getView();
        assertEquals("优惠券", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        for (String quan : texts(list(coupons), R.id.item_goods_quan)) {
            assertTrue(quan, quan.startsWith("券￥"));
        }
        // The first load shows one page of 20 goods.
        assertEquals(20, list(coupons).getAdapter().getItemCount());

        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.common_frag_order).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView orders = popup.getContentView().findViewById(R.id.window_order_listview);
        // The order popup's row 2 is clicked with a view from its own adapter; it sorts by price
        // from low to high.
        orders.performItemClick(orders.getAdapter().getView(2, null, orders), 2, 2);
        settle();
        assertEquals("价格从低到高", ((TextView) v.findViewById(R.id.common_frag_order)).getText().toString());
        assertAscending(prices(coupons));

        SmartRefreshLayout refresh = v.findViewById(R.id.refresh_layout);
        int withCoupon = 0;
        for (ShopState.Goods g : server.state.goods) {
            // Counts goods with a coupon amount above zero; that is the total the coupon list
            // should reach.
            withCoupon += g.couponMoney.signum() > 0 ? 1 : 0;
        }
        // Three more loads ask for pages 2 to 4. Together with the first they must bring in every
        // couponed good, still in ascending price, ending with the "no more goods" toast.
        for (int page = 2; page <= 4; page++) {
            refresh.autoLoadmore();
            settle();
        }
        List<Double> all = prices(coupons);
        assertEquals(withCoupon, all.size());
        assertAscending(all);
        assertEquals("没有更多商品了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryPageNarrowsToASubCategory() {
        tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        settle();
        FirstTabFrag first = fragment(tabs.getSupportFragmentManager(), FirstTabFrag.class);
        ViewPager pages = first.getView().findViewById(R.id.vp_type);
        // Page 1 of `vp_type` is the category with id "20", which has a sub-category panel.
        pages.setCurrentItem(1);
        settle();
        // Takes the child fragment at index 1, on the assumption that the child manager lists
        // fragments in page order.
        CommonFragment women = (CommonFragment) first.getChildFragmentManager().getFragments().get(1);
        assertEquals("20", women.getArguments().getString("id"));
        View panel = women.getView().findViewById(R.id.ll_two_level);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView children = women.getView().findViewById(R.id.two_level_rv);
        assertEquals(Arrays.asList("连衣裙", "T恤", "阔腿裤"), tags(children));
        // Row 1 is the "T恤" sub-category; choosing it hides the panel.
        row(children, 1).performClick();
        settle();
        assertEquals(View.GONE, panel.getVisibility());
        List<String> expected = new ArrayList<>();
        for (ShopState.Goods g : server.state.goods) {
            // The expected titles are goods in category "20" whose title contains "T恤", in the
            // server's order. There are two.
            if (g.category.equals("20") && g.title.contains("T恤")) {
                expected.add(g.title);
            }
        }
        assertEquals(2, expected.size());
        assertEquals(expected, titles(list(women)));
        ((SmartRefreshLayout) women.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertEquals(expected, titles(list(women)));

        TabLayout types = first.getView().findViewById(R.id.tl_type);
        // Selecting the same category tab again shows the sub-category panel once more.
        types.getTabAt(1).select();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper();
        first.getView().findViewById(R.id.ll_more).performClick();
        RecyclerView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_category_more);
        assertEquals(11, more.getAdapter().getItemCount());
        // The "more" popup lists all 11 categories. Row 10, the last one, turns the pager to page
        // 10.
        row(more, 10).performClick();
        assertEquals(10, pages.getCurrentItem());
    }
}
