/*
 * Connects AddressEditActivity's fields and click handlers to its layout for ButterKnife. The
 * constructor looks up each view by id and stores it in the activity's fields. It also attaches
 * debounced click listeners that call onBackClicked, onHandleClicked and onPcdLayoutClicked.
 * unbind clears the same fields and listeners and may run only once per binding.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.widget.ClearEditText;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * These view fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131624130;

  private View view2131624141;

  private View view2131624137;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Binds against the window's decor view, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw an exception naming the quoted field when the id is missing
    // from the layout, rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624130 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
    target.cetPhoneNum = Utils.findRequiredViewAsType(source, R.id.cet_phone_num, "field 'cetPhoneNum'", ClearEditText.class);
    target.tvPcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    target.cetAddress = Utils.findRequiredViewAsType(source, R.id.cet_address, "field 'cetAddress'", ClearEditText.class);
    target.cetZipCode = Utils.findRequiredViewAsType(source, R.id.cet_zip_code, "field 'cetZipCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_handle_address, "field 'btnHandleAddress' and method 'onHandleClicked'");
    target.btnHandleAddress = Utils.castView(view, R.id.btn_handle_address, "field 'btnHandleAddress'", Button.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleClicked();
      }
    });
    // The region row is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_pcd, "method 'onPcdLayoutClicked'");
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPcdLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.cetName = null;
    target.cetPhoneNum = null;
    target.tvPcd = null;
    target.cetAddress = null;
    target.cetZipCode = null;
    target.btnHandleAddress = null;

    // Removing the listeners drops their references to the activity once the views are released.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
  }
}
