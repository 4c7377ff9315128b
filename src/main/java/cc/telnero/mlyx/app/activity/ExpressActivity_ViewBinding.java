/*
 * Connects ExpressActivity's annotated view fields to views found by id, sends back-button clicks
 * to onBackClicked, and undoes all of this on unbind. The constructor looks up each required view
 * under the source view, which is the window's decor view in the one-argument form, and casts it
 * to the field's type. unbind nulls every field and detaches the click listener, and may run only
 * once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ExpressActivity_ViewBinding implements Unbinder {
    private ExpressActivity target;

    /**
     * Kept so that unbind can remove the click listener it set here.
     */
    private View view7f0900a1;

    @UiThread
    public ExpressActivity_ViewBinding(ExpressActivity target) {
        // Searches the activity's whole window for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is absent; the text names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0900a1 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
        // onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
        target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
        target.tvExpressTel = Utils.findRequiredViewAsType(source, R.id.tv_express_tel, "field 'tvExpressTel'", TextView.class);
        target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rvExpress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivExpress = null;
        target.tvExpressName = null;
        target.tvExpressNo = null;
        target.tvExpressTel = null;
        target.rvExpress = null;

        // Removes the listener so the view no longer calls back into the activity.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
