package cc.telnero.mlyx.app;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.WithServer;
import cc.telnero.mlyx.activity.SplashActivityTest;
import cc.telnero.mlyx.app.activity.LoginActivity;
import cc.telnero.mlyx.common.utils.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** App B's goods screens against the stand-in server: signing in, and reading lists as they bind. */
public abstract class GoodsTestBase extends WithServer {

    protected static final String MEMBER = "13800000000";

    /** Signs the seeded member in through App B's login screen. */
    protected void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.userphone_cet)).setText(MEMBER);
        ((TextView) login.findViewById(R.id.password_cet)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals(true, SPUtils.get(RuntimeEnvironment.application, "is_login", false));
    }

    /** Lets a bound click's debounce end, so the next test's first click counts. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void settle() {
        SplashActivityTest.settle();
    }

    /** Row pos of the list as its adapter binds it. */
    protected static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The text of view id in every row of the list. */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            list.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return list;
    }

    /** The rows' texts, for lists whose rows are one TextView. */
    protected static List<String> tags(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            list.add(((TextView) row(rv, i)).getText().toString());
        }
        return list;
    }

    protected static List<String> titles(RecyclerView rv) {
        return texts(rv, R.id.item_goods_title);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }
}
