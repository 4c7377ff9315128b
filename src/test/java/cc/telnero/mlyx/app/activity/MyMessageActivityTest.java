/*
 * Reads the message screens of a signed-in member and deletes one message through a long press and
 * its confirm dialog, using the CentreSignedIn helpers. The first MyMessageActivity lists message
 * types, and tapping a type opens a second one with that type's messages. The assertions read a
 * row as its texts joined by '|'.
 */
package cc.telnero.mlyx.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.CentreSignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest extends CentreSignedIn {

    @Test
    public void readsTheMessagesOfATypeAndDeletesOne() {
        TabActivity tabs = signIn("13800000000");
        centre(tabs).findViewById(R.id.iv_message).performClick();
        MyMessageActivity types = open(tabs, MyMessageActivity.class);
        RecyclerView typeList = types.findViewById(R.id.rv_message);
        assertEquals(2, typeList.getAdapter().getItemCount());
        // The row text is passed as the failure message, so a wrong row shows what it held.
        assertTrue(row(typeList, 0), row(typeList, 0).startsWith("系统通知|") && row(typeList, 0).endsWith("|你申请的86.30元提现已到账。"));

        item(typeList, 1).performClick();
        MyMessageActivity rebates = open(types, MyMessageActivity.class);
        RecyclerView list = rebates.findViewById(R.id.rv_message);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("新订单|"));
        assertTrue(row(list, 1).startsWith("返利结算|"));

        item(list, 0).performLongClick();
        confirm(rebates, "delete_msg");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list is looked up again after the delete before counting.
        list = rebates.findViewById(R.id.rv_message);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("返利结算|"));
        // The deleted message must be gone from the server too, not just from the screen; its id
        // is 4.
        for (ShopState.Message m : server.state.messages) {
            assertTrue(!m.id.equals("4"));
        }
    }
}
