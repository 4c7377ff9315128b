/*
 * Tests the launcher's routing and the bottom tab bar. A first launch goes to the guide. Finishing
 * the guide on its third page opens the tabs and stores `has_guide` through `SPUtils`, and a
 * launch after that goes straight to the tabs. On the bar, children 0 to 3 turn the pager to the
 * same page, while child 4, with nobody signed in, keeps the page and starts `LoginActivity` with
 * `item_id` 4.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest extends WithServer {

    private static String next(Activity activity) {
        // Throws a `NullPointerException` when the activity started nothing, so a missing
        // navigation fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsGuideFirstThenTabs() {
        Activity start = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        guide.findViewById(R.id.finish_btn).performClick();
        assertEquals(TabActivity.class.getName(), next(guide));
        assertEquals(true, SPUtils.get(guide, "has_guide", false));

        // A second launcher built in the same test sees the `has_guide` flag stored above.
        Activity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(TabActivity.class.getName(), next(later));
    }

    @Test
    public void tabsSwitchAndMyCentreNeedsLogin() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.vp_home);
        ViewGroup bar = tabs.findViewById(R.id.tb_main);
        // The loop ends on tab 0, so the log-in check below can show the pager stays on 0. The
        // looper is flushed after each click, before the page is read.
        for (int i : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }
        bar.getChildAt(4).performClick();
        assertEquals(0, pager.getCurrentItem());
        Intent login = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // `item_id` carries the index of the tab that asked for login, here 4.
        assertEquals(4, login.getIntExtra("item_id", -1));
    }
}
