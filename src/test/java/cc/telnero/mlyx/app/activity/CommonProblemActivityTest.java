/*
 * Opens the common-problems screen from the fifth entry of the centre's operate list. It checks
 * that four problems are listed, checks the third row's question and answer text, and checks that
 * tapping a row reveals its hidden answer note.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.CentreSignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonProblemActivityTest extends CentreSignedIn {

    @Test
    public void listsTheProblemsAndUnfoldsAnAnswer() {
        TabActivity tabs = signIn("13800000000");
        ((ListView) centre(tabs).findViewById(R.id.lv_operate)).performItemClick(null, 4, 4);
        CommonProblemActivity problems = open(tabs, CommonProblemActivity.class);
        RecyclerView list = problems.findViewById(R.id.rv_problem);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("如何提现？||在我的页面点击余额，填写金额即可提现到绑定的支付宝账号。", row(list, 2));
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.item_record_note).getVisibility());
        item(list, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, item(list, 2).findViewById(R.id.item_record_note).getVisibility());
    }
}
