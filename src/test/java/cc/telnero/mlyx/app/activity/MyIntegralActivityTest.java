/*
 * Checks the points screens of a signed-in member against the seeded server state: the balance and
 * record list on MyIntegralActivity, the record pages by type in IntegralInfoActivity, one
 * record's detail, and the money balance in MyScoreActivity. page finds a record page's fragment
 * by its type argument and rows flattens that page's list into one string, so each page is
 * compared with a single expected text.
 */
package cc.telnero.mlyx.app.activity;

import static cc.telnero.mlyx.app.activity.AddressActivityTest.click;
import static cc.telnero.mlyx.app.activity.AddressActivityTest.row;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.next;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.signIn;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.text;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest extends WithServer {

    /** The record list of the page of the type. */
    private static ListView page(IntegralInfoActivity info, String type) {
        // Fragments are matched by their type argument rather than by position; null is returned
        // when no page has the type, and rows would then fail on it.
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.ii_listview);
            }
        }
        return null;
    }

    /** The titles and values of the record list of the type. */
    private static String rows(IntegralInfoActivity info, String type) {
        ListView list = page(info, type);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build each row fresh, so every
            // row is rendered, even those off screen.
            View row = list.getAdapter().getView(i, null, list);
            // Title and value are joined with no space and rows by one space, e.g. 签到奖励 and +100
            // give 签到奖励+100; trim drops the trailing space.
            sb.append(text(row, R.id.item_record_title)).append(text(row, R.id.item_record_value)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void pointsRecordsByTypeAndTheirDetail() {
        signIn();
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("3000", text(points, R.id.tv_current_integral));
        assertEquals(4, ((ListView) points.findViewById(R.id.lv_integral_record)).getAdapter().getCount());

        click(points.findViewById(R.id.tv_integral_record));
        IntegralInfoActivity info = Robolectric.buildActivity(IntegralInfoActivity.class, next(points)).setup().get();
        ViewPager pager = info.findViewById(R.id.vp_integral);
        TabLayout tabs = info.findViewById(R.id.tl_integral);
        assertEquals("支出", tabs.getTabAt(2).getText().toString());
        SplashActivityTest.settle();
        // Type 0 holds every record, type 1 only gains and type 2 only spending.
        assertEquals("签到奖励+100 积分兑换-600 购物返积分+1500 注册奖励+2000", rows(info, "0"));
        // Settling after each page change lets that page's records load before rows reads them.
        pager.setCurrentItem(1);
        SplashActivityTest.settle();
        assertEquals("签到奖励+100 购物返积分+1500 注册奖励+2000", rows(info, "1"));
        pager.setCurrentItem(2);
        SplashActivityTest.settle();
        assertEquals("积分兑换-600", rows(info, "2"));

        // a record's detail, with the balance it left
        ListView spending = page(info, "2");
        // The view argument is null and position 0 picks the first spending record, firing the
        // list's item click handler.
        spending.performItemClick(null, 0, 0);
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, next(info)).setup().get();
        SplashActivityTest.settle();
        assertEquals("JF202400001", text(detail, R.id.tv_order_number));
        assertEquals("支出", text(detail, R.id.tv_score_direction));
        // 2900 is the balance the spend left: 2000 + 1500 − 600, before the later +100 brought it
        // to 3000.
        assertEquals("2900", text(detail, R.id.tv_score_overage));

        // the money side of my score: the balance, what is still to come, and its moves
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("268.50元", text(score, R.id.tv_current_money));
        RecyclerView moves = score.findViewById(R.id.rv_score_records);
        assertEquals("提现已到账", text(row(moves, 0), R.id.item_record_title));
        assertEquals("-86.3", text(row(moves, 0), R.id.item_record_value));
        BigDecimal coming = BigDecimal.ZERO;
        // The expected pending amount is summed from the member's paid orders in the server state,
        // so it follows the seed; BigDecimal's string keeps the commissions' scale, e.g. 12.50
        // stays 12.50.
        for (ShopState.Order o : server.state.orders) {
            coming = o.owner.equals("13800000000") && o.status.equals("paid") ? coming.add(o.commission) : coming;
        }
        assertEquals(coming + "元", text(score, R.id.tv_not_arrived));
    }
}
