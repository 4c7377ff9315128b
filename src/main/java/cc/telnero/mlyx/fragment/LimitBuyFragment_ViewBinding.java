/*
 * Assigns the four views of the goods list layout to a LimitBuyFragment's fields when constructed
 * and clears them in unbind; no listeners are bound.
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

public class LimitBuyFragment_ViewBinding<T extends LimitBuyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LimitBuyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or its view is not of the stated
    // class.
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; after the target is cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.refresh_srl = null;
    target.goods_rv = null;
    target.title_tv = null;
    target.toolbar = null;

    this.target = null;
  }
}
