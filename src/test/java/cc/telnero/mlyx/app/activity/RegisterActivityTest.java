/*
 * Drives the register screen under Robolectric against the test server that `WithServer` exposes
 * as `server`. `openFromLogin` reaches the screen through the login link. `askSmsCode` and
 * `fillAndRegister` carry out the two halves of sign-up: the SMS code behind a captcha dialog,
 * then the code and password. Each step calls `SplashActivityTest.settle()` before its outcome is
 * read from toasts, views or `server.state`. One test runs a complete sign-up through to a second
 * login. The other checks that each refusal, whether from the server or from the screen's own
 * checks, leaves no account and opens no screen.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;
import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends WithServer {

    /**
     * The number being registered. The refusal test shows the server has no account for it until a
     * sign-up succeeds, unlike 13800000000, which it already knows.
     */
    private static final String PHONE = "13912345678";

    /** The register screen, opened from the login screen's link. */
    private static RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Opening the screen through the login link also proves that the link starts
        // `RegisterActivity`.
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is handed to `buildActivity`, so the register screen sees whatever
        // extras the login screen put in it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        SplashActivityTest.settle();
        return register;
    }

    /** Asks for an SMS code for the phone: the captcha dialog opens, the captcha (null: the one shown) is typed and sent. */
    static DialogFragment askSmsCode(ShopServer server, FragmentActivity screen, String phone, String captcha) {
        ((EditText) screen.findViewById(R.id.userphone_cet)).setText(phone);
        screen.findViewById(R.id.random_hint_tv).performClick();
        SplashActivityTest.settle();
        // The dialog is found by its tag "captcha". If the click showed no dialog, this is null
        // and the next line fails with a `NullPointerException`.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("captcha");
        ((EditText) dialog.getView().findViewById(R.id.et_captcha)).setText(captcha == null ? server.state.lastCaptcha() : captcha);
        dialog.getView().findViewById(R.id.btn_captcha_ok).performClick();
        SplashActivityTest.settle();
        // Callers inspect the returned dialog: `getDialog()` is null once a right captcha
        // dismissed it, and non-null when a wrong one left it open.
        return dialog;
    }

    /**
     * Leaves the agreement switch as it stands, so a test that unchecks it first sees the
     * agreement refusal rather than a request.
     */
    private static void fillAndRegister(RegisterActivity register, String code, String password) {
        ((EditText) register.findViewById(R.id.random_cet)).setText(code);
        ((EditText) register.findViewById(R.id.password_cet)).setText(password);
        register.findViewById(R.id.register_btn).performClick();
        SplashActivityTest.settle();
    }

    @Test
    public void newUserRegistersIsSignedInAndLogsInAgain() {
        RegisterActivity register = openFromLogin();
        assertEquals("注册遇到问题请联系客服：400-800-1234", ((TextView) register.findViewById(R.id.tv_contact_service)).getText().toString());
        register.findViewById(R.id.read_agreement_tv).performClick();
        HtmlActivity agreement = Robolectric.buildActivity(HtmlActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        SplashActivityTest.settle();
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.tv_protocol_name)).getText().toString());
        ((EditText) register.findViewById(R.id.invite_code_cet)).setText("MLYX01");
        DialogFragment dialog = askSmsCode(server, register, PHONE, null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertNull(dialog.getDialog());
        TextView countdown = register.findViewById(R.id.random_hint_tv);
        // After a code is sent, the hint turns into a countdown label and stops taking clicks, so
        // a second request cannot start until it ends.
        assertTrue(countdown.getText().toString().endsWith("秒后重新获取"));
        assertFalse(countdown.isClickable());

        // The code is read back from the server's record of what it sent to `PHONE`, so the test
        // never needs to know how codes are made.
        fillAndRegister(register, server.state.lastSmsCode(PHONE), "abc123");
        ShopState.Account account = server.state.account(PHONE);
        assertEquals("13800000000", account.inviter);
        // Registered, then signed in with the same phone and password, on to the tabs' user tab.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent tabs = shadowOf(register).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());
        // Success is checked in two places: the `is_login` extra on the intent to `TabActivity`,
        // and the `is_login` preference stored through `SPUtils`.
        assertTrue(tabs.getBooleanExtra("is_login", false));
        assertEquals(true, SPUtils.get(register, "is_login", false));
        TabActivity tabActivity = Robolectric.buildActivity(TabActivity.class, tabs).setup().get();
        SplashActivityTest.settle();
        // The default nickname is built from the phone's last four digits, 5678.
        assertEquals("用户5678", ((TextView) tabActivity.findViewById(R.id.tv_nickname)).getText().toString());

        // Logging in afresh with "abc123" proves the server stored the password given at sign-up.
        LoginActivity login = LoginActivityTest.logIn(new Intent(), PHONE, "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCaptchaWrongSmsCodeAndKnownPhoneRefused() {
        RegisterActivity register = openFromLogin();
        DialogFragment dialog = askSmsCode(server, register, PHONE, "????");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog.getDialog());
        // A wrong captcha stops the request before any SMS code is issued, and the hint keeps its
        // label without starting a countdown.
        assertNull(server.state.lastSmsCode(PHONE));
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.random_hint_tv)).getText().toString());

        // An already registered number is refused at the SMS stage, before any code or password is
        // entered.
        askSmsCode(server, register, "13800000000", null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        askSmsCode(server, register, PHONE, null);
        String code = server.state.lastSmsCode(PHONE);
        // Picks a code sure to differ from the sent one. If the server sent 000000, 111111 is
        // typed; otherwise 000000 is.
        fillAndRegister(register, code.equals("000000") ? "111111" : "000000", "abc123");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The screen's own rules: a password of letters and digits, at least six; the agreement accepted.
        fillAndRegister(register, code, "123456");
        assertEquals("请设置由数字和字母组成且至少六位的密码", ShadowToast.getTextOfLatestToast());
        ((SwitchCompat) register.findViewById(R.id.read_agreement_sw)).setChecked(false);
        fillAndRegister(register, code, "abc123");
        assertEquals("请同意用户注册协议", ShadowToast.getTextOfLatestToast());
        // None of the refusals created the account or moved to another screen.
        assertNull(server.state.account(PHONE));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
