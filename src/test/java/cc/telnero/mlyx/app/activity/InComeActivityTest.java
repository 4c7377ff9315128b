/*
 * Checks the income screen, the rebate records and the order list of a seeded member against
 * figures computed straight from server state. Those figures are today's order count and this
 * month's commission total, the first page of 20 records, the unsettled page, and the next page
 * after a load more. The detail screens opened from a record and from an order are checked too.
 * The orders and day helpers rebuild the expected lists and dates from server.state.orders.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;
import cc.telnero.mlyx.app.fragment.OrderFragment;
import cc.telnero.mlyx.app.fragment.RebatePageFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class InComeActivityTest extends CentreSignedIn {

    /** The member's orders, newest first, paid ("paid"), settled ("settle") or all (null). */
    private List<ShopState.Order> orders(String status) {
        List<ShopState.Order> list = new ArrayList<>();
        for (ShopState.Order o : server.state.orders) {
            // Keeps only the member's orders; a null status keeps every status.
            if (o.owner.equals("13800000000") && (status == null || status.equals(o.status))) {
                list.add(o);
            }
        }
        // Sorts by createdAt descending, so index 0 is the newest order and index 20 the 21st
        // newest.
        list.sort(Comparator.comparingLong((ShopState.Order o) -> o.createdAt).reversed());
        return list;
    }

    private static LocalDate day(ShopState.Order o) {
        // Converts the epoch-millisecond timestamp to a date in the JVM's default zone, the same
        // zone LocalDate.now() uses below.
        return Instant.ofEpochMilli(o.createdAt).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void incomeShowsTheEarningsAndRebateRecordsOpenTheirDetail() {
        TabActivity tabs = signIn("13800000000");
        centre(tabs).findViewById(R.id.rl_shouyi).performClick();
        InComeActivity income = open(tabs, InComeActivity.class);
        int today = 0;
        BigDecimal month = BigDecimal.ZERO;
        for (ShopState.Order o : orders(null)) {
            // Today's count covers orders of every status created today.
            today += day(o).equals(LocalDate.now()) ? 1 : 0;
            // Comparing first-of-month dates matches year and month, so an order from the same
            // month of another year does not count.
            month = month.add(day(o).withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1)) ? o.commission : BigDecimal.ZERO);
        }
        // The current balance is checked against a fixed value rather than one derived from the
        // orders.
        assertEquals("268.50", text(income, R.id.tv_current_money));
        assertEquals(String.valueOf(today), text(income, R.id.tv_today_num));
        // setScale(2) pads the sum to two places: 12.5 becomes 12.50 and the expected label
        // ￥12.50. It throws if the sum has more than two decimals.
        assertEquals("￥" + month.setScale(2), text(income, R.id.tv_current_month));

        RecordActivity records = click(income, R.id.rl_info, RecordActivity.class);
        // Before any load more, page 0 of the records shows 20 rows.
        assertEquals(20, list(page(records, RebatePageFragment.class, 0, "type")).getAdapter().getItemCount());
        RecyclerView unsettled = list(page(records, RebatePageFragment.class, 1, "type"));
        // Page 1 lists exactly the member's orders whose status is paid.
        assertEquals(orders("paid").size(), unsettled.getAdapter().getItemCount());
        ShopState.Order newest = orders("paid").get(0);
        // The regex drops the last |-separated field of the row text, so title|+1.20|x becomes
        // title|+1.20, leaving the goods title and signed commission to compare.
        assertEquals(server.state.goodsById.get(newest.numIid).title + "|+" + newest.commission, row(unsettled, 0).replaceAll("\\|[^|]*$", ""));

        item(unsettled, 0).performClick();
        RebateDetailActivity detail = open(records, RebateDetailActivity.class);
        assertEquals(newest.orderSn, text(detail, R.id.tv_rebate_no));
        // A paid order's detail shows the unsettled state label.
        assertEquals("未结算", text(detail, R.id.tv_rebate_state));
        assertEquals("13800000000", text(detail, R.id.tv_user_account));
    }

    @Test
    public void rebateRecordsLoadTheNextPageOnLoadMore() {
        TabActivity tabs = signIn("13800000000");
        centre(tabs).findViewById(R.id.rl_shouyi).performClick();
        RecordActivity records = click(open(tabs, InComeActivity.class), R.id.rl_info, RecordActivity.class);
        RebatePageFragment all = page(records, RebatePageFragment.class, 0, "type");
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        SplashActivityTest.settle();
        // After one load more, the list holds every order of the member.
        assertEquals(orders(null).size(), list(all).getAdapter().getItemCount());
        ShopState.Order next = orders(null).get(20);
        // Position 20 is the first row past the first page, and it matches the 21st newest order.
        assertEquals(server.state.goodsById.get(next.numIid).title + "|+" + next.commission, row(list(all), 20).replaceAll("\\|[^|]*$", ""));
    }

    @Test
    public void taobaoOrderOpensItsDetail() {
        TabActivity tabs = signIn("13800000000");
        OrderActivity orders = click(tabs, R.id.rl_order2, OrderActivity.class);
        RecyclerView all = list(page(orders, OrderFragment.class, 0, "order_type"));
        assertEquals(20, all.getAdapter().getItemCount());
        item(all, 0).performClick();
        TbOrderDetailActivity detail = open(orders, TbOrderDetailActivity.class);
        ShopState.Order newest = orders(null).get(0);
        assertEquals(newest.orderSn, text(detail, R.id.tv_order_no));
        // The state label depends on status: a paid order shows 已付款, and any other status shows
        // 已结算.
        assertEquals("paid".equals(newest.status) ? "已付款" : "已结算", text(detail, R.id.tv_order_state));
        // This screen prefixes the amount with ¥, while the income screen uses ￥, so each
        // assertion keeps its own character.
        assertEquals("¥" + newest.money.setScale(2), text(detail, R.id.tv_order_payment));
    }
}
