/*
 * Binds RankingFragment's four view fields from an inflated view by resource id, then clears them
 * on unbind. findRequiredViewAsType fails when a view is missing or has another type, and the
 * quoted field name is used in that failure's message. After one unbind, target is null, so
 * calling unbind a second time throws.
 */
package cc.telnero.mlyx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets subclasses of RankingFragment reuse the same binding.
 */
public class RankingFragment_ViewBinding<T extends RankingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RankingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
        target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cut_down_tv = Utils.findRequiredViewAsType(source, R.id.cut_down_tv, "field 'cut_down_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_srl = null;
        target.goods_rv = null;
        target.toolbar = null;
        target.cut_down_tv = null;
        this.target = null;
    }
}
