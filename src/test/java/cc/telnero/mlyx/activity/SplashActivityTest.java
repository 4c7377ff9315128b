package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.util.SpUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchCountsDown() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = first.findViewById(R.id.splash_guide_vp);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertFalse(SpUtil.getBoolean(first, "sp_splash3", true));

        guide.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // Only the last page's picture leaves the guide.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View image = guide.getChildAt(i).findViewById(R.id.image_iv);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A stored splash picture (as MainActivity keeps it) makes a later launch count down.
        ConfigData config = new Gson().fromJson("{\"app_init\":{\"img_url\":\"splash.png\",\"jump_type\":\"1\"}}", ConfigData.class);
        config.setBitmap(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT));
        UserManager.saveConfigData(config);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView counter = later.findViewById(R.id.cut_down_tv);
        assertEquals(View.GONE, ((View) later.findViewById(R.id.splash_guide_vp)).getVisibility());
        assertEquals(View.VISIBLE, counter.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4s跳过", counter.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
