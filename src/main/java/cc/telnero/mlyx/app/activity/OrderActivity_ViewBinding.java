/*
 * Wires an OrderActivity to its layout: the constructor finds each required view by id under the
 * given root, stores it in the activity's fields, and gives four of them debouncing click
 * listeners that call the activity's handler methods. unbind undoes this by clearing the
 * activity's fields and removing the listeners. The constructor needs the activity's content to be
 * set already so every lookup succeeds. unbind may run only once, because a second call throws.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private OrderActivity target;

  /**
   * Keeps the back view so unbind can remove its listener; the next three fields do the same for
   * the other clickable views.
   */
  private View view2131624130;

  private View view2131624237;

  private View view2131624239;

  private View view2131624238;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string becomes part of that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624130 = view;
    // A debouncing listener drops clicks that arrive in quick succession, so repeated taps on back
    // do not call onBackClicked many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_order, "field 'tvTbOrder' and method 'onTbSelected'");
    target.tvTbOrder = Utils.castView(view, R.id.tv_tb_order, "field 'tvTbOrder'", TextView.class);
    view2131624237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onDateClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_order, "field 'tvIntegralOrder' and method 'onIntegralSelected'");
    target.tvIntegralOrder = Utils.castView(view, R.id.tv_integral_order, "field 'tvIntegralOrder'", TextView.class);
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralSelected();
      }
    });
    // The tab layout and pager get no listeners, so they are only assigned and are not kept here
    // for unbind.
    target.tlOrderClass = Utils.findRequiredViewAsType(source, R.id.tl_order_class, "field 'tlOrderClass'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that have
    // already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTbOrder = null;
    target.tvDate = null;
    target.tvIntegralOrder = null;
    target.tlOrderClass = null;
    target.vpOrder = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // stop holding a reference to it.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
  }
}
