/*
 * Checks the change-password flow end to end: a member signed in through LoginActivityTest.logIn
 * opens the form from settings, is refused for a wrong old password and for a mismatched
 * confirmation, then succeeds and is signed out. Server state lasts for the whole test, so the
 * final logins prove the stored password really changed.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPswActivityTest extends WithServer {

    private static final String PHONE = "13800000000";

    /**
     * Fills the three fields and submits on the same activity, then settles so the server reply
     * and its toast arrive before the next assertion.
     */
    private static void submit(ModifyPswActivity modify, String old, String pwd, String confirm) {
        ((EditText) modify.findViewById(R.id.et_old_psw)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_psw)).setText(pwd);
        ((EditText) modify.findViewById(R.id.et_confirm_psw)).setText(confirm);
        modify.findViewById(R.id.btn_submit_psw).performClick();
        SplashActivityTest.settle();
    }

    @Test
    public void signedInUserChangesPasswordFromSettingsAndLogsInAgain() {
        LoginActivityTest.logIn(new Intent(), PHONE, "123456");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_modify_pwd).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyPswActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the intent that settings started keeps any extras it passed to the form.
        ModifyPswActivity modify = Robolectric.buildActivity(ModifyPswActivity.class, intent).setup().get();

        submit(modify, "654321", "abc789", "abc789");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A correct old password with a confirmation that differs by one character is refused on
        // the mismatch alone.
        submit(modify, "123456", "abc789", "abc788");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the form, so the third submit can reuse it.
        assertFalse(modify.isFinishing());

        submit(modify, "123456", "abc789", "abc789");
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Back to the tabs, signed out; the old session ends with it.
        assertEquals(TabActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        // Both screens finish, so going back does not land on settings for a signed-out user.
        assertTrue(modify.isFinishing() && settings.isFinishing());
        // The default here is true, so reading false proves the flag was written as false rather
        // than left missing.
        assertEquals(false, SPUtils.get(modify, "is_login", true));
        // A fresh form given the new password as the old one is refused only because no one is
        // signed in.
        submit(Robolectric.buildActivity(ModifyPswActivity.class).setup().get(), "abc789", "abc123", "abc123");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The old password no longer works and the new one does, so the change reached the server.
        LoginActivityTest.logIn(new Intent(), PHONE, "123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.logIn(new Intent(), PHONE, "abc789");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
