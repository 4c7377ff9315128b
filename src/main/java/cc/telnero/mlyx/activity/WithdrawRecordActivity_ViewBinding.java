/*
 * Binds WithdrawRecordActivity's refresh layout, record list and empty text from the source view,
 * failing if any is missing or of another type. unbind clears those fields once and throws on a
 * repeated call.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.withdraw_record_rv = Utils.findRequiredViewAsType(source, R.id.withdraw_record_rv, "field 'withdraw_record_rv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the views be released even while the activity object is
    // still referenced.
    target.refresh_srl = null;
    target.withdraw_record_rv = null;
    target.empty_tv = null;

    this.target = null;
  }
}
