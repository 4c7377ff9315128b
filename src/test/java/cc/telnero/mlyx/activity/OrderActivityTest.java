/*
 * Checks the order screen for the seeded member. It covers the default list, the source and
 * platform filters applied through the confirm button, and the date wheels with their 31-day
 * limit. pick scrolls a WheelView by whole row heights and sends a release so the wheel settles on
 * that row. settle after each step runs the resulting order request.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.ui.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderActivityTest extends WithServer {

    private static String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls the wheel to the row index and lets go, as a finger would. */
    private static void pick(WheelView wheel, int index) {
        // The row height comes from the first row inside the wheel's first child; index × that
        // height puts the wanted row at the wheel's scroll position.
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, index * rowHeight);
        // A bare ACTION_UP is the release the wheel reacts to, so it settles on the row it was
        // scrolled to.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SplashActivityTest.settle();
    }

    @Test
    public void filtersAndDateRangeNarrowTheOrders() {
        Member.signIn(Member.PHONE);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        SplashActivityTest.settle();
        RecyclerView orders = activity.findViewById(R.id.order_rv);
        // The last seven days: ten paid orders of the member.
        assertEquals("10", text(activity, R.id.order_total_num_tv));
        assertEquals(10, orders.getAdapter().getItemCount());

        // Source 邀请奖励 (son) and platform 拼多多, then the last 31 days.
        activity.findViewById(R.id.order_filter_iv).performClick();
        SplashActivityTest.settle();
        Member.tap((RecyclerView) activity.findViewById(R.id.order_from_rv), 2);
        Member.tap((RecyclerView) activity.findViewById(R.id.order_platform_rv), 3);
        activity.findViewById(R.id.filter_confirm_tv).performClick();
        SplashActivityTest.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.order_filter_ll).getVisibility());
        assertEquals("1", text(activity, R.id.order_total_num_tv));
        assertEquals("订单号：20241260", Member.text(orders, 0, R.id.order_sn_tv));
        assertEquals("已付款", Member.text(orders, 0, R.id.order_status_tv));

        activity.findViewById(R.id.poster_date_ll).performClick();
        SplashActivityTest.settle();
        WheelView start = activity.findViewById(R.id.start_time_wv);
        WheelView end = activity.findViewById(R.id.end_time_wv);
        // Start index 365 − 40 lies 40 rows before index 365; confirming is refused with the
        // 31-day toast and no request is made.
        pick(start, 365 - 40);
        activity.findViewById(R.id.date_confirm_tv).performClick();
        assertEquals("最多可查看31天的数据", ShadowToast.getTextOfLatestToast());
        // 365 − 31 is within the limit, so confirming applies the range, shown as start-end from
        // the wheels' selected items.
        pick(start, 365 - 31);
        activity.findViewById(R.id.date_confirm_tv).performClick();
        SplashActivityTest.settle();
        assertEquals(start.getSeletedItem() + "-" + end.getSeletedItem(), text(activity, R.id.poster_date_tv));
        assertEquals("2", text(activity, R.id.order_total_num_tv));
        // With the wider range two orders match, and row 1 is order 20241482.
        assertEquals("订单号：20241482", Member.text(orders, 1, R.id.order_sn_tv));
    }
}
