/*
 * Binds the four @BindView fields of PDDFragment from the given view by ID, with each lookup
 * checking that the view exists and has the expected type. unbind clears all four fields and the
 * target, so a second call throws IllegalStateException.
 */
package cc.telnero.mlyx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PDDFragment_ViewBinding<T extends PDDFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PDDFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.share_platform_rv = Utils.findRequiredViewAsType(source, R.id.share_platform_rv, "field 'share_platform_rv'", RecyclerView.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.list_rv = null;
    target.share_platform_rv = null;
    target.share_ll = null;

    this.target = null;
  }
}
