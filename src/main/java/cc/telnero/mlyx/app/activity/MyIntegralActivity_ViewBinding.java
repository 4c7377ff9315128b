/*
 * Looks up MyIntegralActivity's back button, current-points text, record link, shop button and
 * record list, and sends taps on three of them to the activity's single onClicked(View). The
 * binding holds those three clickable views itself, so unbind can detach their listeners after it
 * has nulled the activity's fields. Create the binding after the layout is inflated and unbind it
 * once; a second unbind throws.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds MyIntegralActivity's views and click handlers.
 */
public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * Held apart from the activity's fields so that removing listeners in unbind does not depend on
   * them.
   */
  private View ivBackView;
  private View tvIntegralRecordView;
  private View btnGoShopView;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // The search root is the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if iv_back is missing, the exception names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three debounced listeners call the same handler and pass it the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Display-only text; it gets no listener and no binding field.
    target.tv_current_integral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tv_current_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_record, "field 'tvIntegralRecord' and method 'onClicked'");
    target.tvIntegralRecord = Utils.castView(view, R.id.tv_integral_record, "field 'tvIntegralRecord'", TextView.class);
    tvIntegralRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_shop, "field 'btnGoShop' and method 'onClicked'");
    target.btnGoShop = Utils.castView(view, R.id.btn_go_shop, "field 'btnGoShop'", Button.class);
    btnGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.lvIntegralRecord = Utils.findRequiredViewAsType(source, R.id.lv_integral_record, "field 'lvIntegralRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_current_integral = null;
    target.tvIntegralRecord = null;
    target.btnGoShop = null;
    target.lvIntegralRecord = null;

    // Detaching each listener drops the view's reference to the anonymous class that holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvIntegralRecordView.setOnClickListener(null);
    tvIntegralRecordView = null;
    btnGoShopView.setOnClickListener(null);
    btnGoShopView = null;
  }
}
