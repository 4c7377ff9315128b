/*
 * Butter Knife binding for the reset screen. The constructor finds both password fields, the done
 * button and the back icon under a root view, stores them in the activity's fields and wires the
 * button and icon to its click handlers. unbind undoes all of that and can run only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.widget.ClearEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View btnDoneView;

  private View ivBackView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'cetNewPwd'", ClearEditText.class);
    target.ceConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'ceConfirmPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onBtnDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    // Kept so unbind can detach the listener after the activity field is nulled.
    btnDoneView = view;
    // Ignores a click arriving before the previous one's re-enable step runs on the main thread,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A repeated unbind throws here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetNewPwd = null;
    target.ceConfirmPwd = null;
    target.btnDone = null;
    target.ivBack = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
