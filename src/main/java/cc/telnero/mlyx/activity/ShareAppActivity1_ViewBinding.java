/*
 * Binds the share screen's views from a source view into the fields of a ShareAppActivity1, and
 * routes taps on two views to the activity's own methods: the invite-code area calls customCode
 * and the select-app text calls selectApp. The constructor must run before the activity reads any
 * of these fields. unbind undoes the work in reverse: it nulls every bound field, detaches both
 * click listeners and clears target, so a second unbind throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.ViewPagerIndicator;

public class ShareAppActivity1_ViewBinding<T extends ShareAppActivity1> implements Unbinder {
  /**
   * The activity being bound. It is set to null at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This view and selectAppView are kept only so unbind can remove the listeners set on them.
   */
  private View inviteCodeView;

  private View selectAppView;

  @UiThread
  public ShareAppActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has a different type.
    target.share_platform_ll = Utils.findRequiredViewAsType(source, R.id.share_platform_ll, "field 'share_platform_ll'", LinearLayout.class);
    target.share_select_ll = Utils.findRequiredViewAsType(source, R.id.share_select_ll, "field 'share_select_ll'", LinearLayout.class);
    target.share_app_platform_rv = Utils.findRequiredViewAsType(source, R.id.share_app_platform_rv, "field 'share_app_platform_rv'", RecyclerView.class);
    target.share_app_code_tv = Utils.findRequiredViewAsType(source, R.id.share_app_code_tv, "field 'share_app_code_tv'", TextView.class);
    target.share_app_custom_iv = Utils.findRequiredViewAsType(source, R.id.share_app_custom_iv, "field 'share_app_custom_iv'", ImageView.class);
    target.share_app_qr_iv = Utils.findRequiredViewAsType(source, R.id.share_app_qr_iv, "field 'share_app_qr_iv'", ImageView.class);
    target.share_app_tips_tv = Utils.findRequiredViewAsType(source, R.id.share_app_tips_tv, "field 'share_app_tips_tv'", TextView.class);
    target.profit_tips_tv = Utils.findRequiredViewAsType(source, R.id.profit_tips_tv, "field 'profit_tips_tv'", TextView.class);
    target.share_bg_iv = Utils.findRequiredViewAsType(source, R.id.share_bg_iv, "field 'share_bg_iv'", ImageView.class);
    target.image_vp = Utils.findRequiredViewAsType(source, R.id.image_vp, "field 'image_vp'", ViewPager.class);
    target.image_vpi = Utils.findRequiredViewAsType(source, R.id.image_vpi, "field 'image_vpi'", ViewPagerIndicator.class);

    inviteCodeView = Utils.findRequiredView(source, R.id.invite_code_rl, "method 'customCode'");
    // The debouncing listener collapses rapid repeated taps into a single customCode call.
    inviteCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customCode();
      }
    });

    selectAppView = Utils.findRequiredView(source, R.id.share_select_app_tv, "method 'selectApp'");
    selectAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share_platform_ll = null;
    target.share_select_ll = null;
    target.share_app_platform_rv = null;
    target.share_app_code_tv = null;
    target.share_app_custom_iv = null;
    target.share_app_qr_iv = null;
    target.share_app_tips_tv = null;
    target.profit_tips_tv = null;
    target.share_bg_iv = null;
    target.image_vp = null;
    target.image_vpi = null;

    // Detaching the listeners drops the views' references to the anonymous classes that hold
    // target.
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    selectAppView.setOnClickListener(null);
    selectAppView = null;

    this.target = null;
  }
}
