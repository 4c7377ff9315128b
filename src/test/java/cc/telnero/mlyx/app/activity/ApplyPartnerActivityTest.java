/*
 * Follows a plain member who applies to become a partner from the personal centre. The centre
 * first shows the member type and the not-a-partner block, and an empty application is refused. A
 * filled application is stored on the server's account record and leads to the review screen. Once
 * the centre refreshes, tapping the partner entry again only shows an under-review toast. Signing
 * in, finding the centre view and opening screens come from CentreSignedIn.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.CentreSignedIn;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ApplyPartnerActivityTest extends CentreSignedIn {

    @Test
    public void aMemberAppliesToBeAPartnerAndReachesTheReview() {
        TabActivity tabs = signIn("13800000002");
        View centre = centre(tabs);
        assertEquals("普通会员", ((TextView) centre.findViewById(R.id.tv_member_type)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_not_partner).getVisibility());
        BePartnerActivity be = click(tabs, R.id.rl_be_partner, BePartnerActivity.class);
        ApplyPartnerActivity apply = click(be, R.id.btn_apply, ApplyPartnerActivity.class);
        // The intro screen finishes as the form opens.
        assertTrue(be.isFinishing());

        apply.findViewById(R.id.ap_btn_commit).performClick();
        // This refusal needs no server reply, so idling the main looper is enough to get the
        // toast.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.ap_edt_name)).setText("王小雨");
        ((TextView) apply.findViewById(R.id.ap_edt_number)).setText("xiaoyu@example.com");
        apply.findViewById(R.id.ap_btn_commit).performClick();
        // Settling lets the submit's server call complete before the review screen is looked for.
        SplashActivityTest.settle();
        PartnerReviewActivity review = open(apply, PartnerReviewActivity.class);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        ShopState.Account account = server.state.account("13800000002");
        // The form's two fields land in the account's bankName and bankAccount fields on the
        // server.
        assertEquals("王小雨", account.bankName);
        assertEquals("xiaoyu@example.com", account.bankAccount);
        review.findViewById(R.id.btn_done).performClick();
        assertTrue(review.isFinishing());

        // Back in my centre, the application under review is told instead of a new one.
        ((SmartRefreshLayout) centre.findViewById(R.id.refresh_layout)).autoRefresh();
        SplashActivityTest.settle();
        centre.findViewById(R.id.rl_be_partner).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("申请审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // No screen is started by this tap; only the toast answers it.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }
}
