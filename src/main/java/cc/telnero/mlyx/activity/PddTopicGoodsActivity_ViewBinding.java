/*
 * Binds PddTopicGoodsActivity's four view fields from the source view and sends clicks on the
 * back, copy and share views to back(), copy() and share(). unbind clears the fields and
 * listeners, and a second call throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PddTopicGoodsActivity_ViewBinding<T extends PddTopicGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View copyView;

  private View shareView;

  @UiThread
  public PddTopicGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time rather than
    // later.
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.choice_rv = Utils.findRequiredViewAsType(source, R.id.choice_rv, "field 'choice_rv'", RecyclerView.class);
    target.share_platform_rv = Utils.findRequiredViewAsType(source, R.id.share_platform_rv, "field 'share_platform_rv'", RecyclerView.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    // Debouncing listeners let a rapid double tap trigger only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.choice_rv = null;
    target.share_platform_rv = null;
    target.share_ll = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
