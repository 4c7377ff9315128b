/*
 * Tests the brand tab and one brand's goods screen. Clicking bar child 2 loads `BrandsFragment`'s
 * grid of four brands. Clicking the fourth brand opens `BrandProductActivity` with `brand_id` 4,
 * whose name, description and goods are compared with the server's data. Loading a further page
 * and then refreshing must both leave that same list.
 */
package cc.telnero.mlyx.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;
import cc.telnero.mlyx.app.activity.BrandProductActivity;
import cc.telnero.mlyx.app.activity.TabActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandsFragmentTest extends GoodsTestBase {

    @Test
    public void brandTabOpensABrandsGoods() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.tb_main)).getChildAt(2).performClick();
        settle();
        BrandsFragment brands = fragment(tabs.getSupportFragmentManager(), BrandsFragment.class);
        RecyclerView grid = brands.getView().findViewById(R.id.rv_brands);
        assertEquals(Arrays.asList("轻氧美妆", "童趣母婴", "家居优品", "数码先锋"), texts(grid, R.id.tv_item_title));
        // Row 3, the fourth brand, is sent as `brand_id` 4.
        row(grid, 3).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BrandProductActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("brand_id", -1));

        BrandProductActivity brand = Robolectric.buildActivity(BrandProductActivity.class, open).setup().get();
        settle();
        assertEquals("数码先锋", ((TextView) brand.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("耳机充电宝配件，品质数码", ((TextView) brand.findViewById(R.id.tv_brand_info)).getText().toString());
        List<String> expected = new ArrayList<>();
        // The expected titles are looked up by id in `server.state.goodsById`, in the order the
        // list must show them. An unknown id returns null and fails here with a
        // `NullPointerException`.
        for (String id : new String[]{"590000340517", "100010157124", "590000356355", "2100056902", "590000372193", "100010171408"}) {
            expected.add(server.state.goodsById.get(id).title);
        }
        RecyclerView goods = brand.findViewById(R.id.rv_goods_list);
        assertEquals(expected, titles(goods));
        // A page past the brand's goods adds nothing; a refresh starts again from the first.
        SmartRefreshLayout refresh = brand.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        settle();
        // The whole list is compared, so an extra page that repeated goods would fail just as one
        // that cleared them.
        assertEquals(expected, titles(goods));
        refresh.autoRefresh();
        settle();
        assertEquals(expected, titles(goods));
    }
}
