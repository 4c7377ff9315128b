/*
 * Connects MomentsPreviewActivity's price text and image pager to views in the given layout, and
 * routes clicks on the buy view to buy(). The buy view is not stored on the activity, only here.
 * unbind nulls the two fields, detaches the listener, and throws if called twice.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class MomentsPreviewActivity_ViewBinding<T extends MomentsPreviewActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    private View buyView;

    @UiThread
    public MomentsPreviewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.image_vp = Utils.findRequiredViewAsType(source, R.id.image_vp, "field 'image_vp'", ViewPager.class);
        // The lookup throws when the layout has no buy_tv view.
        buyView = Utils.findRequiredView(source, R.id.buy_tv, "method 'buy'");
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsPreviewActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.price_tv = null;
        target.image_vp = null;

        buyView.setOnClickListener(null);
        buyView = null;
    }
}
