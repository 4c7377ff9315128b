/*
 * Tests the settings screen for a signed-in member, using `signIn`, `centre`, `open` and `confirm`
 * from `CentreSignedIn`. One test logs out and checks the stored flag, that both activities
 * finish, that the "my" tab then sends to login, and that the server rejects the old session. The
 * other toggles Taobao authorisation twice, each time checking `AlibcLogin`'s state, the button
 * label and the `tbAuthorized` flag on the server's account.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends CentreSignedIn {

    private SettingsActivity settings(TabActivity tabs) {
        ((ListView) centre(tabs).findViewById(R.id.lv_operate)).performItemClick(null, 5, 5);
        return open(tabs, SettingsActivity.class);
    }

    @Test
    public void logOutEndsTheSessionAndGoesBackToTheTabs() {
        TabActivity tabs = signIn("13800000000");
        SettingsActivity settings = settings(tabs);
        settings.findViewById(R.id.tv_exit).performClick();
        // Log-out waits for the confirmation dialog tagged "exit".
        confirm(settings, "exit");
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        // The default passed is true, so reading false proves log-out wrote the flag.
        assertFalse((Boolean) SPUtils.get(settings, "is_login", true));
        assertTrue(tabs.isFinishing() && settings.isFinishing());

        TabActivity after = open(settings, TabActivity.class);
        ((ViewGroup) after.findViewById(R.id.tb_main)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        // The server ended the session: its token no longer reads the member.
        Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        SplashActivityTest.settle();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taobaoAuthorisationSignsInThroughAlibabaAndTellsTheServer() {
        TabActivity tabs = signIn("13800000000");
        SettingsActivity settings = settings(tabs);
        TextView state = settings.findViewById(R.id.tv_authorize_state);
        assertEquals("授权", state.getText().toString());
        settings.findViewById(R.id.rl_tb_authorize).performClick();
        // The first toggle authorises: the Alibaba login is set, the label changes to "解绑" and the
        // server records it.
        confirm(settings, "tb_authorized");
        assertTrue(AlibcLogin.getInstance().isLogin());
        assertEquals("解绑", state.getText().toString());
        assertTrue(server.state.account("13800000000").tbAuthorized);

        settings.findViewById(R.id.rl_tb_authorize).performClick();
        // The second toggle, through the same dialog tag, reverses all three.
        confirm(settings, "tb_authorized");
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertEquals("授权", state.getText().toString());
        assertFalse(server.state.account("13800000000").tbAuthorized);
    }
}
