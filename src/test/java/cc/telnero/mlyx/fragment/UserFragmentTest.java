/*
 * Robolectric test of the user centre screen and where its entries lead. Signed out, the team
 * entry is hidden and tapping the user row starts exactly one login screen. After signing in
 * through LoginActivity, the name, level and invite code must match the test server's user, and
 * today's order count and income must match figures rebuilt from the server's order list. Each
 * entry, and the level label, must then start its own screen.
 */
package cc.telnero.mlyx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.AccountTest;
import cc.telnero.mlyx.activity.GeneralizeProfitActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.LookHistoryActivity;
import cc.telnero.mlyx.activity.MainActivity;
import cc.telnero.mlyx.activity.MyTeamActivity;
import cc.telnero.mlyx.activity.OrderActivity;
import cc.telnero.mlyx.activity.ServiceCentreActivity;
import cc.telnero.mlyx.activity.SettingActivity;
import cc.telnero.mlyx.activity.ShareAppActivity1;
import cc.telnero.mlyx.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends WithServer {

    /**
     * Returns the class name of the activity that AccountTest.click reports for a tap on view ID;
     * an intent without a component makes this throw a NullPointerException.
     */
    private static String opened(MainActivity main, int id) {
        return AccountTest.click(main, id).getComponent().getClassName();
    }

    @Test
    public void showsTheSignedInUsersDataAndEntriesOpenTheirScreens() {
        MainActivity main = AccountTest.userCentre(null);
        assertEquals(View.GONE, main.findViewById(R.id.user_team_rl).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.user_rl));
        // one sign-in screen, not two
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Signs in as the test user, then builds the user centre from the intent the login screen
        // started, so the screen shows the signed-in state.
        LoginActivity login = AccountTest.logIn(null, "13800000000", "123456");
        main = AccountTest.userCentre(shadowOf(login).getNextStartedActivity());
        assertEquals("小美", AccountTest.text(main, R.id.user_name_tv));
        assertEquals("团长", AccountTest.text(main, R.id.user_level_tv));
        assertEquals("我的邀请码：MLYX01", AccountTest.text(main, R.id.user_invite_tip_tv));
        // The expected figures are rebuilt from the server's own orders: only this phone number's
        // orders whose creation day, in the JVM's default zone, is today count, and their
        // commissions are summed.
        int orders = 0;
        BigDecimal income = BigDecimal.ZERO;
        for (ShopState.Order o : server.state.orders) {
            // An order created just before midnight in another zone can fall on a different day
            // here, so both sides use the same default zone and today's date.
            if (o.owner.equals("13800000000") && Instant.ofEpochMilli(o.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) {
                orders++;
                income = income.add(o.commission);
            }
        }
        assertEquals(String.valueOf(orders), AccountTest.text(main, R.id.user_today_order_tv));
        // setScale(2) gives two decimals, so a total of 1.5 plus 2 shows as "3.50"; a commission
        // with more than two decimals would make it throw an ArithmeticException, since no
        // rounding mode is given.
        assertEquals(income.setScale(2).toPlainString(), AccountTest.text(main, R.id.user_today_income_tv));

        // From here on, Robolectric's shadow application reports the storage-write permission as
        // granted for the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.user_set_rl));
        assertEquals(ServiceCentreActivity.class.getName(), opened(main, R.id.user_service_rl));
        assertEquals(LookHistoryActivity.class.getName(), opened(main, R.id.user_look_ll));
        assertEquals(GeneralizeProfitActivity.class.getName(), opened(main, R.id.user_generalize_rl));
        // The team entry was hidden while signed out; signed in, tapping it starts MyTeamActivity.
        assertEquals(MyTeamActivity.class.getName(), opened(main, R.id.user_team_rl));
        assertEquals(OrderActivity.class.getName(), opened(main, R.id.user_order_rl));
        assertEquals(ShareAppActivity1.class.getName(), opened(main, R.id.user_share_rl));
        // Only the tail of the url is checked, so its host and path can change without breaking
        // this test.
        Intent upgrade = AccountTest.click(main, R.id.user_level_tv);
        assertEquals(WebViewActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(true, upgrade.getStringExtra("url").endsWith("level=5"));
    }
}
