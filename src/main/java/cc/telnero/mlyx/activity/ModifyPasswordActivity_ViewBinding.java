/*
 * Connects ModifyPasswordActivity's three password fields and its confirm button to views in the
 * given layout, and routes confirm clicks to confirm(). Each lookup requires the id to exist with
 * the expected type. unbind nulls the fields, detaches the listener, and throws if called a second
 * time.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.old_pw_et = Utils.findRequiredViewAsType(source, R.id.old_pw_et, "field 'old_pw_et'", EditText.class);
        target.new_pw_et = Utils.findRequiredViewAsType(source, R.id.new_pw_et, "field 'new_pw_et'", EditText.class);
        target.re_pw_et = Utils.findRequiredViewAsType(source, R.id.re_pw_et, "field 're_pw_et'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'confirm'");
        target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        // Kept so that unbind can remove the click listener from this view.
        clickView = view;
        // Debouncing drops rapid repeat taps, which stops one double tap from sending two modify
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.old_pw_et = null;
        target.new_pw_et = null;
        target.re_pw_et = null;
        target.confirm_tv = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
