/*
 * Checks the invite-sharing screen. Once its target selector shows, the screen displays the user's
 * invite code and a QR code of the invite link. By then three poster files carrying that link have
 * been saved, with their paths kept by UserManager. Tapping a target sends the first poster to
 * WeChat Moments or saves a poster. Opening the screen again leaves the stored paths unchanged.
 */
package cc.telnero.mlyx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.manager.UserManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAppActivity1Test extends WithServer {

    @Before
    public void freshApp() throws Exception {
        Shares.freshApp();
    }

    /**
     * Callers read the screen and the stored poster paths only after this wait.
     */
    private static ShareAppActivity1 openShareApp() {
        ShareAppActivity1 share = Robolectric.buildActivity(ShareAppActivity1.class).setup().get();
        Shares.await(() -> share.findViewById(R.id.share_select_ll).getVisibility() == View.VISIBLE);
        return share;
    }

    /**
     * The select button opens the target list. The 100 ms idle lets the list lay out before the
     * row is tapped, and the last idle runs the work that tap posts.
     */
    private static void tapTarget(ShareAppActivity1 share, int position) {
        share.findViewById(R.id.share_select_app_tv).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView targets = share.findViewById(R.id.share_app_platform_rv);
        targets.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postersCarryTheInviteLinkAndGoToTheTargets() throws Exception {
        Shares.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareAppActivity1 share = openShareApp();
        // The invite link carries the invite code AJ2017 as its channel. The code text, the QR
        // image and each poster must all match it.
        String link = "mlyx://linkedme?channel=AJ2017";
        assertEquals("AJ2017", ((TextView) share.findViewById(R.id.share_app_code_tv)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_app_qr_iv)).getDrawable()).getBitmap();
        assertEquals(link, Shares.decodeQr(qr));
        ArrayList<String> posters = UserManager.getImagePaths();
        assertEquals(3, posters.size());
        for (String poster : posters) {
            assertEquals(link, Shares.decodeQr(BitmapFactory.decodeFile(poster)));
        }

        Platform.ShareParams before = ShareSDK.getLastShareParams();
        tapTarget(share, 1);
        Platform.ShareParams moments = Shares.nextShare(before);
        assertEquals(WechatMoments.NAME, ShareSDK.getLastPlatformName());
        assertEquals(posters.get(0), moments.getImagePath());

        // Position 3 saves rather than shares, and the toast is the only result checked.
        tapTarget(share, 3);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // Opened again, the posters made before are reused.
        ShareAppActivity1 again = openShareApp();
        assertEquals(posters, UserManager.getImagePaths());
    }
}
