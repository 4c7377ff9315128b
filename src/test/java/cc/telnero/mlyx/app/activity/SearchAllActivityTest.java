/*
 * Tests keyword search, reached from the search box on the home tab's `FirstTabFrag`. `find` types
 * a keyword, flushes the main looper, clicks search and settles, storing nothing but the screen in
 * `search`. A single test runs through an empty keyword, a search in the default mode, a switch to
 * whole-network search, a page past the end, a keyword with no results and a broad keyword.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;
import cc.telnero.mlyx.app.fragment.FirstTabFrag;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest extends GoodsTestBase {

    /**
     * Set once the screen is opened and used by every `find` call after that.
     */
    private SearchAllActivity search;

    private void find(String keyword) {
        ((TextView) search.findViewById(R.id.et_search_key)).setText(keyword);
        // Lets work queued by the text change run before the search click reads the field.
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.tv_search).performClick();
        settle();
    }

    @Test
    public void searchFindsCouponGoodsOrAllGoods() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        settle();
        fragment(tabs.getSupportFragmentManager(), FirstTabFrag.class).getView().findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), open.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchAllActivity.class, open).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);

        // An empty keyword is refused with a toast, and the list stays empty.
        find("");
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        find("内衣");
        // The default search type finds one matching good for this keyword.
        assertEquals(Collections.singletonList("无钢圈内衣女聚拢文胸套装"), titles(list));

        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.tv_search_type).performClick();
        // Clicking the type label opens the `ll_search_type` panel, where the whole-network option
        // is chosen.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_type).getVisibility());
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.tv_search_all).performClick();
        settle();
        assertEquals("搜全网", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        // The same keyword under the whole-network type finds two goods, and the one from the
        // default search stays first.
        assertEquals(Arrays.asList("无钢圈内衣女聚拢文胸套装", "加绒保暖内衣女套装秋冬"), titles(list));
        // A page past the results keeps them.
        ((SmartRefreshLayout) search.findViewById(R.id.refresh_layout)).autoLoadmore();
        settle();
        // Loading past the last page keeps both results rather than clearing or repeating them.
        assertEquals(2, list.getAdapter().getItemCount());

        find("潜水艇");
        assertEquals(0, list.getAdapter().getItemCount());
        // A keyword with no match empties the list, shows `tv_no_result` and raises a toast.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals("未搜索到相关商品", ShadowToast.getTextOfLatestToast());

        find("女");
        // A later search with results hides the `tv_no_result` view again.
        assertEquals(View.GONE, search.findViewById(R.id.tv_no_result).getVisibility());
        for (String title : titles(list)) {
            // The title is the failure message, so a stray result is named in the report.
            assertTrue(title, title.contains("女"));
        }
    }
}
