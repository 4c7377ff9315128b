/*
 * Binds ActiveGoodActivity's refresh layout and list from the inflated layout into its fields, and
 * sends debounced clicks on back_iv to back(). unbind clears the listener and all references. A
 * second call to unbind throws, because target is already null by then.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveGoodActivity_ViewBinding<T extends ActiveGoodActivity> implements Unbinder {
    protected T target;
    private View view2131755153;

    @UiThread
    public ActiveGoodActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Both lookups are required, so a layout that lacks either id fails binding at once.
        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
        target.active_rv = Utils.findRequiredViewAsType(source, R.id.active_rv, "field 'active_rv'", RecyclerView.class);
        view2131755153 = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        view2131755153.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_srl = null;
        target.active_rv = null;

        // The listener is detached before the view reference is dropped, so the view no longer
        // calls into the activity.
        view2131755153.setOnClickListener(null);
        view2131755153 = null;

        this.target = null;
    }
}
