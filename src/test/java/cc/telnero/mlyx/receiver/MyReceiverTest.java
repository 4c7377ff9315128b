/*
 * Robolectric test of what opening a push notification does. Each case broadcasts a JPush
 * notification-opened intent whose extra is a JSON payload, and reads the activity the receiver
 * started. Jump type 4 with a list of ids opens a goods list that must fill with three items from
 * the test server. A single pinduoduo item opens the login screen while signed out and the item's
 * detail screen once a token is set. Jump type 2 opens its content as a web page url.
 */
package cc.telnero.mlyx.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.MoreGoodsActivity;
import cc.telnero.mlyx.activity.PDDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.WebViewActivity;
import cc.telnero.mlyx.manager.UserManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends WithServer {

    /** Broadcasts an opened notification with these extras and returns the screen it opened. */
    private static Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(opened);
        // The broadcast is delivered on the main looper, so it is run here before the started
        // activity is read; otherwise the receiver would not have run yet.
        ShadowLooper.idleMainLooper();
        // Gives null when the receiver started nothing, and the callers would then fail on
        // getComponent().
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensItsScreen() {
        Intent goods = open("{\"jump_type\":\"4\",\"content\":\"590000007919,2100006185\"}");
        assertEquals(MoreGoodsActivity.class.getName(), goods.getComponent().getClassName());
        MoreGoodsActivity more = Robolectric.buildActivity(MoreGoodsActivity.class, goods).setup().get();
        // Waits about one second: each of up to 20 rounds advances the main looper by 100 ms and
        // sleeps 50 ms of real time, so that loading work outside the looper can finish and post
        // to the list; an interrupt ends the wait early.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.goods_rv)).getAdapter().getItemCount());

        String pddGoods = "{\"jump_type\":\"4\",\"content\":\"2100006185\",\"item_mall_platform\":\"pinduoduo\"}";
        // While no one is signed in, the pinduoduo item leads to the login screen instead of its
        // details.
        assertEquals(LoginActivity.class.getName(), open(pddGoods).getComponent().getClassName());
        // The token comes from a sign-in made on the server's state directly, which signs the app
        // in without going through the login screen.
        UserManager.setToken(server.state.login("13800000000"));
        Intent detail = open(pddGoods);
        assertEquals(PDDGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2100006185", detail.getStringExtra("id"));
        assertEquals("pinduoduo", detail.getStringExtra("type"));

        // Jump type 2 treats content as the address of a web page.
        Intent page = open("{\"jump_type\":\"2\",\"content\":\"http://example.com/notice\"}");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://example.com/notice", page.getStringExtra("url"));
    }
}
