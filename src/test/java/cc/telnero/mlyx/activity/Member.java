package cc.telnero.mlyx.activity;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cc.telnero.mlyx.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A seeded account signed in through the login screen, and reading the screens' lists. */
final class Member {

    /** The seeded member: a group leader with orders, a team, a balance and a bound Alipay account. */
    static final String PHONE = "13800000000";

    private Member() {
    }

    /**
     * Starts the app (the splash stores the server's configuration) and signs in as phone
     * (password 123456) on the login screen; the profile is stored when this returns.
     */
    static void signIn(String phone) {
        // The local broadcast manager is one per process: screens earlier tests left open would hear
        // this login and reload before the profile is stored. A fresh manager has no such listeners.
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivityTest.settle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pw_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        SplashActivityTest.settle();
        // Forget the screens the start and the login opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The text of the view id in the list's row at position, bound on demand. */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Taps the list's row at position. */
    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        SplashActivityTest.settle();
    }
}
