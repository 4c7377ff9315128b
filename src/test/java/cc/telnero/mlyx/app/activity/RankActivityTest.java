/*
 * Checks the best-seller ranking: the expected order is the server's goods sorted by sales,
 * highest first, and the list is compared with it as pages load, run out and are refreshed.
 * titles, row and settle come from GoodsTestBase.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest extends GoodsTestBase {

    @Test
    public void rankingListsBestSellersPageByPage() {
        List<ShopState.Goods> goods = new ArrayList<>(server.state.goods);
        // List.sort is stable, so goods with equal sales keep their seeded order in the expected
        // list.
        goods.sort(Comparator.comparingInt((ShopState.Goods g) -> g.saleNum).reversed());
        List<String> expected = new ArrayList<>();
        for (ShopState.Goods g : goods) {
            expected.add(g.title);
        }

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        settle();
        RecyclerView list = rank.findViewById(R.id.rv_rank);
        // The first page holds 20 goods.
        assertEquals(expected.subList(0, 20), titles(list));
        // Rank numbers show on the first rows: row 2 shows 3, while row 3 hides its number.
        assertEquals("3", ((TextView) row(list, 2).findViewById(R.id.tv_rank_no)).getText().toString());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_rank_no).getVisibility());

        SmartRefreshLayout refresh = rank.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        settle();
        // Two more pages bring every seeded good into the list.
        refresh.autoLoadmore();
        settle();
        assertEquals(expected, titles(list));
        refresh.autoLoadmore();
        settle();
        // A load past the end only shows a toast and adds nothing.
        assertEquals("没有更多商品了", ShadowToast.getTextOfLatestToast());
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // Refreshing drops the later pages and goes back to the first 20.
        refresh.autoRefresh();
        settle();
        assertEquals(expected.subList(0, 20), titles(list));
    }
}
