/*
 * Robolectric tests of the screens that list goods: the category screen opened from the home
 * category grid, the more-goods screen opened from a banner, the choice and topic screens with
 * their paging, and the special-goods screen opened from extras or a link. Each test builds its
 * expected titles from the server's catalogue and seed in server.state, then compares them with
 * the adapter's data or with the titles of bound rows. open builds whatever activity a captured
 * intent names. pagesAfterScrollingToTheEnd drives the scroll-triggered loading and reads back
 * which page numbers the server was asked for.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.HomeFragmentTest.feed;
import static cc.telnero.mlyx.activity.HomeFragmentTest.home;
import static cc.telnero.mlyx.activity.HomeFragmentTest.row;
import static cc.telnero.mlyx.activity.HomeFragmentTest.startMain;
import static cc.telnero.mlyx.activity.HomeFragmentTest.title;
import static cc.telnero.mlyx.activity.HomeFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.GoodsListAdapter;
import cc.telnero.mlyx.model.Category;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import shop.ShopServer;
import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest extends WithServer {

    /** Builds the activity the intent names and lets its requests answer. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the caller's T must match it or a
        // ClassCastException surfaces at the assignment.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SplashActivityTest.settle();
        return activity;
    }

    /** The titles of the goods rows from..to (inclusive) of a list. */
    static List<String> shownTitles(RecyclerView list, int from, int to) {
        List<String> shown = new ArrayList<>();
        // Inclusive on both ends, so from 1 to 25 gives 25 titles, and from greater than to gives
        // an empty list. Each row call scrolls and binds, so the titles are the ones the views
        // show.
        for (int p = from; p <= to; p++) {
            shown.add(title(list, p));
        }
        return shown;
    }

    /**
     * The goods of every seed topic with this id, looked up in goodsById in the topic's item
     * order. If several topics shared the id their items would be concatenated; an id no topic has
     * gives an empty list.
     */
    private List<ShopState.Goods> topicGoods(String id) {
        List<ShopState.Goods> list = new ArrayList<>();
        for (JsonElement e : server.state.seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(id)) {
                for (JsonElement item : t.getAsJsonArray("items")) {
                    list.add(server.state.goodsById.get(item.getAsString()));
                }
            }
        }
        return list;
    }

    @Test
    public void categoryGridOpensTheCategorysGoodsWithSortsAndStyles() throws Exception {
        MainActivity main = startMain();
        home(main).findViewById(R.id.home_category_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.home_category_vertical_rv);
        // the cached categories: 今日精选, 文体车品, 美食, 鞋包配饰, 居家, 美妆, 母婴 (21), ...
        assertEquals("母婴", ((TextView) row(grid, 6).findViewById(R.id.category_name_tv)).getText());
        row(grid, 6).performClick();
        // getNextStartedActivity takes the intent off the queue, so a later call sees only
        // activities started after it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("21", ((Category) intent.getSerializableExtra("data")).getId());
        // Dismissed before the goods screen opens, so the dialog does not stay over it.
        dialog.dismiss();

        GoodsActivity goods = open(intent);
        assertEquals("母婴", ((TextView) goods.findViewById(R.id.title_tv)).getText());
        RecyclerView list = goods.findViewById(R.id.goods_rv);
        // ofCategory with a null order keeps catalogue order, which is the screen's default order.
        assertEquals(titles(HomeFragmentTest.ofCategory(server.state, "21", null)), titles(((GoodsAdapter5) list.getAdapter()).getData()));
        goods.findViewById(R.id.sort_sales_ll).performClick();
        SplashActivityTest.settle();
        assertEquals(titles(HomeFragmentTest.ofCategory(server.state, "21", Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed())),
                titles(((GoodsAdapter5) list.getAdapter()).getData()));
        // The first coupon tap gives one order and the second reverses it; only the second,
        // descending by coupon price, is asserted here.
        goods.findViewById(R.id.sort_coupon_ll).performClick();
        SplashActivityTest.settle();
        goods.findViewById(R.id.sort_coupon_ll).performClick();
        SplashActivityTest.settle();
        List<String> descending = titles(HomeFragmentTest.ofCategory(server.state, "21", Comparator.comparing(ShopState.Goods::couponPrice).reversed()));
        assertEquals(descending, titles(((GoodsAdapter5) list.getAdapter()).getData()));
        // Changing the style swaps the adapter to GoodsListAdapter but must keep the same goods in
        // the same order, and the empty text stays hidden.
        goods.findViewById(R.id.change_style_iv).performClick();
        SplashActivityTest.settle();
        assertEquals(descending, titles(((GoodsListAdapter) list.getAdapter()).getData()));
        assertEquals(View.GONE, goods.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void bannerOfSeveralGoodsOpensThemInMoreGoods() throws Exception {
        MainActivity main = startMain();
        ViewPager banner = (ViewPager) ((ViewGroup) row(feed(main), 0).findViewById(R.id.home_banner_bv)).getChildAt(0);
        // the second advert, "数码好物", names six goods
        int second = banner.getCurrentItem() - banner.getCurrentItem() % 4 + 1;
        banner.setCurrentItem(second, false);
        // Lets the pager lay out the new current page before shownPage looks for it.
        ShadowLooper.idleMainLooper();
        HomeFragmentTest.shownPage(banner).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreGoodsActivity.class.getName(), intent.getComponent().getClassName());

        MoreGoodsActivity more = open(intent);
        assertEquals("数码好物", ((TextView) more.findViewById(R.id.title_tv)).getText());
        RecyclerView list = more.findViewById(R.id.goods_rv);
        List<String> expected = new ArrayList<>();
        // The "id" extra is a comma-separated list of goods ids, and the expected titles keep that
        // order.
        for (String id : intent.getStringExtra("id").split(",")) {
            expected.add(server.state.goodsById.get(id).title);
        }
        assertEquals(6, expected.size());
        // One header row plus the six goods.
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        assertEquals(expected, shownTitles(list, 1, 6));
    }

    /**
     * Scrolls the list to its end twice, letting each asked page answer, and returns the pages the
     * server was asked for on that path.
     */
    static List<String> pagesAfterScrollingToTheEnd(ShopServer server, RecyclerView list, String path) {
        // Binding the last row is what asks for the next page, and settle lets that page answer.
        // Two passes cover page 2 and then show whether a page 3 is asked for. With 25 goods and
        // pages of 20, page 2 brings back 5, and the test expects no third request.
        for (int i = 0; i < 2; i++) {
            row(list, list.getAdapter().getItemCount() - 1);
            SplashActivityTest.settle();
        }
        List<String> pages = new ArrayList<>();
        // Every request the server has seen is scanned, filtered by path suffix, and its page
        // parameter kept, so a repeated page would appear twice.
        for (ShopServer.Req req : server.requests) {
            if (req.path.endsWith(path)) {
                pages.add(req.get("page"));
            }
        }
        return pages;
    }

    @Test
    public void choiceMoreAndTopicCellsOpenTheirTopicsGoodsAndPageToTheirEnd() throws Exception {
        // The choice topic and topic 102 get the catalogue's first 25 goods: two pages each.
        for (String id : new String[]{"choice", "102"}) {
            // Both topics get the same 25 catalogue ids. The seed is changed before startMain, so
            // the server already serves them when the screens ask.
            JsonArray items = new JsonArray();
            for (ShopState.Goods g : server.state.goods.subList(0, 25)) {
                items.add(g.numIid);
            }
            for (JsonElement e : server.state.seed.getAsJsonArray("topics")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    e.getAsJsonObject().add("items", items);
                }
            }
        }
        MainActivity main = startMain();
        row(feed(main), 0).findViewById(R.id.home_choice_more_tv).performClick();
        ChoiceGoodsActivity choice = open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = choice.findViewById(R.id.choice_rv);
        assertEquals("每日精选高佣好券，买手团队逐件把关", ((TextView) choice.findViewById(R.id.topic_content_tv)).getText());
        // A header row plus the first page of 20.
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        // the last row asks for page 2, whose 5 end the paging
        assertEquals(Arrays.asList("1", "2"), pagesAfterScrollingToTheEnd(server, list, "api/topic/choice"));
        // After paging, the header row plus all 25 goods.
        assertEquals(1 + 25, list.getAdapter().getItemCount());
        assertEquals(titles(topicGoods("choice")), shownTitles(list, 1, 25));

        // Feed row 2 is the cell for topic 102, whose id travels as the "data" extra.
        row(feed(main), 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("102", intent.getStringExtra("data"));
        TopicActivity topic = open(intent);
        list = topic.findViewById(R.id.topic_rv);
        assertEquals(Arrays.asList("1", "2"), pagesAfterScrollingToTheEnd(server, list, "api/topic/goods"));
        // The topic list has one row after its 25 goods as well as the header before them.
        assertEquals(1 + 25 + 1, list.getAdapter().getItemCount());
        assertEquals(titles(topicGoods("102")), shownTitles(list, 1, 25));
    }

    @Test
    public void specialGoodsListTheirTypeFromExtrasOrALink() throws Exception {
        // Nothing in the app opens this screen; it is started as a link or with extras would.
        Intent intent = new Intent().setClassName("cc.telnero.mlyx", SpecialGoodsActivity.class.getName())
                .putExtra("type", "tmall").putExtra("title", "天猫精选");
        SpecialGoodsActivity special = open(intent);
        assertEquals("天猫精选", ((TextView) special.findViewById(R.id.title_tv)).getText());
        // This screen hides the sort bar.
        assertEquals(View.GONE, special.findViewById(R.id.goods_sort_ll).getVisibility());
        List<String> tmall = new ArrayList<>();
        // Expected: catalogue goods whose source is "tmall", in catalogue order.
        for (ShopState.Goods g : server.state.goods) {
            if ("tmall".equals(g.source)) {
                tmall.add(g.title);
            }
        }
        RecyclerView list = special.findViewById(R.id.goods_rv);
        assertEquals(tmall, titles(((GoodsAdapter5) list.getAdapter()).getData()));
        // a refresh starts again from page 1
        ((SmartRefreshLayout) special.findViewById(R.id.refresh_sr)).autoRefresh();
        SplashActivityTest.settle();
        assertEquals(tmall, titles(((GoodsAdapter5) list.getAdapter()).getData()));

        // a link's query sets the type and title and goes with every request
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mlyx://special?type=cheap&app_title=9块9&max_price=8"))
                .setClassName("cc.telnero.mlyx", SpecialGoodsActivity.class.getName());
        special = open(intent);
        assertEquals("9块9", ((TextView) special.findViewById(R.id.title_tv)).getText());
        List<String> cheap = new ArrayList<>();
        for (ShopState.Goods g : server.state.goods) {
            // compareTo ignores scale, so a coupon price of exactly 8.00 counts as cheap.
            if (g.couponPrice().compareTo(new BigDecimal("8")) <= 0) {
                cheap.add(g.title);
            }
        }
        list = special.findViewById(R.id.goods_rv);
        assertEquals(cheap, titles(((GoodsAdapter5) list.getAdapter()).getData()));
        // After these loads, no further answer may arrive by itself.
        assertTrue(HomeFragmentTest.quiet());
    }
}
