/*
 * Binds TopicActivity's refresh layout and RecyclerView, and wires back_iv to the target's back
 * method through a debouncing listener. unbind clears the fields and that listener and may run
 * only once.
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

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back button's click listener.
     */
    private View view2131755153;

    @UiThread
    public TopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
        target.topic_rv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topic_rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        view2131755153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_srl = null;
        target.topic_rv = null;

        // The listener is removed before the reference is dropped, so the back view no longer
        // calls into the activity.
        view2131755153.setOnClickListener(null);
        view2131755153 = null;

        this.target = null;
    }
}
