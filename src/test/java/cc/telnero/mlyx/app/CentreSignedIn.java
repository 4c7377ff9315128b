package cc.telnero.mlyx.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.activity.LoginActivity;
import cc.telnero.mlyx.app.activity.TabActivity;
import cc.telnero.mlyx.app.fragment.MyCenterFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * App B's member centre screens for a member signed in through the login screen, as the tab bar
 * sends one there.
 */
public abstract class CentreSignedIn extends WithServer {

    /** Lets butterknife's click debouncing, shared by all screens, take clicks again. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Signs phone (password 123456) in and returns the tabs it lands on, on "my centre". */
    protected TabActivity signIn(String phone) {
        Intent intent = new Intent().putExtra("item_id", 4);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.userphone_cet)).setText(phone);
        ((TextView) login.findViewById(R.id.password_cet)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        SplashActivityTest.settle();
        return open(login, TabActivity.class);
    }

    /** The view of "my centre" in tabs. */
    protected static View centre(TabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("my centre not shown");
    }

    /** The page of cls in activity whose argument key is type. */
    protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls, int type, String key) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getArguments().getInt(key) == type) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /** The list of a page laid out on fragment_order. */
    protected static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_order);
    }

    /** Starts the screen that from asked for last, which must be a cls, and lets it load. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        SplashActivityTest.settle();
        return activity;
    }

    /** Clicks the view id in from and opens the screen it asks for. */
    protected static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return open(from, cls);
    }

    /** The dialog of the dialog fragment shown under tag. */
    protected static Dialog dialog(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Confirms the AlertDialog of the dialog fragment shown under tag and lets the screen load. */
    protected static void confirm(FragmentActivity activity, String tag) {
        ((AlertDialog) dialog(activity, tag)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SplashActivityTest.settle();
    }

    /** The text of the TextView id in activity. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of the row at position of list, laid out tall enough to hold every row. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the row at position of list, laid out first. */
    protected static String row(RecyclerView list, int position) {
        View item = item(list, position);
        return ((TextView) item.findViewById(R.id.item_record_title)).getText() + "|"
                + ((TextView) item.findViewById(R.id.item_record_value)).getText() + "|"
                + ((TextView) item.findViewById(R.id.item_record_note)).getText();
    }
}
