/*
 * Binds HistoryDayAdapter.ViewHolder's check box, picture, title and price from one goods row, and
 * releases them on unbind.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * No click listeners are bound here, so unbind has only fields to clear.
 */
public class HistoryDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryDayAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so a row layout
   * lacking item_history_check fails as soon as the holder is bound.
   */
  @UiThread
  public HistoryDayAdapter$ViewHolder_ViewBinding(HistoryDayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChosen = Utils.findRequiredViewAsType(source, R.id.item_history_check, "field 'cbChosen'", CheckBox.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_history_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_history_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_history_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target after the check turns a repeated unbind into an exception.
    this.target = null;

    target.cbChosen = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
