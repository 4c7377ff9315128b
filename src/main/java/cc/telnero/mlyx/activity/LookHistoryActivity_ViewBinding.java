/*
 * Connects LookHistoryActivity's five view fields to views in the given layout and routes clicks
 * on the empty-state action to emptyAction. Each lookup requires the id to exist with the expected
 * type. unbind nulls the fields and removes the click listener, and it may be called only once.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * 浏览历史
 **/
public class LookHistoryActivity_ViewBinding<T extends LookHistoryActivity> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public LookHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.look_history_rv = Utils.findRequiredViewAsType(source, R.id.look_history_rv, "field 'look_history_rv'", RecyclerView.class);
        target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
        target.empty_tip_tv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'empty_tip_tv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.empty_action_tv, "field 'empty_action_tv' and method 'emptyAction'");
        target.empty_action_tv = Utils.castView(view, R.id.empty_action_tv, "field 'empty_action_tv'", TextView.class);
        // Kept so that unbind can detach the listener from the same view.
        clickView = view;
        // The debouncing listener drops rapid repeat clicks, so emptyAction is not started twice
        // by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyAction();
            }
        });
        target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookHistoryActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.look_history_rv = null;
        target.empty_iv = null;
        target.empty_tip_tv = null;
        target.empty_action_tv = null;
        target.empty_ll = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
