/*
 * Covers password recovery against the server the tests run on. One test goes from the login link
 * through an SMS code to the reset screen, then shows that the old password fails and the new one
 * works. The other test covers the refusals for an unregistered phone, a wrong code, and a reset
 * screen opened with a rand that no verified code produced. Codes are read back from
 * server.state.lastSmsCode, and code requests and logins go through helpers in
 * RegisterActivityTest and LoginActivityTest.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends WithServer {

    /**
     * A seeded account whose password starts as 123456, as the second test asserts.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void forgottenPasswordIsResetFromTheLoginLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userphone_cet)).setText(PHONE);
        login.findViewById(R.id.resetpwd_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // The phone typed on the login screen is carried into the recovery form.
        assertEquals(PHONE, ((EditText) forgot.findViewById(R.id.userphone_cet)).getText().toString());

        RegisterActivityTest.askSmsCode(server, forgot, PHONE, null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.random_cet)).setText(server.state.lastSmsCode(PHONE));
        forgot.findViewById(R.id.next_btn).performClick();
        SplashActivityTest.settle();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The recovery form finishes once it hands off to the reset screen.
        assertTrue(forgot.isFinishing());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.cet_new_pwd)).setText("new789");
        ((EditText) reset.findViewById(R.id.cet_confirm_pwd)).setText("new788");
        reset.findViewById(R.id.btn_done).performClick();
        SplashActivityTest.settle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        ((EditText) reset.findViewById(R.id.cet_confirm_pwd)).setText("new789");
        reset.findViewById(R.id.btn_done).performClick();
        SplashActivityTest.settle();
        assertEquals("密码重置成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        LoginActivityTest.logIn(new Intent(), PHONE, "123456");
        // The old password must now be refused and the new one accepted, which shows that the
        // server stored the reset.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.logIn(new Intent(), PHONE, "new789");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPhoneWrongCodeAndUsedVerificationRefused() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        RegisterActivityTest.askSmsCode(server, forgot, "13912345678", null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // No code is recorded for the unregistered phone.
        assertNull(server.state.lastSmsCode("13912345678"));

        RegisterActivityTest.askSmsCode(server, forgot, PHONE, null);
        String code = server.state.lastSmsCode(PHONE);
        ((EditText) forgot.findViewById(R.id.random_cet)).setText(code.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.next_btn).performClick();
        SplashActivityTest.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // A reset screen whose rand no verified code gave can't set the password.
        Intent stale = new Intent().putExtra("phone_num", PHONE).putExtra("verify_rand", 123456);
        // The stale intent carries the phone and an int verify_rand that no verification on the
        // server produced.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, stale).setup().get();
        ((EditText) reset.findViewById(R.id.cet_new_pwd)).setText("new789");
        ((EditText) reset.findViewById(R.id.cet_confirm_pwd)).setText("new789");
        reset.findViewById(R.id.btn_done).performClick();
        SplashActivityTest.settle();
        assertEquals("验证已失效，请重新获取验证码", ShadowToast.getTextOfLatestToast());
        // The refused reset leaves the stored password at its starting value.
        assertEquals("123456", server.state.account(PHONE).password);
    }
}
