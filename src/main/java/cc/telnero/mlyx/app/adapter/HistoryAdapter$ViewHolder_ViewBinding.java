/*
 * Binds HistoryAdapter.ViewHolder's date label and inner goods list from one row view, and clears
 * them on unbind.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  /**
   * Only a two-argument form exists; HistoryAdapter.ViewHolder reaches it through
   * ButterKnife.bind, with its item view as the source.
   */
  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_history_date, "field 'tvDate'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.item_history_rv, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws here, as target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rvGoods = null;
  }
}
