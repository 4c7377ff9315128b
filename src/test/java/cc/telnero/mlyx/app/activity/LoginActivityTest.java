/*
 * Drives the login screen and the login API against the test server that WithServer provides,
 * checking both what the user sees and the server's token rules. logIn is the shared entry point:
 * it builds a LoginActivity from an intent, fills phone and password, clicks login and settles,
 * and other tests reuse it to start signed in. The API test calls ApiService directly: it fetches
 * a time pair, signs a token with it through MakeToken, and posts that through login and body,
 * which add the client, package and version fields each request carries.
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
import cc.telnero.mlyx.common.md5.MakeToken;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.google.gson.Gson;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TimeStampBean;
import com.symetec.okmaster.model.UserInfoBean;
import com.symetec.okmaster.rxbase.ApiService;
import com.symetec.okmaster.rxbase.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {

    /** Logs in through the login screen (opened with the intent) and lets the two requests answer. */
    static LoginActivity logIn(Intent intent, String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled; the intent's extras decide where a successful login leads.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.userphone_cet)).setText(phone);
        ((EditText) login.findViewById(R.id.password_cet)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Settling after the click lets the login replies be handled before the caller asserts on
        // toasts, stored flags or started activities.
        SplashActivityTest.settle();
        return login;
    }

    @Test
    public void memberLogsInAndSessionDecryptsUserInfo() throws Exception {
        LoginActivity login = logIn(new Intent(), "13800000000", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The default passed is false, so reading true proves the login stored the flag.
        assertEquals(true, SPUtils.get(login, "is_login", false));
        // The saved token, key and iv are the session's: the user info comes back encrypted with them.
        String token = (String) SPUtils.get(login, "user_token", "");
        HttpRespond<String> info = RetrofitFactory.getInstance().getApiService()
                .getSafeUserInfo(body(new JSONObject().put("token", token))).blockingFirst();
        UserInfoBean user = new Gson().fromJson(SafeUtils.decrypt(login, info.data), UserInfoBean.class);
        assertEquals("小美", user.nickName);
        assertEquals("MLYX01", user.code);
        // mobileStr comes back masked, keeping the first three and last four digits of
        // 13800000000.
        assertEquals("138****0000", user.mobileStr);

        // Opened by the tab bar, a login returns to the tabs on the user tab.
        Intent fromTabs = new Intent().putExtra("item_id", 4);
        // item_id 4 is the extra the tab bar passes; with it the login starts TabActivity carrying
        // is_login true.
        LoginActivity again = logIn(fromTabs, "13800000000", "123456");
        Intent tabs = shadowOf(again).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());
        assertTrue(tabs.getBooleanExtra("is_login", false));
    }

    @Test
    public void wrongPasswordAndUnknownPhoneRefused() {
        LoginActivity login = logIn(new Intent(), "13800000000", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open for another try and does not set is_login.
        assertFalse(login.isFinishing());
        assertEquals(false, SPUtils.get(login, "is_login", false));
        // An unregistered phone gets its own message, separate from the wrong-password one.
        logIn(new Intent(), "13912345678", "123456");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginTokenMustMatchTheServerTimeItWasMadeWith() throws Exception {
        ApiService api = RetrofitFactory.getInstance().getApiService();
        String pwd = SafeUtils.getSafePwd("123456");
        // getTime returns a time pair: ID names it and Val is the value the token is signed with;
        // both are sent with the login.
        TimeStampBean time = api.getTime("android", "cc.telnero.mlyx", "1.1").blockingFirst().data;
        String token = MakeToken.getToken("13800000000", pwd, time.ID, time.Val);
        // Signed with another time value than the one sent: refused, and the time is used up.
        String other = String.valueOf(Long.parseLong(time.Val) + 1);
        assertEquals("账号或密码错误", login(api, MakeToken.getToken("13800000000", pwd, time.ID, other), time.ID, other).message);
        // result 0 is a refusal and 1 a success, as the fresh login below shows; this correctly
        // signed token is refused because the failed try above already used the time ID.
        assertEquals(0, login(api, token, time.ID, time.Val).result);

        // A fresh time pair is needed for the successful login, since each pair is good for one
        // attempt.
        time = api.getTime("android", "cc.telnero.mlyx", "1.1").blockingFirst().data;
        token = MakeToken.getToken("13800000000", pwd, time.ID, time.Val);
        assertEquals(1, login(api, token, time.ID, time.Val).result);
        // The same signed body again: its time was used, so it is refused.
        assertEquals(0, login(api, token, time.ID, time.Val).result);
    }

    /**
     * Returns the raw response so tests read result and message themselves; the phone is fixed to
     * the seeded member.
     */
    private static HttpRespond login(ApiService api, String token, String id, String val) throws Exception {
        return api.doLogin(body(new JSONObject().put("username", "13800000000").put("token", token)
                .put("ticksid", id).put("ticks", val))).blockingFirst();
    }

    /**
     * Mutates the passed JSONObject in place before serialising it, so the caller's object also
     * gains these fields; the values match the getTime call.
     */
    private static RequestBody body(JSONObject json) throws Exception {
        json.put("client", "android").put("package", "cc.telnero.mlyx").put("ver", "1.1");
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
