/*
 * Binds OrderConfirmActivity's fields to the views found under a root view. It sends clicks on
 * five views (back, the address row, plus, minus and submit) to the activity's single onClick,
 * passing the clicked view so onClick can branch on its id. All lookups happen in the constructor,
 * so the activity's layout must be in place before it runs. unbind clears every field and removes
 * the five listeners, and throws if it is called a second time.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where null signals that the bindings are already gone.
   */
  private OrderConfirmActivity target;

  /**
   * Keeps the back view for listener removal; the four fields below keep the other clickable views
   * for the same reason.
   */
  private View view2131624130;

  private View view2131624242;

  private View view2131624255;

  private View view2131624257;

  private View view2131624264;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches from the window's decor view, which needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the quoted field and method names become
    // part of that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131624130 = view;
    // Passes p0, the clicked view, because onClick chooses its action from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one step and are not kept for
    // unbind.
    target.have_address = Utils.findRequiredViewAsType(source, R.id.oc_have_address, "field 'have_address'", RelativeLayout.class);
    target.no_address = Utils.findRequiredViewAsType(source, R.id.oc_no_address, "field 'no_address'", TextView.class);
    // Tapping the address row opens the address picker.
    view = Utils.findRequiredView(source, R.id.oc_ll_address, "field 'layout_choose_address' and method 'onClick'");
    target.layout_choose_address = Utils.castView(view, R.id.oc_ll_address, "field 'layout_choose_address'", LinearLayout.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.oc_tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.oc_tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.oc_tv_address, "field 'tv_address'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.oc_title, "field 'tv_title'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.oc_iv, "field 'iv_goods'", ImageView.class);
    target.tv_dic = Utils.findRequiredViewAsType(source, R.id.oc_dic, "field 'tv_dic'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.oc_jifen, "field 'tv_jifen'", TextView.class);
    // Plus and minus both call onClick, which tells them apart by id to raise or lower the
    // quantity.
    view = Utils.findRequiredView(source, R.id.oc_iv_jia, "field 'iv_jia' and method 'onClick'");
    target.iv_jia = Utils.castView(view, R.id.oc_iv_jia, "field 'iv_jia'", ImageView.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oc_iv_jian, "field 'iv_jian' and method 'onClick'");
    target.iv_jian = Utils.castView(view, R.id.oc_iv_jian, "field 'iv_jian'", ImageView.class);
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_curNum = Utils.findRequiredViewAsType(source, R.id.oc_tv_cur_num, "field 'tv_curNum'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.oc_tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.oc_tv_price, "field 'tv_price'", TextView.class);
    // Submit also goes through onClick, which checks for an address before sending the order.
    view = Utils.findRequiredView(source, R.id.oc_tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.oc_tv_submit, "field 'tv_submit'", TextView.class);
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field is only read when the order is submitted.
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.oc_edt_remark, "field 'edt_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Rejects a second unbind instead of calling methods on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbind; any later use of
    // them would hit null.
    target.iv_back = null;
    target.have_address = null;
    target.no_address = null;
    target.layout_choose_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_title = null;
    target.iv_goods = null;
    target.tv_dic = null;
    target.tv_jifen = null;
    target.iv_jia = null;
    target.iv_jian = null;
    target.tv_curNum = null;
    target.tv_count = null;
    target.tv_price = null;
    target.tv_submit = null;
    target.edt_remark = null;

    // Removing the listeners frees the anonymous classes that capture the activity.
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
  }
}
