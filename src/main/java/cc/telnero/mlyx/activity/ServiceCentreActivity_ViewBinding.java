/*
 * Fills the three RecyclerView fields of a ServiceCentreActivity from its layout and nulls them
 * again in unbind, which throws if called a second time.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ServiceCentreActivity_ViewBinding<T extends ServiceCentreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceCentreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView, so a bound
    // activity never sees these fields null.
    target.service_wx_rv = Utils.findRequiredViewAsType(source, R.id.service_wx_rv, "field 'service_wx_rv'", RecyclerView.class);
    target.service_qq_rv = Utils.findRequiredViewAsType(source, R.id.service_qq_rv, "field 'service_qq_rv'", RecyclerView.class);
    target.service_tel_rv = Utils.findRequiredViewAsType(source, R.id.service_tel_rv, "field 'service_tel_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service_wx_rv = null;
    target.service_qq_rv = null;
    target.service_tel_rv = null;

    // Nulling target is what marks this binding cleared for the check above.
    this.target = null;
  }
}
