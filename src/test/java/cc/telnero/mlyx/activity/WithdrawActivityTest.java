/*
 * Tests withdrawals against the accounts in the server's ShopState. The first test goes from the
 * profit screen to WithdrawActivity, confirms a withdrawal of the whole balance, and then finds it
 * first among the withdraw records. The second test shows three refusals: no account bound, a
 * balance of 20.00, and a server balance below the one the screen shows. The open helper takes the
 * screen last started from another, checks its class, builds it and lets its requests answer.
 * Member supplies the sign-in and the row text.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest extends WithServer {

    private static String text(Object holder, int id) {
        // holder must be an Activity or a Dialog; any other object fails the Dialog cast.
        View view = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((Dialog) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // If the click started nothing, the intent is null and the next line throws a
        // NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SplashActivityTest.settle();
        return activity;
    }

    @Test
    public void withdrawalAboveMinimumMovesBalanceIntoRecords() {
        Member.signIn(Member.PHONE);
        GeneralizeProfitActivity profit = Robolectric.buildActivity(GeneralizeProfitActivity.class).setup().get();
        SplashActivityTest.settle();
        profit.findViewById(R.id.profit_withdraw_tv).performClick();
        ShadowLooper.idleMainLooper();
        WithdrawActivity withdraw = open(profit, WithdrawActivity.class);
        // The screen shows the balance seeded for Member.PHONE with two decimals.
        assertEquals("268.50", text(withdraw, R.id.withdraw_balance_tv));
        assertEquals("xiaomei@example.com", text(withdraw, R.id.withdraw_account_tv));

        withdraw.findViewById(R.id.withdraw_apply_tv).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提现到支付宝：xiaomei@example.com", text(confirm, android.R.id.message));
        // The positive button sends the request; settle lets it answer before the result dialog is
        // read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SplashActivityTest.settle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("提现成功", text(result, R.id.profit_explain_title_tv));
        assertEquals("提现申请已提交，268.50元预计3天内到账", text(result, R.id.profit_explain_content_tv));
        // BigDecimal.equals also compares scale, so the server balance must be exactly 0.00; a
        // value of 0 would not match.
        assertEquals(new BigDecimal("0.00"), server.state.account(Member.PHONE).balance);
        // A successful withdrawal finishes the profit screen, yet its records entry can still be
        // clicked below.
        assertTrue(profit.isFinishing());

        profit.findViewById(R.id.profit_withdraw_record_tv).performClick();
        ShadowLooper.idleMainLooper();
        WithdrawRecordActivity records = open(profit, WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.withdraw_record_rv);
        // The new withdrawal is at position 0 with its amount and pending status, ahead of the two
        // older records.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("￥268.50", Member.text(list, 0, R.id.record_money_tv));
        assertEquals("审核中", Member.text(list, 0, R.id.record_status_tv));
    }

    @Test
    public void withdrawalRefusedWithoutAccountAtMinimumOrWhenServerBalanceIsLower() {
        String phone = "13800000001";
        // The balance is set to 20.00 before sign-in, so the screen loads it as its starting
        // balance.
        server.state.account(phone).balance = new BigDecimal("20.00");
        Member.signIn(phone);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // With no account bound, the tip is shown, and applying only raises a toast.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.unbind_tips_tv).getVisibility());
        withdraw.findViewById(R.id.withdraw_apply_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请设置提现账户", ShadowToast.getTextOfLatestToast());

        withdraw.findViewById(R.id.withdraw_account_rl).performClick();
        ShadowLooper.idleMainLooper();
        WithdrawAccountActivity bind = open(withdraw, WithdrawAccountActivity.class);
        ((EditText) bind.findViewById(R.id.bind_account_name_et)).setText("王阿杰");
        ((EditText) bind.findViewById(R.id.bind_account_phone_et)).setText("ajie@example.com");
        // The code button makes the server issue an SMS code, which is read back through
        // lastSmsCode after settling.
        bind.findViewById(R.id.bind_account_code_tv).performClick();
        SplashActivityTest.settle();
        ((EditText) bind.findViewById(R.id.bind_account_code_et)).setText(server.state.lastSmsCode(phone));
        bind.findViewById(R.id.bind_account_finish_tv).performClick();
        SplashActivityTest.settle();
        assertTrue(bind.isFinishing());
        ShopState.Account account = server.state.account(phone);
        assertEquals("ajie@example.com", account.bankAccount);
        // The withdraw screen shows the new account and the 20.00 balance without being rebuilt.
        assertEquals("ajie@example.com", text(withdraw, R.id.withdraw_account_tv));
        assertEquals("20.00", text(withdraw, R.id.withdraw_balance_tv));

        withdraw.findViewById(R.id.withdraw_apply_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("满20元方可提现，快去邀请好友赚钱吧", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // A balance of 20.00 is refused by the screen itself: the message dialog appears and no
        // withdrawal reaches the server.
        assertEquals(0, server.state.withdrawsOf(phone).size());

        // The screen's stored balance is above the minimum, the server's is not: the server refuses.
        Member.signIn(Member.PHONE);
        // The new screen loads the seeded balance first, and only then is the server's balance
        // lowered to 10.00. The screen therefore lets the request through, and the server refuses
        // it.
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        server.state.account(Member.PHONE).balance = new BigDecimal("10.00");
        withdraw.findViewById(R.id.withdraw_apply_tv).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SplashActivityTest.settle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("提现失败", text(result, R.id.profit_explain_title_tv));
        assertEquals("满20元方可提现，当前余额10.00元", text(result, R.id.profit_explain_content_tv));
        // The refused request must add no withdrawal, leaving Member.PHONE with its two earlier
        // ones.
        assertEquals(2, server.state.withdrawsOf(Member.PHONE).size());
    }
}
