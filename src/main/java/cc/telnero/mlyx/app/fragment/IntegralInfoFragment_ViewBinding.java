/*
 * Binds IntegralInfoFragment's ListView from ii_listview and its SmartRefreshLayout from
 * refresh_layout. Both views are required, and unbind nulls both.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds IntegralInfoFragment's views.
 */
public class IntegralInfoFragment_ViewBinding implements Unbinder {
  private IntegralInfoFragment target;

  @UiThread
  public IntegralInfoFragment_ViewBinding(IntegralInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ii_listview, "field 'mListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralInfoFragment target = this.target;
    // unbind works once; target is nulled next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refreshLayout = null;
  }
}
