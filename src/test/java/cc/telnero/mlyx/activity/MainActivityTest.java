package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.fragment.HomeFragment;
import cc.telnero.mlyx.fragment.LimitBuyFragment;
import cc.telnero.mlyx.fragment.PDDFragment;
import cc.telnero.mlyx.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Class<?> shownTab(MainActivity activity) {
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void bottomTabsOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeFragment.class, shownTab(activity));
        RecyclerView menu = activity.findViewById(R.id.main_bottom_menu_rv);
        Class<?>[] pages = {HomeFragment.class, PDDFragment.class, LimitBuyFragment.class, UserFragment.class};
        for (int position : new int[]{3, 1, 2, 0}) {
            menu.findViewHolderForAdapterPosition(position).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pages[position], shownTab(activity));
        }
    }
}
