/*
 * Connects WithdrawAccountActivity's annotated views and click methods. The constructor finds each
 * view by id, assigns it to the activity's field, and attaches debouncing listeners that call
 * sendCode, voiceCode and bind. unbind reverses this: it nulls the fields, detaches the listeners
 * and clears target. Calling unbind a second time throws IllegalStateException.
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

public class WithdrawAccountActivity_ViewBinding<T extends WithdrawAccountActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View bindAccountFinishView;
    private View bindAccountCodeView;
    private View voiceCodeView;

    /**
     * findRequiredView fails when the id is absent from the layout, so a layout missing any of
     * these views fails here rather than later.
     */
    @UiThread
    public WithdrawAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bind_account_name_et = Utils.findRequiredViewAsType(source, R.id.bind_account_name_et, "field 'bind_account_name_et'", EditText.class);
        target.bind_account_phone_et = Utils.findRequiredViewAsType(source, R.id.bind_account_phone_et, "field 'bind_account_phone_et'", EditText.class);
        target.bind_account_code_et = Utils.findRequiredViewAsType(source, R.id.bind_account_code_et, "field 'bind_account_code_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_account_code_tv, "field 'bind_account_code_tv' and method 'sendCode'");
        target.bind_account_code_tv = Utils.castView(view, R.id.bind_account_code_tv, "field 'bind_account_code_tv'", TextView.class);
        bindAccountCodeView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_code_tv, "field 'voice_code_tv' and method 'voiceCode'");
        target.voice_code_tv = Utils.castView(view, R.id.voice_code_tv, "field 'voice_code_tv'", TextView.class);
        voiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.voiceCode();
            }
        });
        // The finish button has no field, only a click binding to bind.
        view = Utils.findRequiredView(source, R.id.bind_account_finish_tv, "method 'bind'");
        bindAccountFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bind_account_name_et = null;
        target.bind_account_phone_et = null;
        target.bind_account_code_et = null;
        target.bind_account_code_tv = null;
        target.voice_code_tv = null;

        bindAccountCodeView.setOnClickListener(null);
        bindAccountCodeView = null;
        voiceCodeView.setOnClickListener(null);
        voiceCodeView = null;
        bindAccountFinishView.setOnClickListener(null);
        bindAccountFinishView = null;

        this.target = null;
    }
}
