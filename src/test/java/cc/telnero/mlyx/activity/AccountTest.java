/*
 * Drives the login, registration, password and invite-code screens under Robolectric against the
 * per-test shop server from WithServer, and checks toasts, the activity each click starts, the
 * signed-in state in UserManager and the server's account and session records. The public static
 * helpers chain the screens: click clears the queue of started activities, clicks, settles and
 * returns what was started. That intent is fed into the next buildActivity call, so each step
 * follows the app's own navigation. SMS codes are read back from server.state rather than
 * predicted.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.manager.UserManager;

import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopState;

/** Register, log in, reset and change the password, the custom invite code and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithServer {

    /**
     * Sets the whole text at once rather than sending key events; the cast fails if id names a
     * view that is not an EditText.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the current text as a String; a missing id or a view that is not a TextView throws
     * here.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view and settles; returns what the activity started, or null. */
    public static Intent click(Activity activity, int id) {
        // Clearing first keeps an intent left from an earlier click from being taken as this
        // click's result; if nothing starts, the method returns null.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        // Settling before the read lets a screen that starts only after a server reply show up in
        // the queue too.
        SplashActivityTest.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds MainActivity from intent, settles, then clicks the fourth bottom-menu item, so later
     * assertions can read the user-centre views by id. findViewHolderForAdapterPosition needs that
     * item laid out, or the click throws.
     */
    public static MainActivity userCentre(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SplashActivityTest.settle();
        ((RecyclerView) main.findViewById(R.id.main_bottom_menu_rv)).findViewHolderForAdapterPosition(3).itemView.performClick();
        SplashActivityTest.settle();
        return main;
    }

    /** Logs in on the login screen opened by intent; returns the screen. */
    public static LoginActivity logIn(Intent intent, String phone, String password) {
        // intent may be null when no extras are needed. The screen is returned unfinished when the
        // login was refused, and the tests check this with isFinishing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_pw_et, password);
        click(login, R.id.login_tv);
        return login;
    }

    /**
     * Follows one new user from registration with an invite code through sign-in, a password
     * change, a fresh login and logout.
     */
    @Test
    public void newUserRegistersWithInviteCodeChangesPasswordAndLogsOut() {
        // This number has no account in the seed, so registration can create it; the later
        // assertions look it up by this value.
        String phone = "13912345678";
        // The controller is kept so the login screen can be paused here and brought back after
        // registration.
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginController.get();
        Intent next = click(login, R.id.register_tv);
        loginController.pause().stop();

        // The code screen closes once the code is accepted, and passes the code on as the "data"
        // extra.
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class, next).setup().get();
        type(one, R.id.input_code_et, "MLYX01");
        next = click(one, R.id.next_tv);
        assertEquals("MLYX01", next.getStringExtra("data"));
        assertTrue(one.isFinishing());

        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, next).setup().get();
        // The label 确认注册 marks registration mode; the reset flow in another test shows 确认 on the
        // same screen.
        assertEquals("确认注册", text(two, R.id.register_tv));
        type(two, R.id.phone_et, phone);
        click(two, R.id.send_code_tv);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        // The code is the one the server recorded for this phone, so the test does not need to
        // know how codes are made.
        type(two, R.id.code_et, server.state.lastSmsCode(phone));
        type(two, R.id.pw_et, "abc123");
        type(two, R.id.re_pw_et, "abc123");
        click(two, R.id.register_tv);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(two.isFinishing());
        ShopState.Account account = server.state.account(phone);
        // The inviter follows from the invite code: MLYX01 belongs to 13800000000 in the seeded
        // state.
        assertEquals("13800000000", account.inviter);

        // Back on the login screen, the new token signs the user in.
        loginController.restart().start().resume();
        // The started intent is taken before settling and later opens MainActivity through
        // userCentre.
        next = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());
        SplashActivityTest.settle();
        assertEquals(phone, UserManager.getUserInfo().getMobile());
        MainActivity main = userCentre(next);
        assertEquals(account.nickname, text(main, R.id.user_name_tv));
        assertEquals("普通用户", text(main, R.id.user_level_tv));
        // A new account shows the level 普通用户 and its server-assigned invite code after the 我的邀请码：
        // prefix.
        assertEquals("我的邀请码：" + account.inviteCode, text(main, R.id.user_invite_tip_tv));

        // The settings and modify screens are each built from the intent the previous click
        // started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, click(main, R.id.user_set_rl)).setup().get();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                click(setting, R.id.setting_modify_rl)).setup().get();
        type(modify, R.id.old_pw_et, "abc123");
        type(modify, R.id.new_pw_et, "xyz789");
        type(modify, R.id.re_pw_et, "xyz789");
        click(modify, R.id.confirm_tv);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // account is the server's live record, so the changed password shows without a fresh
        // lookup.
        assertEquals("xyz789", account.password);
        // A successful change clears the local token and closes both the modify and the settings
        // screens.
        assertNull(UserManager.getToken());
        assertTrue(modify.isFinishing());
        assertTrue(setting.isFinishing());

        // While signed out, a click on the user header starts the login screen, and logIn then
        // drives it.
        login = logIn(click(main, R.id.user_rl), phone, "xyz789");
        assertTrue(login.isFinishing());
        // sessions maps tokens to phone numbers, so the token stored locally must be one the
        // server issued for this phone.
        assertEquals(phone, server.state.sessions.get(UserManager.getToken()));
        assertEquals(phone, UserManager.getUserInfo().getMobile());

        setting = Robolectric.buildActivity(SettingActivity.class, click(main, R.id.user_set_rl)).setup().get();
        setting.findViewById(R.id.setting_exit_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SplashActivityTest.settle();
        assertNull(UserManager.getToken());
        assertNull(UserManager.getUserInfo());
        // The MainActivity that is still open shows the signed-out label in its header.
        assertEquals("点击登录", text(main, R.id.user_name_tv));
        // A settings screen built with no one signed in hides the logout, password-change and
        // withdraw entries.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : new int[]{R.id.setting_exit_tv, R.id.setting_modify_rl, R.id.set_withdraw_rl}) {
            assertEquals(View.GONE, setting.findViewById(id).getVisibility());
        }
    }

    /**
     * Bad input at each step is refused with its own toast, and no account, token or password
     * changes.
     */
    @Test
    public void wrongSmsCodeUnknownInviteCodeAndWrongPasswordsAreRefused() {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        type(one, R.id.input_code_et, "NOSUCH");
        // An unknown code starts no activity.
        assertNull(click(one, R.id.next_tv));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());

        String phone = "13912345678";
        // The register screen is built directly with a valid code as its extra, skipping the code
        // screen.
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterTwoActivity.class).putExtra("data", "MLYX01")).setup().get();
        type(two, R.id.phone_et, phone);
        click(two, R.id.send_code_tv);
        // The code typed always differs from the one sent: 111111 if the server sent 000000, and
        // 000000 otherwise.
        type(two, R.id.code_et, "000000".equals(server.state.lastSmsCode(phone)) ? "111111" : "000000");
        type(two, R.id.pw_et, "abc123");
        type(two, R.id.re_pw_et, "abc123");
        click(two, R.id.register_tv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
        assertNull(server.state.account(phone));
        assertNull(UserManager.getToken());

        // 13800000001 exists with password 123456, as the next step shows, so this tests a wrong
        // password and not an unknown user.
        LoginActivity login = logIn(null, "13800000001", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getToken());

        // A wrong old password keeps the user signed in and the password as it was.
        logIn(null, "13800000001", "123456");
        String token = UserManager.getToken();
        // Built without an intent, this screen depends only on the token that UserManager holds.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.old_pw_et, "111111");
        type(modify, R.id.new_pw_et, "xyz789");
        type(modify, R.id.re_pw_et, "xyz789");
        click(modify, R.id.confirm_tv);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(token, UserManager.getToken());
        assertEquals("123456", server.state.account("13800000001").password);
    }

    /**
     * A reset from a login screen opened with the "type" extra routes the next login to
     * MyTeamActivity.
     */
    @Test
    public void resetPasswordThenLogInRoutesByType() {
        String phone = "13800000002";
        // The "type" extra team is what makes the later login start MyTeamActivity rather than the
        // main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", "team");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        // The forget link opens RegisterTwoActivity in reset mode: the button reads 确认 and the
        // agreement link is gone.
        RegisterTwoActivity reset = Robolectric.buildActivity(RegisterTwoActivity.class, click(login, R.id.forget_tv)).setup().get();
        assertEquals("确认", text(reset, R.id.register_tv));
        assertEquals(View.GONE, reset.findViewById(R.id.agreement_tv).getVisibility());
        type(reset, R.id.phone_et, phone);
        click(reset, R.id.send_code_tv);
        type(reset, R.id.code_et, server.state.lastSmsCode(phone));
        type(reset, R.id.pw_et, "newpw88");
        type(reset, R.id.re_pw_et, "newpw88");
        click(reset, R.id.register_tv);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("newpw88", server.state.account(phone).password);

        // The login screen from before the reset is still live, so the new password is typed
        // straight into it.
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_pw_et, "newpw88");
        Intent next = click(login, R.id.login_tv);
        assertEquals(MyTeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, server.state.sessions.get(UserManager.getToken()));
        // 小雨 is the seeded nickname of 13800000002.
        assertEquals("小雨", UserManager.getUserInfo().getNickname());
    }

    /**
     * An invite code carried on a link skips the code screen, and an unknown one is dropped.
     */
    @Test
    public void inviteLinkCodeSkipsTheCodeScreenUnlessUnknown() {
        LinkProperties link = new LinkProperties();
        link.ch("MLYX01");
        // MiddleActivity is built only so that it stores the link's channel as the invite code the
        // login screen uses next.
        Robolectric.buildActivity(MiddleActivity.class, new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", link)).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a known stored code, registration goes straight to RegisterTwoActivity, carrying
        // the code as "data".
        Intent next = click(login, R.id.register_tv);
        assertEquals(RegisterTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MLYX01", next.getStringExtra("data"));

        // The same LinkProperties now carries an unknown code, and a second MiddleActivity run
        // replaces the stored one.
        link.ch("GONE42");
        Robolectric.buildActivity(MiddleActivity.class, new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", link)).setup();
        next = click(login, R.id.register_tv);
        // An unknown stored code sends the user to the code screen and is cleared to an empty
        // string.
        assertEquals(RegisterOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserManager.getInviteCode());
    }

    /**
     * The server accepts a custom invite code once and refuses any later change.
     */
    @Test
    public void customInviteCodeChangesOnce() {
        LoginActivity login = logIn(null, "13800000002", "123456");
        // MainActivity stays open so that its header can be checked after the code changes.
        MainActivity main = userCentre(shadowOf(login).getNextStartedActivity());
        CustomCodeActivity custom = Robolectric.buildActivity(CustomCodeActivity.class).setup().get();
        type(custom, R.id.code_et, "RAIN99");
        click(custom, R.id.code_confirm_tv);
        assertEquals("邀请码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(custom.isFinishing());
        assertEquals("RAIN99", server.state.account("13800000002").inviteCode);
        assertEquals("我的邀请码：RAIN99", text(main, R.id.user_invite_tip_tv));

        // A second change is refused: the screen stays open and the server keeps RAIN99.
        custom = Robolectric.buildActivity(CustomCodeActivity.class).setup().get();
        type(custom, R.id.code_et, "SNOW77");
        click(custom, R.id.code_confirm_tv);
        assertEquals("邀请码只能修改一次", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());
        assertEquals("RAIN99", server.state.account("13800000002").inviteCode);
    }
}
