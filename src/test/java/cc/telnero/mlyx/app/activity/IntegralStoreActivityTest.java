/*
 * Exercises the points store for a signed-in member. It checks the default order, sorting by
 * exchange count and by points through the sort popup, and that a refresh keeps the chosen sort.
 * It then runs two screenings, one by a points tag and one by a keyword, whose screens are built
 * from the intents that next takes from the screen before. Rows are read through
 * AddressActivityTest.row, so they are the list's own laid-out views.
 */
package cc.telnero.mlyx.app.activity;

import static cc.telnero.mlyx.app.activity.AddressActivityTest.click;
import static cc.telnero.mlyx.app.activity.AddressActivityTest.row;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.next;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.signIn;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IntegralStoreActivityTest extends WithServer {

    private static String firstName(RecyclerView list) {
        // The name in the first laid-out row; it changes with each sort, which is how the test
        // sees the order.
        return text(row(list, 0), R.id.item_jf_name);
    }

    @Test
    public void storeSortsAndScreeningFiltersByWordAndPoints() {
        signIn();
        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        SplashActivityTest.settle();
        RecyclerView goods = store.findViewById(R.id.rv_goods_list);
        assertEquals("便携保温杯 350ml", firstName(goods));

        // exchange heat: the most exchanged first
        click(store.findViewById(R.id.store_duihuanrd));
        SplashActivityTest.settle();
        assertEquals("纯棉毛巾三条装", firstName(goods));

        // the sort popup: points high to low
        click(store.findViewById(R.id.store_zonghe));
        // The sort menu is a PopupWindow, found as the application's latest one.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView orders = popup.getContentView().findViewById(R.id.window_order_listview);
        // Position 3 of the popup list is the points high-to-low entry, as the label check after
        // it shows.
        orders.performItemClick(null, 3, 3);
        SplashActivityTest.settle();
        assertEquals("积分从高到低", text(store, R.id.store_zonghe));
        assertEquals("无线蓝牙耳机", firstName(goods));
        // Sorting changes the order but not the content: all six goods remain.
        assertEquals(6, goods.getAdapter().getItemCount());
        // a refresh keeps the chosen sort
        ((SmartRefreshLayout) store.findViewById(R.id.refresh_layout)).autoRefresh();
        SplashActivityTest.settle();
        assertEquals("无线蓝牙耳机", firstName(goods));

        // screening: what the member's 3000 points buy now, in stock; then all, points low to high
        click(store.findViewById(R.id.store_shaixuan));
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class, next(store)).setup().get();
        ViewGroup tags = screening.findViewById(R.id.id_flowlayout);
        // The tag at child index 5 is the points tag the comment above describes, so this index
        // depends on the order in which the screening screen lays out its tags.
        click(tags.getChildAt(5));
        click(screening.findViewById(R.id.btn_ok));
        // next(screening) yields the intent that carries the chosen screening into the result
        // screen.
        JFScreeningResultActivity result = Robolectric.buildActivity(JFScreeningResultActivity.class, next(screening)).setup().get();
        SplashActivityTest.settle();
        RecyclerView found = result.findViewById(R.id.screening_res_rv);
        // Four goods pass that screening.
        assertEquals(4, found.getAdapter().getItemCount());
        // The screening_res_daoshoujia button re-sorts the result, so rows can then be checked by
        // position.
        click(result.findViewById(R.id.screening_res_daoshoujia));
        SplashActivityTest.settle();
        assertEquals("纯棉毛巾三条装", firstName(found));
        // The third row is checked as well, which pins the order beyond the first row.
        assertEquals("10元话费充值卡", text(row(found, 2), R.id.item_jf_name));

        // a word of the name
        click(store.findViewById(R.id.store_shaixuan));
        screening = Robolectric.buildActivity(ScreeningActivity.class, next(store)).setup().get();
        ((TextView) screening.findViewById(R.id.edt_keywords)).setText("耳机");
        click(screening.findViewById(R.id.btn_ok));
        result = Robolectric.buildActivity(JFScreeningResultActivity.class, next(screening)).setup().get();
        SplashActivityTest.settle();
        found = result.findViewById(R.id.screening_res_rv);
        // The keyword matches a single goods name.
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        // Tapping the result starts a screen with the goods id as a string extra, 2 here.
        assertEquals("2", next(result).getStringExtra("id"));
    }
}
