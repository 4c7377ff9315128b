/*
 * Checks that goods a signed-in member opens are recorded by the server and shown in the browsing
 * history grouped by day, and that selected records can be deleted. It also checks that a guest's
 * opens are not recorded and that the guest's history list gets no adapter. Rows come from
 * GoodsTestBase.row, which binds a fresh holder on each call, so the day list and each day's inner
 * goods list are read and clicked position by position.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;
import cc.telnero.mlyx.app.fragment.FirstTabFrag;
import cc.telnero.mlyx.app.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest extends GoodsTestBase {

    /**
     * The date header text of each day row, in adapter order.
     */
    private static List<String> dates(RecyclerView days) {
        return texts(days, R.id.item_history_date);
    }

    private static List<String> goodsOf(RecyclerView days, int day) {
        // Binds the day row at that position and reads the titles from the goods list nested in
        // it.
        return texts(row(days, day).findViewById(R.id.item_history_rv), R.id.item_history_title);
    }

    @Test
    public void viewedGoodsShowInTheHistoryByDayAndCanBeDeleted() {
        signIn();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        settle();
        RecyclerView ranked = rank.findViewById(R.id.rv_rank);
        // The first ranked goods is the one opened below, and it must become the only entry under
        // today.
        String viewed = titles(ranked).get(0);
        // A member sees the rebate.
        assertEquals(View.VISIBLE, row(ranked, 0).findViewById(R.id.rl_product_profit).getVisibility());
        row(ranked, 0).performClick();
        // Opening goods starts HtmlActivity with the goods page URL in extra_url.
        Intent page = shadowOf(rank).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=2100028451", page.getStringExtra("extra_url"));
        // Viewing it again today keeps one record.
        row(ranked, 0).performClick();
        // Settling lets the recorded views reach the server before the history screen loads.
        settle();

        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        settle();
        RecyclerView days = history.findViewById(R.id.rv_history);
        String today = server.state.startDay.toString();
        // Days come newest first: today, then the days one and three back, with no entry for two
        // days back.
        assertEquals(Arrays.asList(today, server.state.startDay.minusDays(1).toString(),
                server.state.startDay.minusDays(3).toString()), dates(days));
        assertEquals(Collections.singletonList(viewed), goodsOf(days, 0));

        // The delete icon switches the screen into selection mode and shows the delete button.
        history.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_delete).getVisibility());
        // Selects the first goods of today and of the oldest day; the main looper is idled once
        // after both taps.
        row(row(days, 0).findViewById(R.id.item_history_rv), 0).performClick();
        row(row(days, 2).findViewById(R.id.item_history_rv), 0).performClick();
        ShadowLooper.idleMainLooper();
        history.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Both selected days are emptied, so their headers go and only the day one back remains.
        assertEquals(Collections.singletonList(server.state.startDay.minusDays(1).toString()), dates(days));
        // One record is left. The guest test finds two records for this member, the view above
        // added one and two were deleted: 2 + 1 - 2 = 1.
        assertEquals(1, server.state.browsing.get(MEMBER).size());
    }

    @Test
    public void aGuestsViewsAreNotRecorded() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        settle();
        // HomeFragment sits in FirstTabFrag's child fragment manager, so it is looked up in two
        // steps; fragment returns null if either one is absent.
        HomeFragment home = fragment(fragment(tabs.getSupportFragmentManager(), FirstTabFrag.class).getChildFragmentManager(), HomeFragment.class);
        assertEquals(View.GONE, row((RecyclerView) home.getView().findViewById(R.id.rv_goods_list), 0)
                .findViewById(R.id.rl_product_profit).getVisibility());
        row((RecyclerView) home.getView().findViewById(R.id.rv_recommend_goods), 0).performClick();
        settle();
        assertEquals(HtmlActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        // The guest's open leaves the server's browsing map with only the member's key, and that
        // member still has two records.
        assertEquals(Collections.singleton(MEMBER), server.state.browsing.keySet());
        assertEquals(2, server.state.browsing.get(MEMBER).size());

        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        settle();
        // For a guest, the history screen never sets an adapter on its list.
        assertNull(((RecyclerView) history.findViewById(R.id.rv_history)).getAdapter());
    }
}
