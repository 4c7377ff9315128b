/*
 * Ties each view field of an AddressListAdapter.ViewHolder to the child of one inflated address
 * row that has the matching resource id, and later releases those references. The constructor does
 * all the lookups once, when the holder is built. unbind clears the stored target before it nulls
 * the fields, so calling unbind a second time throws instead of clearing again.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder that is being bound; null means unbind has already run.
   */
  private AddressListAdapter.ViewHolder target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches only under source and fails if the id is missing or the view
    // has another class; the quoted field text identifies the field in that failure.
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressAndZipCode = Utils.findRequiredViewAsType(source, R.id.tv_address_and_zip_code, "field 'tvAddressAndZipCode'", TextView.class);
    target.ivDefaultAddress = Utils.findRequiredViewAsType(source, R.id.iv_default_address, "field 'ivDefaultAddress'", ImageView.class);
    target.llSetDefault = Utils.findRequiredViewAsType(source, R.id.ll_set_default, "field 'llSetDefault'", LinearLayout.class);
    target.llEditAddress = Utils.findRequiredViewAsType(source, R.id.ll_edit_address, "field 'llEditAddress'", LinearLayout.class);
    target.llDeleteAddress = Utils.findRequiredViewAsType(source, R.id.ll_delete_address, "field 'llDeleteAddress'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_address_ll, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // The null target is what marks a holder as already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above sees the released state even though the field resets below
    // still use the local copy.
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views alive after release.
    target.tvNameAndPhone = null;
    target.tvDefaultAddress = null;
    target.tvAddressAndZipCode = null;
    target.ivDefaultAddress = null;
    target.llSetDefault = null;
    target.llEditAddress = null;
    target.llDeleteAddress = null;
    target.layout = null;
  }
}
