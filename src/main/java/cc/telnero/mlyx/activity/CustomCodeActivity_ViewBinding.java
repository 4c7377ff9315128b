/*
 * Binds CustomCodeActivity's code input field from the root view and sends clicks on the confirm
 * view to confirmUpdate through a debounced listener. unbind reverses both steps, clearing the
 * listener and the field, and refuses to run a second time.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class CustomCodeActivity_ViewBinding<T extends CustomCodeActivity> implements Unbinder {
    protected T target;

    private View confirmView;

    @UiThread
    public CustomCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        // Kept in a field only so unbind can later remove its click listener.
        confirmView = Utils.findRequiredView(source, R.id.code_confirm_tv, "method 'confirmUpdate'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmUpdate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.code_et = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
