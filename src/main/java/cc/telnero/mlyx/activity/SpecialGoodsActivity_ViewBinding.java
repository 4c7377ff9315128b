/*
 * Binds the four views of the goods layout into a SpecialGoodsActivity's fields, failing with an
 * error naming the field if any view is missing or has the wrong type. unbind nulls those fields
 * and clears target, so calling it twice throws IllegalStateException.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialGoodsActivity_ViewBinding<T extends SpecialGoodsActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SpecialGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.goods_sort_ll = Utils.findRequiredViewAsType(source, R.id.goods_sort_ll, "field 'goods_sort_ll'", LinearLayout.class);
    target.refresh_sr = Utils.findRequiredViewAsType(source, R.id.refresh_sr, "field 'refresh_sr'", SmartRefreshLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_rv = null;
    target.goods_sort_ll = null;
    target.refresh_sr = null;
    target.empty_tv = null;

    this.target = null;
  }
}
