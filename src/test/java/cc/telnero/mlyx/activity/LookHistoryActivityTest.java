/*
 * Checks the look history screen. It starts empty for a signed-in account. After a result from the
 * default search and a JD result are opened, it lists today's date followed by both titles, newest
 * first. Tapping an entry starts the goods screen again, and once that screen has loaded and the
 * history is paused and resumed, that entry leads the list. rows reads the laid-out list rows:
 * each row's goods title, or its date text when it has no title.
 */
package cc.telnero.mlyx.activity;

import static cc.telnero.mlyx.activity.SearchActivityTest.clearStarted;
import static cc.telnero.mlyx.activity.SearchActivityTest.click;
import static cc.telnero.mlyx.activity.SearchActivityTest.laidOut;
import static cc.telnero.mlyx.activity.SearchActivityTest.openFirst;
import static cc.telnero.mlyx.activity.SearchActivityTest.openSearch;
import static cc.telnero.mlyx.activity.SearchActivityTest.searchFor;
import static cc.telnero.mlyx.activity.SearchActivityTest.signedIn;
import static cc.telnero.mlyx.activity.SearchActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LookHistoryActivityTest extends WithServer {

    /** The rows the history shows: a day, then the titles viewed that day. */
    private static List<String> rows(LookHistoryActivity history) {
        // Only rows attached as children are read, so rows outside the laid-out area are not
        // listed.
        RecyclerView rv = laidOut(history.findViewById(R.id.look_history_rv));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView title = row.findViewById(R.id.goods_title_tv);
            // A row with no goods_title_tv is taken as a date header and read from
            // history_date_tv.
            rows.add(title != null ? title.getText().toString() : ((TextView) row.findViewById(R.id.history_date_tv)).getText().toString());
        }
        return rows;
    }

    @Test
    public void viewedGoodsAreListedNewestFirstAndOpenAgain() throws Exception {
        MainActivity main = signedIn(server, "13800000001");
        // Built before any goods is opened, so the empty view must show.
        LookHistoryActivity empty = Robolectric.buildActivity(LookHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_ll).getVisibility());

        SearchActivity search = searchFor(openSearch(main), "连衣裙", R.id.search_tv);
        Robolectric.buildActivity(GoodsDetailsActivity.class, openFirst(search)).setup();
        SplashActivityTest.settle();
        searchFor(search, "T恤", R.id.search_jd_ll);
        JDGoodsDetailsActivity jd = Robolectric.buildActivity(JDGoodsDetailsActivity.class, openFirst(search)).setup().get();
        SplashActivityTest.settle();

        clearStarted();
        // The JD screen's record button starts the history screen; that started intent is then
        // built into a running screen.
        click(jd, R.id.record_tv);
        ActivityController<LookHistoryActivity> controller =
                Robolectric.buildActivity(LookHistoryActivity.class, started(LookHistoryActivity.class)).setup();
        LookHistoryActivity history = controller.get();
        assertEquals(View.GONE, history.findViewById(R.id.empty_ll).getVisibility());
        // The header date is today's, formatted yyyy-MM-dd with a Chinese locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The JD shirt, opened last, sits above the dress opened first.
        assertEquals(Arrays.asList(today, "女士纯棉短袖T恤夏季宽松百搭上衣", "夏季新款雪纺连衣裙女中长款气质显瘦碎花裙"), rows(history));

        // An entry opens its goods again, which moves it to the top.
        clearStarted();
        // Child 2 is the dress row: the date header is 0 and the shirt is 1. Its goods id is
        // 590000007919.
        laidOut(history.findViewById(R.id.look_history_rv)).getChildAt(2).performClick();
        Intent again = started(GoodsDetailsActivity.class);
        assertEquals("590000007919", again.getStringExtra("id"));
        Robolectric.buildActivity(GoodsDetailsActivity.class, again).setup();
        SplashActivityTest.settle();
        // Pausing and resuming the history makes it show the list again, now with the reopened
        // dress first.
        controller.pause().resume();
        assertEquals(Arrays.asList(today, "夏季新款雪纺连衣裙女中长款气质显瘦碎花裙", "女士纯棉短袖T恤夏季宽松百搭上衣"), rows(history));
    }
}
