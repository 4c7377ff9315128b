/*
 * Checks that MiddleActivity, opened with a LinkedME link-properties extra, finishes at once and
 * stores the link's channel in UserManager's prefs. A second link with an empty channel must leave
 * the stored channel as it was. openLink builds that intent under the "lmLinkProperties" key and
 * runs the screen through setup.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cc.telnero.mlyx.AppApplication;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.util.SpUtil;

import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    private Activity openLink(String channel) {
        LinkProperties link = new LinkProperties();
        link.ch(channel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class);
        intent.putExtra("lmLinkProperties", link);
        return Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
    }

    @Test
    public void deepLinkStoresNonEmptyChannelOnly() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Activity activity = openLink("invite42");
        assertTrue(activity.isFinishing());
        assertEquals("invite42", SpUtil.get(activity, UserManager.PREFS, "channel"));

        openLink("");
        // The empty-channel link ran after the first, so "invite42" still being stored shows an
        // empty channel writes nothing.
        assertEquals("invite42", SpUtil.get(activity, UserManager.PREFS, "channel"));
    }
}
