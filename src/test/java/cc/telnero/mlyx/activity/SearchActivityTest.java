package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.UserInfo;

import com.a.a.c;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import shop.ShopServer;
import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends WithServer {

    /**
     * The app's start (the splash saves the server's config), then signed in as the login screen
     * leaves it: the token the server gives and the user's info from the server. (Not through the
     * login screen: its "login_success" broadcast would also reach home pages left by earlier
     * tests, whose reload can land before the user's info.)
     */
    static MainActivity signedIn(ShopServer server, String phone) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivityTest.settle();
        String token = server.state.login(phone);
        UserManager.setToken(token);
        try (InputStream in = new URL(server.url("/api/user/info?token=" + token)).openStream()) {
            JsonObject reply = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            UserManager.saveUserInfo(new Gson().fromJson(reply.get("data"), UserInfo.class));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashActivityTest.settle();
        return main;
    }

    /** The next screen started by the app (earlier ones dropped with clearStarted). */
    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Clicks a view and idles, so the next click is not swallowed by butterknife's debounce. */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static SearchActivity openSearch(MainActivity main) {
        clearStarted();
        click(main, R.id.home_search_v);
        return Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
    }

    static SearchActivity searchFor(SearchActivity search, String word, int button) {
        ((EditText) search.findViewById(R.id.search_et)).setText(word);
        click(search, button);
        SplashActivityTest.settle();
        return search;
    }

    /** Lays a list out on a tall screen, so its first rows are bound. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static List<GoodsItem> results(SearchActivity search) {
        return ((GoodsAdapter5) laidOut(search.findViewById(R.id.goods_rv)).getAdapter()).getData();
    }

    /** Opens the detail screen of the first result. */
    static Intent openFirst(SearchActivity search) {
        clearStarted();
        laidOut(search.findViewById(R.id.goods_rv)).getChildAt(0).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            list.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return list;
    }

    @Test
    public void wordListsMatchingGoodsAndIsKeptWithHotWords() throws Exception {
        SearchActivity search = openSearch(signedIn(server, "13800000001"));
        List<String> hot = texts(search.findViewById(R.id.search_hot_fl));
        assertEquals(server.state.seed.getAsJsonObject("config").getAsJsonArray("search_keyword").size(), hot.size());
        assertTrue(hot.contains("面膜"));

        searchFor(search, "连衣裙", R.id.search_tv);
        List<GoodsItem> found = results(search);
        assertEquals(1, found.size());
        assertEquals("590000007919", found.get(0).getNum_iid());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_goods_rl).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_tag_sv).getVisibility());

        // A hot word searches itself and goes to the front of the history.
        ViewGroup hotTags = search.findViewById(R.id.search_hot_fl);
        hotTags.getChildAt(hot.indexOf("面膜")).performClick();
        SplashActivityTest.settle();
        assertEquals("590000102947", results(search).get(0).getNum_iid());
        assertEquals(java.util.Arrays.asList("面膜", "连衣裙"), texts(search.findViewById(R.id.search_history_fl)));

        // Sorted by sales, over Taobao and Tmall only.
        searchFor(search, "女", R.id.search_tv);
        click(search, R.id.sort_sales_ll);
        SplashActivityTest.settle();
        found = results(search);
        assertEquals(9, found.size());
        for (int i = 1; i < found.size(); i++) {
            assertTrue(Integer.parseInt(found.get(i - 1).getSale_num()) >= Integer.parseInt(found.get(i).getSale_num()));
            assertEquals("taobao", found.get(i).getData_source());
        }
    }

    @Test
    public void noMatchInTheAppFallsBackToAllSourcesThenShowsEmpty() throws Exception {
        SearchActivity search = openSearch(signedIn(server, "13800000001"));
        // Only a JD item is a 保温杯: the app's own sources find nothing, so every source is searched.
        searchFor(search, "保温杯", R.id.search_tv);
        List<GoodsItem> found = results(search);
        assertEquals(1, found.size());
        assertEquals("jingdong", found.get(0).getData_source());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_all_v).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.empty_ll).getVisibility());

        searchFor(search, "无此商品", R.id.search_tv);
        assertEquals(0, results(search).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_ll).getVisibility());

        // The JD tab searches JD only and reports its own platform.
        searchFor(search, "T恤", R.id.search_jd_ll);
        assertEquals("100010014284", results(search).get(0).getNum_iid());
        click(search, R.id.search_tv);
        c.Event last = null;
        for (c.Event e : c.events()) {
            if ("home_search".equals(e.name)) {
                last = e;
            }
        }
        assertEquals("jingdong", last.params.get("platform"));
    }

    @Test
    public void theEndOfAFullPageLoadsTheNext() throws Exception {
        for (int i = 0; i < 25; i++) {
            ShopState.Goods g = new ShopState.Goods();
            g.numIid = "77000" + i;
            g.source = "taobao";
            g.category = "20";
            g.title = "分页测试商品" + i;
            g.price = new BigDecimal("20.00");
            g.couponMoney = BigDecimal.ONE;
            g.commissionRate = BigDecimal.TEN;
            g.pic = "";
            g.id = 100 + i;
            server.state.goods.add(g);
            server.state.goodsById.put(g.numIid, g);
        }
        SearchActivity search = searchFor(openSearch(signedIn(server, "13800000001")), "分页", R.id.search_tv);
        assertEquals(20, results(search).size());
        RecyclerView rv = search.findViewById(R.id.goods_rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        laidOut(rv);
        SplashActivityTest.settle();
        assertEquals(25, results(search).size());
        assertEquals("7700024", results(search).get(24).getNum_iid());
        // The short last page ends the paging: its footer says there is no more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        laidOut(rv);
        TextView footer = rv.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.footer_tv);
        assertEquals(search.getString(R.string.adapter_footer_no_more), footer.getText().toString());
    }
}
