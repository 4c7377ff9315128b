/*
 * Binds the home screen's views to fields of a HomeFragment and routes taps on five views to its
 * methods. The constructor looks up each view in the inflated layout, failing if any is missing.
 * It keeps the five clickable views in its own fields so unbind can later detach their listeners.
 * Unbind works only once: it clears the target's view fields, the listeners and its own target
 * reference.
 */
package cc.telnero.mlyx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * These five fields hold the clickable views only so unbind can remove their listeners; the
     * choice, search and category views are not stored on the target at all.
     */
    private View viewNetError;

    private View viewChoice;

    private View viewSearch;

    private View viewCategory;

    private View viewReturnTop;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.home_vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'home_vp'", ViewPager.class);
        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
        target.home_category_rv = Utils.findRequiredViewAsType(source, R.id.home_category_rv, "field 'home_category_rv'", RecyclerView.class);
        target.home_choice_tv = Utils.findRequiredViewAsType(source, R.id.home_choice_tv, "field 'home_choice_tv'", TextView.class);
        target.home_choice_v = Utils.findRequiredView(source, R.id.home_choice_v, "field 'home_choice_v'");
        target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
        target.home_category_rl = Utils.findRequiredViewAsType(source, R.id.home_category_rl, "field 'home_category_rl'", RelativeLayout.class);
        View view;
        // This view is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.net_error_iv, "field 'net_error_iv' and method 'reload'");
        target.net_error_iv = Utils.castView(view, R.id.net_error_iv, "field 'net_error_iv'", ImageView.class);
        viewNetError = view;
        // Tapping the network error image calls reload through ButterKnife's debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_top_iv, "field 'return_top_iv' and method 'returnTop'");
        target.return_top_iv = Utils.castView(view, R.id.return_top_iv, "field 'return_top_iv'", ImageView.class);
        viewReturnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnTop();
            }
        });
        // Bound only to a method, so the view is kept here but assigned to no target field.
        view = Utils.findRequiredView(source, R.id.home_choice_rl, "method 'selectChoice'");
        viewChoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectChoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_search_v, "method 'toSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_category_iv, "method 'showCategoryDialog'");
        viewCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCategoryDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.home_vp = null;
        target.refresh_srl = null;
        target.home_category_rv = null;
        target.home_choice_tv = null;
        target.home_choice_v = null;
        target.top_rl = null;
        target.home_category_rl = null;
        target.net_error_iv = null;
        target.return_top_iv = null;

        // Removing the listeners drops the anonymous classes that capture the target, so these
        // views no longer reference the fragment.
        viewNetError.setOnClickListener(null);
        viewNetError = null;
        viewReturnTop.setOnClickListener(null);
        viewReturnTop = null;
        viewChoice.setOnClickListener(null);
        viewChoice = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewCategory.setOnClickListener(null);
        viewCategory = null;

        this.target = null;
    }
}
