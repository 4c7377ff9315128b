/*
 * Drives the address book end to end against the server the tests run on. A signed-in member adds
 * an address through the edit screen and its region picker, edits it, makes it the default, and
 * deletes the other address after a confirm dialog. Each step is checked on screen through toasts
 * and row texts, and on the server through server.state.addresses. The static helpers click and
 * row are also imported by other tests in this package.
 */
package cc.telnero.mlyx.app.activity;

import static cc.telnero.mlyx.app.activity.PointsOrderTest.next;
import static cc.telnero.mlyx.app.activity.PointsOrderTest.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shop.ShopState;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends WithServer {

    /**
     * Unlike GoodsTestBase.row, which binds a fresh holder, this returns the holder the list
     * itself attached, so clicks reach its real listeners. Measuring with unspecified specs and
     * laying out into a 1080 by 1920 box makes the list create its views. If a position gets no
     * holder in that box, findViewHolderForAdapterPosition returns null and this throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling the main looper after the click runs whatever the click posted to the main thread,
     * such as a dialog or a toast, before the test looks for it.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the tree depth first and adds each parent before its children, so views come out in
     * layout order; pick relies on that order to match rows to wheels.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Turns the open region picker to the given rows and submits it. */
    static void pick(int... rows) {
        // The picker is found as the most recently shown dialog, so it must be the last dialog
        // opened before this call.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int wheel = 0;
        TextView submit = null;
        for (View v : views) {
            // Each NumberPicker met in layout order takes the next entry of rows: pick(0, 0, 1)
            // sets the first two wheels to row 0 and the third to row 1. Passing fewer rows than
            // there are wheels throws ArrayIndexOutOfBoundsException.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(rows[wheel++]);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                // The submit control is the TextView labelled 确定; if none is found, submit stays
                // null and click throws.
                submit = (TextView) v;
            }
        }
        click(submit);
    }

    /** Fills the address form but its region. */
    static void fill(AddressEditActivity edit, String name, String street) {
        ((TextView) edit.findViewById(R.id.cet_name)).setText(name);
        ((TextView) edit.findViewById(R.id.cet_phone_num)).setText("13900001111");
        ((TextView) edit.findViewById(R.id.cet_address)).setText(street);
        ((TextView) edit.findViewById(R.id.cet_zip_code)).setText("100020");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        signIn();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity addresses = controller.get();
        SplashActivityTest.settle();
        RecyclerView list = addresses.findViewById(R.id.rv_address_list);
        // The seeded book holds one address, and the later counts of 2 and then 1 are measured
        // from it.
        assertEquals(1, list.getAdapter().getItemCount());

        // add: the region picker opens with the server's areas once they arrive
        click(addresses.findViewById(R.id.tv_add));
        // next(addresses) yields the Intent the edit screen is built with, so the form opens as
        // the list screen asked for it.
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, next(addresses)).setup().get();
        fill(add, "李雷", "建国路1号");
        click(add.findViewById(R.id.btn_handle_address));
        // The first submit has no region, so it is refused with the incomplete-information toast.
        assertEquals("信息不全，无法添加地址", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.ll_pcd));
        SplashActivityTest.settle();
        pick(0, 0, 1);
        // Rows 0, 0, 1 give this region text, which the form shows in tv_pcd as one string.
        assertEquals("北京市北京市朝阳区", text(add.getWindow().getDecorView(), R.id.tv_pcd));
        click(add.findViewById(R.id.btn_handle_address));
        SplashActivityTest.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen, then settling, is what brings the new address into
        // its adapter here before the count is checked.
        controller.pause().resume();
        SplashActivityTest.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // A row's address line is the region, then the street, then three spaces and the zip code.
        assertEquals("北京市北京市朝阳区建国路1号   100020", text(row(list, 1), R.id.tv_address_and_zip_code));

        // edit: the form comes back with the saved street and region
        click(row(list, 1).findViewById(R.id.ll_edit_address));
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, next(addresses)).setup().get();
        // Settling lets the form load the saved address before its fields are read.
        SplashActivityTest.settle();
        assertEquals("建国路1号", text(edit.getWindow().getDecorView(), R.id.cet_address));
        assertEquals("北京市北京市朝阳区", text(edit.getWindow().getDecorView(), R.id.tv_pcd));
        ((TextView) edit.findViewById(R.id.cet_address)).setText("建国路2号");
        click(edit.findViewById(R.id.ll_pcd));
        pick(1, 1, 0);
        click(edit.findViewById(R.id.btn_handle_address));
        SplashActivityTest.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the added address, behind the seeded one at index 0; its stored detail and
        // areaId show the server got both the new street and the newly picked region.
        ShopState.Address saved = server.state.addresses.get(1);
        assertEquals("建国路2号", saved.detail);
        assertEquals(440304, saved.areaId);

        // set default: the list comes back with it first
        controller.pause().resume();
        SplashActivityTest.settle();
        click(row(list, 1).findViewById(R.id.ll_set_default));
        SplashActivityTest.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Row 0 now shows the added address's name and phone, joined by four spaces, while the
        // seeded address at server index 0 has lost its default flag.
        assertEquals("李雷    13900001111", text(row(list, 0), R.id.tv_name_and_phone));
        assertEquals(false, server.state.addresses.get(0).isDefault);

        // delete, after confirming
        click(row(list, 0).findViewById(R.id.ll_delete_address));
        // The delete click only opens a confirm dialog; the deletion runs once its positive button
        // is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        SplashActivityTest.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 was the new default, so deleting it leaves one address, and the seeded one at
        // server index 0 is the default again.
        assertEquals(true, server.state.addresses.get(0).isDefault);
    }
}
