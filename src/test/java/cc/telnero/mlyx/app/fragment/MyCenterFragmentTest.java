/*
 * Robolectric tests of the signed-in member centre and the personal-info screen, run against the
 * server through the CentreSignedIn base. The first test reads the member's figures from the
 * centre view, then clicks each entry and list row and checks which activity starts. The second
 * test edits the nickname, sex and avatar through dialogs and the gallery picker, then saves. It
 * checks the change in the server's account record and in a freshly built PersonalInfoActivity.
 */
package cc.telnero.mlyx.app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;
import cc.telnero.mlyx.app.activity.AddressActivity;
import cc.telnero.mlyx.app.activity.BrowsingHistoryActivity;
import cc.telnero.mlyx.app.activity.CommonProblemActivity;
import cc.telnero.mlyx.app.activity.InComeActivity;
import cc.telnero.mlyx.app.activity.MyIntegralActivity;
import cc.telnero.mlyx.app.activity.MyMessageActivity;
import cc.telnero.mlyx.app.activity.MyPromotionActivity;
import cc.telnero.mlyx.app.activity.OrderActivity;
import cc.telnero.mlyx.app.activity.PersonalInfoActivity;
import cc.telnero.mlyx.app.activity.SettingsActivity;
import cc.telnero.mlyx.app.activity.ShareRecommendActivity;
import cc.telnero.mlyx.app.activity.TabActivity;
import cc.telnero.mlyx.app.activity.WithDrawActivity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest extends CentreSignedIn {

    /**
     * The view with this id must be a TextView. An id missing from root gives a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks list position as a tap would; the view argument is null and the id equals the
     * position. It then settles so that any request the choice starts has finished.
     */
    private static void pick(AlertDialog dialog, int position) {
        dialog.getListView().performItemClick(null, position, position);
        SplashActivityTest.settle();
    }

    /**
     * Reads the whole response body into memory. try-with-resources closes the stream even if
     * reading fails, and any I/O error fails the test.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void myCentreShowsTheMemberAndOpensItsEntries() {
        TabActivity tabs = signIn("13800000000");
        View centre = centre(tabs);
        assertEquals("小美", text(centre, R.id.tv_nickname));
        assertEquals("合伙人", text(centre, R.id.tv_member_type));
        // A partner account shows ll_partner and hides ll_not_partner. Both are checked, so a
        // layout showing both would fail.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_partner).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.ll_not_partner).getVisibility());
        assertEquals("¥268.50", text(centre, R.id.tv_balance));
        assertEquals("6", text(centre, R.id.tv_my_fans));
        // Only containment is checked, so other text around the code in the phone line still
        // passes.
        assertTrue(text(centre, R.id.tv_user_phone).contains("MLYX01"));

        // entries and screens are parallel arrays: entry i must start screens[i], so they must
        // keep the same length and order.
        int[] entries = {R.id.iv_message, R.id.tv_withdraw, R.id.rl_shouyi, R.id.rl_order2, R.id.rl_myfans,
                R.id.rl_invite2, R.id.iv_avatar};
        Class<?>[] screens = {MyMessageActivity.class, WithDrawActivity.class, InComeActivity.class,
                OrderActivity.class, MyPromotionActivity.class, ShareRecommendActivity.class, PersonalInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            centre.findViewById(entries[i]).performClick();
            // Runs work posted by the click before the started-activity queue is read.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
        ListView rows = centre.findViewById(R.id.lv_operate);
        Class<?>[] rowScreens = {PersonalInfoActivity.class, MyIntegralActivity.class, AddressActivity.class,
                BrowsingHistoryActivity.class, CommonProblemActivity.class, SettingsActivity.class};
        for (int i = 0; i < rowScreens.length; i++) {
            // Rows are clicked at positions 0 to 5. Row 0 opens PersonalInfoActivity, just as the
            // avatar does.
            rows.performItemClick(null, i, i);
            assertEquals(rowScreens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void personalInfoEditsAFieldAndTheAvatarAndShowsThemWhenReopened() throws Exception {
        TabActivity tabs = signIn("13800000000");
        centre(tabs).findViewById(R.id.iv_avatar).performClick();
        PersonalInfoActivity info = open(tabs, PersonalInfoActivity.class);
        assertEquals("小美", text(info.getWindow().getDecorView(), R.id.tv_nickname));
        // The phone number is shown masked: the middle four digits of 13800000000 become ****.
        assertEquals("138****0000", text(info.getWindow().getDecorView(), R.id.tv_phone));
        assertEquals("xiaomei@example.com", text(info.getWindow().getDecorView(), R.id.tv_zfb_account));

        info.findViewById(R.id.tv_nickname).performClick();
        AlertDialog edit = (AlertDialog) dialog(info, "info_edit");
        ((EditText) edit.findViewById(R.id.et_info_content)).setText("美美");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        info.findViewById(R.id.tv_sex).performClick();
        // Choice 0 in the sex dialog is what the server later stores as sex 2 and the screen shows
        // as 女.
        pick((AlertDialog) dialog(info, "choose_dia"), 0);

        info.findViewById(R.id.iv_head).performClick();
        // Choice 1 in the head dialog leads to the gallery, and RxGalleryFinal.pick must accept
        // the file given to it.
        pick((AlertDialog) dialog(info, "choose_dia"), 1);
        // The picked image is a real PNG downloaded from the server into a new temp directory, so
        // the upload has real bytes behind it.
        File picked = new File(Files.createTempDirectory("gallery").toFile(), "photo.png");
        Files.write(picked.toPath(), fetch(server.url("/img/photo.png")));
        assertTrue(RxGalleryFinal.pick(picked));
        SplashActivityTest.settle();

        info.findViewById(R.id.btn_save).performClick();
        SplashActivityTest.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShopState.Account account = server.state.account("13800000000");
        assertEquals("美美", account.nickname);
        assertEquals(2, account.sex);
        // The stored avatar starts with ShopState.BASE. Swapping that for the server root makes it
        // fetchable, and it must no longer be the default avatar_00.png.
        String avatar = account.avatar.replace(ShopState.BASE, server.url("/"));
        assertTrue(avatar, avatar.startsWith(server.url("/img/")) && !avatar.endsWith("/avatar_00.png"));
        // The uploaded bytes must equal head.jpg written beside the picked file, not the original
        // PNG.
        assertArrayEquals(Files.readAllBytes(new File(picked.getParent(), "head.jpg").toPath()), fetch(avatar));

        // A new PersonalInfoActivity must show the saved nickname and sex, so the values come from
        // the account and not from the first screen's state.
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        SplashActivityTest.settle();
        assertEquals("美美", text(again.getWindow().getDecorView(), R.id.tv_nickname));
        assertEquals("女", text(again.getWindow().getDecorView(), R.id.tv_sex));
        // Saving again without picking a picture must leave the stored avatar URL unchanged.
        again.findViewById(R.id.btn_save).performClick();
        SplashActivityTest.settle();
        assertEquals(avatar, server.state.account("13800000000").avatar.replace(ShopState.BASE, server.url("/")));
    }
}
