/*
 * Tests the goods filter screen and the two result screens it leads to. The first test picks a
 * channel, a category, an order chip and a low price. It checks the `Bundle` handed to
 * `ScreeningResultActivity`, then how each sort button orders the two goods that match, and that
 * paging past the end leaves the list intact. The second opens the screen with `isJF`, where the
 * channel and category panel is hidden, and checks that only the keyword and the order reach
 * `JFScreeningResultActivity`.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.GoodsTestBase;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreeningActivityTest extends GoodsTestBase {

    /**
     * The only two goods that match the first test's filter; their relative order is what each
     * sort is checked by.
     */
    private static final String EARPHONES = "无线蓝牙耳机半入耳式超长续航";
    private static final String TOOTHBRUSH = "电动牙刷成人声波自动软毛";

    @Test
    public void screeningResultHonoursChannelCategoryPriceAndOrder() {
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class).setup().get();
        settle();
        RecyclerView plates = screening.findViewById(R.id.screening_rv_pindao);
        RecyclerView classes = screening.findViewById(R.id.screening_rv_classify);
        // The channel list is fixed and ordered. Clicking row 2, the third entry, is later sent as
        // "other" 3, one more than the row index.
        assertEquals(Arrays.asList("优惠券", "9.9包邮", "天猫", "京东", "拼多多"), tags(plates));
        List<String> categories = tags(classes);
        assertEquals(11, categories.size());
        row(plates, 2).performClick();
        // The category is looked up by name, so reordering the eleven categories does not break
        // the test; this one is sent as class id "27".
        row(classes, categories.indexOf("数码家电")).performClick();
        ((ViewGroup) screening.findViewById(R.id.id_flowlayout)).getChildAt(4).performClick();
        ((TextView) screening.findViewById(R.id.edt_low_price)).setText("50");
        // Runs whatever the main looper has queued after the price edit, so that work is done
        // before OK is clicked.
        ShadowLooper.idleMainLooper();
        screening.findViewById(R.id.btn_ok).performClick();
        Intent open = shadowOf(screening).getNextStartedActivity();
        assertEquals(ScreeningResultActivity.class.getName(), open.getComponent().getClassName());
        Bundle data = open.getBundleExtra("data");
        // The three filter choices arrive in one `Bundle` under "data": channel as an int,
        // category as a string and order as an int.
        assertEquals(3, data.getInt("other"));
        assertEquals("27", data.getString("classid"));
        assertEquals(4, data.getInt("order"));

        ScreeningResultActivity result = Robolectric.buildActivity(ScreeningResultActivity.class, open).setup().get();
        settle();
        RecyclerView list = result.findViewById(R.id.screening_res_rv);
        // Tmall digital goods of 50 yuan or more after the coupon, cheapest first.
        assertEquals(Arrays.asList(TOOTHBRUSH, EARPHONES), titles(list));
        ShadowLooper.idleMainLooper();
        // Sorting by `screening_res_xiaoliang` puts `EARPHONES` ahead of `TOOTHBRUSH`, the reverse
        // of the opening order.
        result.findViewById(R.id.screening_res_xiaoliang).performClick();
        settle();
        assertEquals(Arrays.asList(EARPHONES, TOOTHBRUSH), titles(list));
        ShadowLooper.idleMainLooper();
        // The `screening_res_daoshoujia` sort leaves `EARPHONES` first.
        result.findViewById(R.id.screening_res_daoshoujia).performClick();
        settle();
        assertEquals(Arrays.asList(EARPHONES, TOOTHBRUSH), titles(list));
        // No second page: the server says so and the list stays.
        ((SmartRefreshLayout) result.findViewById(R.id.refresh_layout)).autoLoadmore();
        settle();
        assertEquals("没有更多商品了", ShadowToast.getTextOfLatestToast());
        // The count is checked as well as the toast, so a failed extra page that cleared the list
        // would still be caught.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsScreeningSendsKeywordAndOrderOnly() {
        // The `isJF` extra switches the screen to its points mode.
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class,
                new Intent().putExtra("isJF", true)).setup().get();
        // In points mode the `ll_jf_gone` panel is hidden, so no channel, category or price can be
        // chosen.
        assertEquals(View.GONE, screening.findViewById(R.id.ll_jf_gone).getVisibility());
        ViewGroup orders = screening.findViewById(R.id.id_flowlayout);
        // Six order chips are offered. The chip at index 1 is sent as order 2, unlike the first
        // test, where index 4 gave order 4.
        assertEquals(6, orders.getChildCount());
        orders.getChildAt(1).performClick();
        ((TextView) screening.findViewById(R.id.edt_keywords)).setText("面膜");
        screening.findViewById(R.id.btn_ok).performClick();
        Intent open = shadowOf(screening).getNextStartedActivity();
        assertEquals(JFScreeningResultActivity.class.getName(), open.getComponent().getClassName());
        Bundle data = open.getBundleExtra("data");
        assertEquals("面膜", data.getString("keyword"));
        assertEquals(2, data.getInt("order"));
        // Category is absent from the `Bundle` rather than sent empty.
        assertFalse(data.containsKey("classid"));
        JFScreeningResultActivity result = Robolectric.buildActivity(JFScreeningResultActivity.class, open).setup().get();
        // The result screen shows its `screening_res_xiaoliang_tv` label in `common_light_color`
        // when it opens with this data.
        assertEquals(result.getResources().getColor(R.color.common_light_color),
                ((TextView) result.findViewById(R.id.screening_res_xiaoliang_tv)).getCurrentTextColor());
    }
}
