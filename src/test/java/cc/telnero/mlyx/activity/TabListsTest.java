/*
 * Checks two goods lists against the ShopState seeded in the test server. One is the limited-time
 * tab of the main screen, whose rows must be the goods that have a limitTime, ordered by it. The
 * other is RankingFragment, whose pages of 20 must follow the goods ordered by sales, most first,
 * and whose countdown must run. Each test then logs in with its list still open and expects the
 * list to hold only page one again. The helpers from HomeFragmentTest and GoodsListsTest start the
 * screens, lay out rows and read titles.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.GoodsListsTest.shownTitles;
import static cc.telnero.mlyx.activity.HomeFragmentTest.row;
import static cc.telnero.mlyx.activity.HomeFragmentTest.startMain;
import static cc.telnero.mlyx.activity.HomeFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.fragment.RankingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class TabListsTest extends WithServer {

    /**
     * Before each test this runs HomeFragmentTest.forgetEarlierScreens, because both tests log in
     * while their own screen is still open.
     */
    @Before
    public void newBroadcastManager() throws ReflectiveOperationException {
        HomeFragmentTest.forgetEarlierScreens();
    }

    private static void logIn(String phone) throws InterruptedException {
        HomeFragmentTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    @Test
    public void limitBuyTabListsTheSessionsAndStartsAgainAtPageOneOnLogin() throws Exception {
        MainActivity main = startMain();
        RecyclerView menu = main.findViewById(R.id.main_bottom_menu_rv);
        // Bottom menu position 2 opens the fragment tagged "tab_2", the limited-time tab.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        SplashActivityTest.settle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab_2").getView();
        assertEquals("限时抢购", ((TextView) tab.findViewById(R.id.title_tv)).getText());
        List<ShopState.Goods> sessions = new ArrayList<>();
        for (ShopState.Goods g : server.state.goods) {
            if (g.limitTime != null) {
                sessions.add(g);
            }
        }
        // The expected sessions are the seeded goods with a non-null limitTime, sorted by it
        // ascending.
        sessions.sort(Comparator.comparing((ShopState.Goods g) -> g.limitTime));
        RecyclerView list = tab.findViewById(R.id.goods_rv);
        assertEquals(titles(sessions), titles(((GoodsAdapter5) list.getAdapter()).getData()));
        // the footer row asks for page 2, which is empty and ends the paging
        row(list, sessions.size());
        SplashActivityTest.settle();
        // The empty second page must leave the row count unchanged.
        assertEquals(sessions.size(), ((GoodsAdapter5) list.getAdapter()).getData().size());

        logIn("13800000002");
        // Logging in reloads page one in place, so the list equals the sessions once and is not
        // doubled.
        assertEquals(titles(sessions), titles(((GoodsAdapter5) list.getAdapter()).getData()));
    }

    @Test
    public void rankingListsBestSellersPagesOnAndCountsDown() throws Exception {
        // No tab, menu or link of the app opens this fragment; it is hosted here on its own.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankingFragment()).commitNow();
        SplashActivityTest.settle();
        List<ShopState.Goods> hot = new ArrayList<>(server.state.goods);
        // The reversed comparator puts the highest saleNum first; List.sort is stable, so goods
        // with equal sales keep the seeded order.
        hot.sort(Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed());
        RecyclerView list = host.findViewById(R.id.goods_rv);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.goods_rank_tv)).getText());
        assertEquals(titles(hot.subList(0, 20)), shownTitles(list, 0, 19));
        // a full page of 20 lets the last row ask for the next
        SplashActivityTest.settle();
        // Showing rows 0 to 19 reached the last row of the full first page, and that settle let
        // the second page arrive.
        assertEquals(titles(hot.subList(20, 40)), shownTitles(list, 20, 39));
        assertEquals("40", ((TextView) row(list, 39).findViewById(R.id.goods_rank_tv)).getText());
        SplashActivityTest.settle();
        // Showing row 59, the last of the third page, asks once more; the count staying at 60
        // shows that no further rows were added.
        row(list, 59);
        SplashActivityTest.settle();
        assertEquals(60, list.getAdapter().getItemCount());

        // the hour counts down from the first page
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        String left = ((TextView) host.findViewById(R.id.cut_down_tv)).getText().toString();
        // After 200 ms of looper time, text beginning "00:59:" shows that the timer started at one
        // hour and has ticked.
        assertTrue(left, left.startsWith("00:59:"));

        logIn("13800000002");
        // The login cuts the list back from 60 rows to the first page of 20.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(titles(hot.subList(0, 20)), shownTitles(list, 0, 19));
        // leaving the screen stops the countdown's timer
        controller.pause().stop().destroy();
    }
}
