/*
 * Tests cash withdrawal for the signed-in member 13800000000, whose balance on the server starts
 * at 268.50. `submit` types an amount, clicks submit and settles. The first test withdraws 100,
 * then follows the change through the success screen, the server's balance, the income screen, the
 * records list and one record's details. The second checks that an amount a cent over the balance
 * and an amount under the minimum are both refused, and that balance and records stay as they
 * were.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest extends CentreSignedIn {

    private static void submit(WithDrawActivity withdraw, String money) {
        ((TextView) withdraw.findViewById(R.id.et_cash)).setText(money);
        withdraw.findViewById(R.id.btn_submit).performClick();
        SplashActivityTest.settle();
    }

    @Test
    public void withdrawsPartOfTheBalanceAndSeesItInTheRecords() {
        TabActivity tabs = signIn("13800000000");
        WithDrawActivity withdraw = click(tabs, R.id.tv_withdraw, WithDrawActivity.class);
        // The form opens with the balance and the member's saved payout name and account filled
        // in.
        assertEquals("¥268.50", text(withdraw, R.id.tv_cash));
        assertEquals("张小美", text(withdraw, R.id.et_name));
        assertEquals("xiaomei@example.com", text(withdraw, R.id.et_zfb_account));
        assertTrue(text(withdraw, R.id.tv_withdraw_limit).contains("最低提现金额20元，最高5000元"));

        submit(withdraw, "100");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        WithdrawSuccessActivity done = open(withdraw, WithdrawSuccessActivity.class);
        assertTrue(withdraw.isFinishing());
        // The success screen echoes the amount as typed, "100", with no decimals added.
        assertEquals("100", text(done, R.id.tv_money));
        assertEquals("xiaomei@example.com", text(done, R.id.tv_user_phone));
        // 268.50 − 100 = 168.50. `BigDecimal.equals` also compares scale, so the expected value is
        // written "168.50", not "168.5".
        assertEquals(new BigDecimal("168.50"), server.state.account("13800000000").balance);

        InComeActivity income = click(tabs, R.id.rl_shouyi, InComeActivity.class);
        assertEquals("168.50", text(income, R.id.tv_current_money));
        WithDrawRecordActivity records = click(income, R.id.rl_record, WithDrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_order);
        // The member has two earlier withdrawals, as the refusal test counts, so adding this one
        // gives three rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // a page past the records ends the load-more
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        SplashActivityTest.settle();
        // Loading past the last page must end the load-more state rather than leave it spinning,
        // and must add no rows.
        assertEquals(false, refresh.isLoading());
        assertEquals(3, list.getAdapter().getItemCount());
        // The newest record comes first, pending, with the amount shown as −100.00.
        assertTrue(row(list, 0), row(list, 0).startsWith("提现到支付宝 xiaomei@example.com（审核中）|-100.00|"));
        item(list, 0).performClick();
        WithDrawRecordInfoActivity info = open(records, WithDrawRecordInfoActivity.class);
        assertEquals("审核中", text(info, R.id.tv_status));
        // The detail screen shows amounts with one decimal, −100.0 and 168.5, while the list shows
        // two.
        assertEquals("-100.0", text(info, R.id.tv_withdraw));
        assertEquals("168.5", text(info, R.id.tv_money));
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrOutsideTheLimitsIsRefused() {
        TabActivity tabs = signIn("13800000000");
        WithDrawActivity withdraw = click(tabs, R.id.tv_withdraw, WithDrawActivity.class);
        // 268.51 is one cent over the balance and is refused with the current balance in the
        // message.
        submit(withdraw, "268.51");
        assertEquals("余额不足，当前可提现268.50元", ShadowToast.getTextOfLatestToast());
        // 10 falls below the 20 minimum.
        submit(withdraw, "10");
        assertEquals("单笔提现金额需在20元到5000元之间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertEquals(new BigDecimal("268.50"), server.state.account("13800000000").balance);
        // Neither refusal added a record on the server: the two earlier withdrawals remain.
        assertEquals(2, server.state.withdrawsOf("13800000000").size());
    }
}
