/*
 * Assigns GoodsPictureActivity's pic_rv from its layout and nulls it again on unbind. A missing or
 * mistyped view makes the constructor throw.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class GoodsPictureActivity_ViewBinding<T extends GoodsPictureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic_rv = null;

    this.target = null;
  }
}
