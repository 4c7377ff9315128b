/*
 * Sets the seven view fields of OrderViewHolder from an item_order_card view and clears them all
 * on unbind. ButterKnife.bind in the holder's constructor runs this constructor, so a layout that
 * lacks any of these ids fails when the holder is created.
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

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  @UiThread
  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_order_state, "field 'tvState'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_order_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_order_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_order_info, "field 'tvInfo'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.item_order_note, "field 'tvNote'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.item_order_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a view added to one list should be added
    // to the other.
    target.tvOrderNo = null;
    target.tvState = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvNote = null;
    target.tvAction = null;
  }
}
