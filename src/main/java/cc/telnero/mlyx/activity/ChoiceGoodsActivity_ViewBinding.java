/*
 * Connects ChoiceGoodsActivity to its layout through ButterKnife's Unbinder contract: the
 * constructor sets the refresh layout and recycler view fields from the root view and routes
 * clicks on the back button to target.back(). The back view is kept so unbind can clear its
 * listener and then null every field the constructor set.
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

public class ChoiceGoodsActivity_ViewBinding<T extends ChoiceGoodsActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public ChoiceGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType raises an error naming the field when the id is missing or has
        // another view type, so a layout mismatch shows up at bind time.
        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
        target.choice_rv = Utils.findRequiredViewAsType(source, R.id.choice_rv, "field 'choice_rv'", RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so back() is not run twice for
        // one double tap.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_srl = null;
        target.choice_rv = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
