package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.GoodsListAdapter;
import cc.telnero.mlyx.fragment.HomeFragment;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.GoodsItem;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends WithServer {

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashActivityTest.settle();
        return activity;
    }

    static View home(MainActivity activity) {
        return ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_0")).getView();
    }

    static RecyclerView feed(MainActivity activity) {
        return home(activity).findViewById(R.id.home_rv);
    }

    /** Scrolls the list to position and returns its row (binding it, as a user's scroll would). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.goods_title_tv)).getText().toString();
    }

    static List<String> titles(List<?> goods) {
        List<String> list = new ArrayList<>();
        for (Object g : goods) {
            list.add(g instanceof GoodsItem ? ((GoodsItem) g).getTitle() : ((ShopState.Goods) g).title);
        }
        return list;
    }

    static List<ShopState.Goods> ofCategory(ShopState state, String category, Comparator<ShopState.Goods> order) {
        List<ShopState.Goods> list = new ArrayList<>();
        for (ShopState.Goods g : state.goods) {
            if (g.category.equals(category)) {
                list.add(g);
            }
        }
        if (order != null) {
            list.sort(order);
        }
        return list;
    }

    /**
     * True when the main thread comes to rest: once the requests made have answered and the
     * animations ended, no further answer arrives by itself.
     */
    static boolean quiet() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            SplashActivityTest.settle();
            Thread.sleep(300);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return true;
            }
        }
        return false;
    }

    /** The page view of the view pager's current item (the pager keeps it in its layout params). */
    static View shownPage(ViewPager pager) throws ReflectiveOperationException {
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The local broadcast manager is one instance for the whole run, so the screens of earlier
     * tests would still hear this test's login; a new one is made for each test.
     */
    @Before
    public void newBroadcastManager() throws ReflectiveOperationException {
        forgetEarlierScreens();
    }

    static void forgetEarlierScreens() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Signs in on the login screen. The screen stores the token, asks for the profile and tells
     * the open screens at once, without waiting for the profile; the home feed, reloaded then,
     * reads the profile when its own answer comes and fails while there is none. So here the
     * profile's answer is let arrive before the screens that hear of the login ask again.
     */
    static void logIn(LoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pw_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (TextUtils.isEmpty(UserManager.getToken())) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        Thread.sleep(500);
        SplashActivityTest.settle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void homeShowsTheServersFeedAndLoadMoreBringsOnePageAtATime() throws Exception {
        MainActivity activity = startMain();
        RecyclerView feed = feed(activity);
        View header = row(feed, 0);
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.home_banner_2_rv)).getAdapter().getItemCount());
        RecyclerView entries = header.findViewById(R.id.home_active_rv);
        String[] names = {"好物清单", "时尚范儿", "9.9包邮", "高额券"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) entries.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.active_name_tv)).getText());
        }
        // the nine selected goods in pages of three
        assertEquals(3, ((ViewPager) header.findViewById(R.id.home_choice_vp)).getAdapter().getCount());
        // header, the four goods topics, then the first page of 20 goods
        assertEquals("居家好物清单", ((TextView) row(feed, 1).findViewById(R.id.topic_name_tv)).getText());
        assertEquals(1 + 4 + 20, feed.getAdapter().getItemCount());
        List<ShopState.Goods> goods = server.state.goods;
        assertEquals(goods.get(0).title, title(feed, 5));

        // Reaching the last goods asks for page 2; while that request is held up by the server,
        // showing the last row again asks for nothing more.
        synchronized (server.state) {
            assertEquals(goods.get(19).title, title(feed, 24));
            ShadowLooper.idleMainLooper();
            feed.getAdapter().notifyDataSetChanged();
            ShadowLooper.idleMainLooper();
        }
        SplashActivityTest.settle();
        assertEquals(1 + 4 + 40, feed.getAdapter().getItemCount());
        assertEquals(goods.get(20).title, title(feed, 25));
        assertEquals(goods.get(39).title, title(feed, 44));
        SplashActivityTest.settle();
        assertEquals(1 + 4 + 60, feed.getAdapter().getItemCount());
        assertEquals(goods.get(59).title, title(feed, 64));
        SplashActivityTest.settle();
        // the empty page 4 ends it
        assertEquals(1 + 4 + 60, feed.getAdapter().getItemCount());
        assertTrue(quiet());
    }

    @Test
    public void tappedGoodsOpenLoginThenTheDetailScreenOfTheirSource() throws Exception {
        MainActivity activity = startMain();
        RecyclerView feed = feed(activity);
        List<ShopState.Goods> goods = server.state.goods;
        // catalogue order: taobao, tmall, taobao, jd, pdd, ...; goods i sits at row 5 + i
        row(feed, 5).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "13800000001");
        assertEquals("13800000001", server.state.sessions.get(UserManager.getToken()));

        Class<?>[] screens = {GoodsDetailsActivity.class, GoodsDetailsActivity.class, JDGoodsDetailsActivity.class, PDDGoodsDetailsActivity.class};
        int[] indexes = {0, 1, 3, 4};
        for (int i = 0; i < indexes.length; i++) {
            ShopState.Goods g = goods.get(indexes[i]);
            row(feed, 5 + indexes[i]).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(g.title, screens[i].getName(), detail.getComponent().getClassName());
            assertEquals(g.numIid, detail.getStringExtra("id"));
            assertEquals(g.platform(), detail.getStringExtra("type"));
        }
    }

    @Test
    public void categoryTabsListTheirGoodsWithSortsAndBothListStyles() throws Exception {
        MainActivity activity = startMain();
        ViewPager pager = home(activity).findViewById(R.id.home_vp);
        RecyclerView strip = home(activity).findViewById(R.id.home_category_rv);
        // the strip leaves out "今日精选": its item 1 is 美食 (25), the pager's page 2
        assertEquals("美食", ((TextView) row(strip, 1).findViewById(R.id.category_name_tv)).getText());
        row(strip, 1).performClick();
        SplashActivityTest.settle();
        assertEquals(2, pager.getCurrentItem());
        View page = shownPage(pager);
        RecyclerView list = page.findViewById(R.id.goods_rv);
        assertEquals(titles(ofCategory(server.state, "25", null)), titles(((GoodsAdapter5) list.getAdapter()).getData()));

        page.findViewById(R.id.sort_sales_ll).performClick();
        SplashActivityTest.settle();
        assertEquals(titles(ofCategory(server.state, "25", Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed())),
                titles(((GoodsAdapter5) list.getAdapter()).getData()));
        page.findViewById(R.id.sort_coupon_ll).performClick();
        SplashActivityTest.settle();
        List<ShopState.Goods> ascending = ofCategory(server.state, "25", Comparator.comparing(ShopState.Goods::couponPrice));
        assertEquals(titles(ascending), titles(((GoodsAdapter5) list.getAdapter()).getData()));
        page.findViewById(R.id.sort_coupon_ll).performClick();
        SplashActivityTest.settle();
        List<ShopState.Goods> descending = ofCategory(server.state, "25", Comparator.comparing(ShopState.Goods::couponPrice).reversed());
        assertEquals(titles(descending), titles(((GoodsAdapter5) list.getAdapter()).getData()));

        // the single-column style keeps the goods, and the choice is stored
        page.findViewById(R.id.change_style_iv).performClick();
        assertEquals(1, UserManager.getListStyle());
        assertEquals(titles(descending), titles(((GoodsListAdapter) list.getAdapter()).getData()));
        page.findViewById(R.id.change_style_iv).performClick();
        assertEquals(2, UserManager.getListStyle());
        assertEquals(titles(descending), titles(((GoodsAdapter5) list.getAdapter()).getData()));

        // "精选" goes back to the home feed
        home(activity).findViewById(R.id.home_choice_rl).performClick();
        SplashActivityTest.settle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void errorImageShowsOnlyWhileTheFeedIsEmptyAndReloads() {
        JsonElement homeSeed = server.state.seed.remove("home");
        MainActivity activity = startMain();
        View error = home(activity).findViewById(R.id.net_error_iv);
        assertEquals(View.VISIBLE, error.getVisibility());

        server.state.seed.add("home", homeSeed);
        error.performClick();
        SplashActivityTest.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1 + 4 + 20, feed(activity).getAdapter().getItemCount());

        // a failed refresh keeps what is shown
        server.state.seed.remove("home");
        ((SmartRefreshLayout) home(activity).findViewById(R.id.refresh_srl)).autoRefresh();
        SplashActivityTest.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1 + 4 + 20, feed(activity).getAdapter().getItemCount());
    }
}
