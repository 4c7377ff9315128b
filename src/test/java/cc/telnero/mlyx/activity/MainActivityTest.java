/*
 * Checks MainActivity's bottom menu and its update check on start. The first test taps each menu
 * row and compares the shown fragment's class with the page expected at that adapter position. The
 * second grants storage permission, lets the server's newer version raise an update dialog, and
 * confirms it to download an APK with a progress dialog. It then sets the server's update version
 * to 2.0.4 and expects no dialog on the next start.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.fragment.HomeFragment;
import cc.telnero.mlyx.fragment.LimitBuyFragment;
import cc.telnero.mlyx.fragment.PDDFragment;
import cc.telnero.mlyx.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithServer {

    private static Class<?> shownTab(MainActivity activity) {
        // Returns the class of the last fragment that is added and not hidden, or null when none
        // is.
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
        // Idles the main looper so pending fragment transactions have committed before the shown
        // tab is read.
        ShadowLooper.idleMainLooper();
        assertEquals(HomeFragment.class, shownTab(activity));
        RecyclerView menu = activity.findViewById(R.id.main_bottom_menu_rv);
        Class<?>[] pages = {HomeFragment.class, PDDFragment.class, LimitBuyFragment.class, UserFragment.class};
        // Positions 3, 1, 2, 0 reach every tab once and end on home; pages is indexed by adapter
        // position.
        for (int position : new int[]{3, 1, 2, 0}) {
            menu.findViewHolderForAdapterPosition(position).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pages[position], shownTab(activity));
        }
    }

    @Test
    public void newerUpdateDownloadsWithProgressAndEqualOneShowsNothing() throws Exception {
        // Granted up front so the download can write to external storage without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivityTest.settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(true, update != null && update.isShowing());
        ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the update shows a progress dialog, and the settle after it lets the download
        // finish.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        SplashActivityTest.settle();
        // Max and progress are both 256 while the file is 256 × 1024 = 262144 bytes, so the dialog
        // counts in units of 1024 bytes. Once done it is dismissed.
        assertEquals(256, progress.getMax());
        assertEquals(256, progress.getProgress());
        assertEquals(false, progress.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "/meiliyouxuan/apk/meiliyouxuan.apk");
        assertEquals(256 * 1024, apk.length());

        // Clears the recorded dialogs so the later check sees only what the second start shows.
        ShadowDialog.reset();
        // Edits the server's seed rules in place, so the next start's update check reads version
        // 2.0.4.
        server.state.seed.getAsJsonObject("rules").getAsJsonObject("update").addProperty("version", "2.0.4");
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivityTest.settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
