/*
 * Wires AddressActivity's back and add controls and its address list to the activity's fields. The
 * constructor finds each view by id, casts it, stores it in the target and attaches debounced
 * click listeners that call onBackClicked and onAddClicked. unbind reverses this once, clearing
 * the fields and listeners so the views no longer hold the activity.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds AddressActivity's views and click handlers.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after the target reference is dropped.
   */
  private View ivBackView;
  private View tvAddView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a renamed id fails at bind time
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAddClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
    target.ll_no_address = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'll_no_address'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;
    target.rvAddressList = null;
    target.ll_no_address = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
