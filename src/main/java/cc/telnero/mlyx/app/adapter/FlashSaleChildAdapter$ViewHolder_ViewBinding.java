/*
 * Ties the five view fields of a FlashSaleChildAdapter.ViewHolder to the children of one inflated
 * flash-sale item that have the matching resource ids, and later releases them. Each lookup fails
 * if its id is missing or the view has another class. unbind clears the stored target first, so a
 * repeated call throws rather than clearing twice.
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

public class FlashSaleChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder that is being bound; null means unbind already ran.
   */
  private FlashSaleChildAdapter.ViewHolder target;

  @UiThread
  public FlashSaleChildAdapter$ViewHolder_ViewBinding(FlashSaleChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.item_fsc_iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_fsc_tv_title, "field 'tv_title'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.item_fsc_tv_newprice, "field 'tv_newprice'", TextView.class);
    target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.item_fsc_tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.item_fsc_tv_go, "field 'tv_go'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleChildAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are nulled so the holder no longer keeps the item's views alive.
    target.iv = null;
    target.tv_title = null;
    target.tv_newprice = null;
    target.tv_oldprice = null;
    target.tv_go = null;
  }
}
