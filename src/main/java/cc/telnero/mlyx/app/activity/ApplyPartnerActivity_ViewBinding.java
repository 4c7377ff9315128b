/*
 * Binds ApplyPartnerActivity's name and number inputs and its back and commit buttons. The
 * constructor finds and casts each view by id into the activity's fields. Both buttons send their
 * clicks through debounced listeners to the same onClick(View), which must tell them apart by the
 * view passed in. unbind clears the fields, detaches the listeners and may run only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds ApplyPartnerActivity's views and click handlers.
 */
public class ApplyPartnerActivity_ViewBinding implements Unbinder {
  private ApplyPartnerActivity target;

  private View ivBackView;
  private View apBtnCommitView;

  @UiThread
  public ApplyPartnerActivity_ViewBinding(ApplyPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPartnerActivity_ViewBinding(final ApplyPartnerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, iv_back here, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // The inputs get no listener; only their references are stored, so unbind needs no stored view
    // for them.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.ap_edt_name, "field 'edt_name'", EditText.class);
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.ap_edt_number, "field 'edt_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ap_btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.ap_btn_commit, "field 'btn_commit'", Button.class);
    apBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPartnerActivity target = this.target;
    // Throws on a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.edt_name = null;
    target.edt_number = null;
    target.btn_commit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    apBtnCommitView.setOnClickListener(null);
    apBtnCommitView = null;
  }
}
