/*
 * Sets the three view fields of IntegralStoreAdapter.ViewHolder from a row view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by its name and
 * runs its constructor.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds both item_integral_goods and item_integral_goods_vertical, which share these ids.
 */
public class IntegralStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralStoreAdapter.ViewHolder target;

  @UiThread
  public IntegralStoreAdapter$ViewHolder_ViewBinding(IntegralStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view has another
    // type, naming the field in the message, so both goods layouts must carry all three ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_jf_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_jf_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_jf_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binder no longer holds the
    // holder.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
