/*
 * Connects MoreGoodsActivity's goods list, sort bar and refresh layout to views in the given
 * layout. It registers no click handlers. unbind nulls the three fields and may be called only
 * once.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreGoodsActivity_ViewBinding<T extends MoreGoodsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MoreGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has a different type.
        target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
        target.goods_sort_ll = Utils.findRequiredViewAsType(source, R.id.goods_sort_ll, "field 'goods_sort_ll'", LinearLayout.class);
        target.refresh_sr = Utils.findRequiredViewAsType(source, R.id.refresh_sr, "field 'refresh_sr'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.goods_rv = null;
        target.goods_sort_ll = null;
        target.refresh_sr = null;
    }
}
