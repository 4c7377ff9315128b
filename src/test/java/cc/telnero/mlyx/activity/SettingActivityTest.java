/*
 * Checks the settings screen against the stored preferences. The three share switches start on,
 * and taps on rows and switches change what UserManager reports. A fresh screen reads those values
 * back, and the cache row reports and clears the files under the app's cache folder.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(SettingActivity activity, int id) {
        return ((Switch) activity.findViewById(id)).isChecked();
    }

    @Test
    public void togglesAreStoredAndCacheClears() throws IOException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(checked(activity, R.id.set_tkl_switch_sw) && checked(activity, R.id.set_link_switch_sw)
                && checked(activity, R.id.set_clip_switch_sw));
        assertEquals(View.GONE, activity.findViewById(R.id.setting_exit_tv).getVisibility());

        // A tap on a row flips its switch; a tap on a switch keeps the state it flipped to.
        click(activity, R.id.set_tkl_switch_rl);
        // The row tap has turned the share-code switch off, and this tap turns the link off. The
        // clip row then flips its switch off and the clip switch flips it back on, so only the
        // clip setting ends on.
        click(activity, R.id.set_link_switch_sw);
        click(activity, R.id.set_clip_switch_rl);
        click(activity, R.id.set_clip_switch_sw);
        assertFalse(UserManager.hasTkl());
        assertFalse(UserManager.hasLinkUrl());
        assertTrue(UserManager.isClipOpen());

        // A newly built screen must show the stored values, not the defaults.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(checked(again, R.id.set_tkl_switch_sw));
        assertFalse(checked(again, R.id.set_link_switch_sw));
        assertTrue(checked(again, R.id.set_clip_switch_sw));

        // Writes 3072 bytes, so the size shown is 3072 / 1024 = 3KB. The screen is rebuilt so its
        // size text counts the new file.
        File cached = new File(again.getCacheDir(), "img/poster.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = again.findViewById(R.id.setting_cache_tv);
        assertEquals("3KB", size.getText().toString());
        // Clearing deletes the file and updates the same text view to 0KB without a rebuild.
        click(again, R.id.setting_clear_rl);
        assertFalse(cached.exists());
        assertEquals("0KB", size.getText().toString());
    }
}
