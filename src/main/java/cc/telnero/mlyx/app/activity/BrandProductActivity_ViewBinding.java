/*
 * Connects BrandProductActivity's annotated view fields to views found by id, sends back-button
 * clicks to onBackClick, and undoes all of this on unbind. The constructor looks up each required
 * view under the source view, which is the window's decor view in the one-argument form, and casts
 * it to the field's type. unbind nulls every field and detaches the click listener. It may run
 * only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandProductActivity_ViewBinding implements Unbinder {
    private BrandProductActivity target;

    /**
     * Kept so that unbind can remove the click listener it set here.
     */
    private View view7f0900a1;

    @UiThread
    public BrandProductActivity_ViewBinding(BrandProductActivity target) {
        // Searches the activity's whole window for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandProductActivity_ViewBinding(final BrandProductActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is absent; the text names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0900a1 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
        // onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_brand_info, "field 'tvBrandInfo'", TextView.class);
        target.borderLine = Utils.findRequiredView(source, R.id.view_border, "field 'borderLine'");
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandProductActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivBrand = null;
        target.tvBrand = null;
        target.tvBrandInfo = null;
        target.borderLine = null;
        target.rvGoodsList = null;
        target.refreshLayout = null;

        // Removes the listener so the view no longer calls back into the activity.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
