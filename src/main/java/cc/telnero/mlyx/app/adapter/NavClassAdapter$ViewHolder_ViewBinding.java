/*
 * Sets the icon and name fields of NavClassAdapter.ViewHolder from a row view and clears them on
 * unbind; ButterKnife.bind in the holder's constructor runs its constructor.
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

public class NavClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavClassAdapter.ViewHolder target;

  @UiThread
  public NavClassAdapter$ViewHolder_ViewBinding(NavClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if item_nav_class lacks the id or holds a view of another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_nav_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_nav_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavClassAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
