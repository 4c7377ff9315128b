/*
 * Binds TaoBaoShareQrActivity's RecyclerView and ImageView fields from source and nulls them on
 * unbind; no click listeners are attached here.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class TaoBaoShareQrActivity_ViewBinding<T extends TaoBaoShareQrActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TaoBaoShareQrActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required, so a missing id fails at bind time rather than later.
        target.platform_rv = Utils.findRequiredViewAsType(source, R.id.platform_rv, "field 'platform_rv'", RecyclerView.class);
        target.qr_iv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qr_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.platform_rv = null;
        target.qr_iv = null;

        this.target = null;
    }
}
