/*
 * Signs in through Member and checks the profit screen's balance, the settled total and the
 * per-platform table, then the table again after another period is chosen in profit_select_rv. row
 * joins the four cells of a row into one string, so a single assertion covers the whole row.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralizeProfitActivityTest extends WithServer {

    /** The table's row at position as "platform orders paid settled". */
    private static String row(RecyclerView table, int position) {
        // Each cell is read through Member.text at the same position, so a row reads as, for
        // example, 淘宝 3 8.82 0.00.
        return Member.text(table, position, R.id.profit_platform_tv) + " "
                + Member.text(table, position, R.id.profit_order_num_tv) + " "
                + Member.text(table, position, R.id.profit_maybe_tv) + " "
                + Member.text(table, position, R.id.profit_settle_tv);
    }

    @Test
    public void balanceSettledTotalAndPeriodTablesByPlatform() {
        Member.signIn(Member.PHONE);
        GeneralizeProfitActivity activity = Robolectric.buildActivity(GeneralizeProfitActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("268.50", ((TextView) activity.findViewById(R.id.profit_balance_tv)).getText().toString());
        assertEquals("￥34.12", ((TextView) activity.findViewById(R.id.total_profit_tv)).getText().toString());

        RecyclerView table = activity.findViewById(R.id.profit_data_rv);
        // There are four rows, with 全部 first, then 淘宝, 京东 and 拼多多; the last one is checked after
        // the period changes.
        assertEquals(4, table.getAdapter().getItemCount());
        assertEquals("全部 3 8.82 0.00", row(table, 0));
        assertEquals("淘宝 3 8.82 0.00", row(table, 1));
        assertEquals("京东 0 0.00 0.00", row(table, 2));

        // In period 1 the totals fall to 2 orders worth 3.56, and 拼多多 has one order worth 1.98.
        Member.tap((RecyclerView) activity.findViewById(R.id.profit_select_rv), 1);
        assertEquals("全部 2 3.56 0.00", row(table, 0));
        assertEquals("拼多多 1 1.98 0.00", row(table, 3));
    }
}
