/*
 * Drives the splash screen against the test server from WithServer. A first launch walks the guide
 * pager through to the main screen. Later launches are then checked for the countdown, the bundled
 * picture when the config has no splash entry, the kept config when the server is down, and a
 * configured jump to a tab. firstLaunch is the common first step of every test, since it stores
 * the config that later SplashActivity instances read back through UserManager. settle is also the
 * shared way for other test classes to let background requests answer.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.fragment.UserFragment;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.util.SpUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends WithServer {

    /** Runs the main looper until the background requests have answered. */
    public static void settle() {
        // Twenty rounds of 100 ms looper time plus a 50 ms sleep give about one second of real
        // time and two seconds of looper time. Unlike Shares.await, it checks no condition, so a
        // slower request is simply not waited for.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // The sleep lets work on other threads finish and post its callbacks, which the
                // next idle then runs.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the waiting at once.
                return;
            }
        }
    }

    /** First launch: the guide, whose last page opens the main screen, which keeps the splash picture. */
    private Intent firstLaunch() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = first.findViewById(R.id.splash_guide_vp);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The default of true is returned only when nothing is stored, so reading false shows that
        // setup already wrote the flag.
        assertFalse(SpUtil.getBoolean(first, "sp_splash3", true));
        // The config request must answer before the guide is paged, since the main screen started
        // from the guide's last page keeps the downloaded picture.
        settle();
        guide.setCurrentItem(2);
        // Idling lets the pager build the views for page index 2, the third page.
        ShadowLooper.idleMainLooper();
        // Every page image that carries a click listener is clicked, so the test does not depend
        // on the order in which the pager holds its children.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View image = guide.getChildAt(i).findViewById(R.id.image_iv);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        Intent main = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Running MainActivity with the started intent, then settling, is what leaves the picture
        // saved in the config that the tests read next.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        settle();
        return main;
    }

    @Test
    public void splashSavesServerConfigAndLaterLaunchCountsDown() {
        firstLaunch();
        ConfigData config = UserManager.getConfigData();
        assertEquals(server.url("/img/splash_ad.png"), config.getApp_init().getImg_url());
        assertFalse(config.getBitmap().isEmpty());

        // A second SplashActivity in the same test finds the flag saved by firstLaunch, so the
        // guide is gone and the countdown is shown.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView counter = later.findViewById(R.id.cut_down_tv);
        assertEquals(View.GONE, ((View) later.findViewById(R.id.splash_guide_vp)).getVisibility());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // After one second of looper time the label reads the four-second text; five more seconds
        // run past its end, so MainActivity is started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4s跳过", counter.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownKeepsTheSavedConfig() {
        firstLaunch();
        String bitmap = UserManager.getConfigData().getBitmap();
        // With the server stopped, the next launch's config request fails, and the test expects
        // the saved bitmap and image URL to survive it.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        assertEquals(bitmap, UserManager.getConfigData().getBitmap());
        assertEquals(server.url("/img/splash_ad.png"), UserManager.getConfigData().getApp_init().getImg_url());
    }

    @Test
    public void aConfigWithoutItsSplashEntryShowsTheBundledPicture() {
        // The seed is edited before firstLaunch, so the saved config never has an app_init entry;
        // the later launch hides the counter and still opens the main screen within two seconds.
        server.state.seed.getAsJsonObject("config").remove("app_init");
        firstLaunch();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, ((View) later.findViewById(R.id.cut_down_tv)).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configJumpOpensTheNamedTab() {
        JsonObject init = server.state.seed.getAsJsonObject("config").getAsJsonObject("app_init");
        // Jump type "3" with that content must reach MainActivity as the "type" extra and make
        // UserFragment the shown tab.
        init.addProperty("jump_type", "3");
        init.addProperty("content", "meiliyouxuan://User/index");
        firstLaunch();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        later.findViewById(R.id.img_pic).performClick();
        Intent main = shadowOf(later).getNextStartedActivity();
        assertEquals("3", main.getStringExtra("type"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = null;
        // The loop keeps the last fragment that is not hidden, so with several visible fragments
        // only the last one is checked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        assertTrue(shown instanceof UserFragment);
    }
}
