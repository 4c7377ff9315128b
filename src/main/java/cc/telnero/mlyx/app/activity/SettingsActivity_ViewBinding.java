/*
 * Binds the settings screen's views into a SettingsActivity and routes their clicks to its handler
 * methods. The constructor finds each view by id under a source view and casts it into the
 * matching target field. For each clickable view it also keeps its own reference and installs a
 * debouncing listener that calls the target. unbind clears the target's fields and removes every
 * stored listener, and throws if called a second time.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that the bindings are
   * gone.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's ivBack field is cleared
   * separately. The same holds for the six view fields below.
   */
  private View ivBackView;
  private View tvExitView;
  private View tvModifyPwdView;
  private View tvClearCacheView;
  private View tvAboutUsView;
  private View tvVersionInfoView;
  private View rlTbAuthorizeView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv_back is absent under source, naming the field and method in the message;
    // castView on the next line throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, which is why unbind removes it; debouncing makes a
    // quick double tap call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onExitClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'tvModifyPwd' and method 'onModifyPwdClicked'");
    target.tvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'tvModifyPwd'", TextView.class);
    tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onClearCacheClicked'");
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onAboutUsClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_info, "field 'tvVersionInfo' and method 'onVersionInfoClicked'");
    target.tvVersionInfo = Utils.castView(view, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    tvVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tb_authorize, "field 'rlTbAuthorize' and method 'onAuthorizeClicked'");
    // This row is a RelativeLayout, so declaring it as another view type in the layout would make
    // castView throw.
    target.rlTbAuthorize = Utils.castView(view, R.id.rl_tb_authorize, "field 'rlTbAuthorize'", RelativeLayout.class);
    rlTbAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorizeClicked();
      }
    });
    // Bound without a click handler, so no view reference is kept and unbind only nulls the field.
    target.tvAuthorizeState = Utils.findRequiredViewAsType(source, R.id.tv_authorize_state, "field 'tvAuthorizeState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvExit = null;
    target.tvModifyPwd = null;
    target.tvClearCache = null;
    target.tvAboutUs = null;
    target.tvVersionInfo = null;
    target.rlTbAuthorize = null;
    target.tvAuthorizeState = null;

    // Removing each listener breaks the view-to-activity reference the anonymous listeners hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvVersionInfoView.setOnClickListener(null);
    tvVersionInfoView = null;
    rlTbAuthorizeView.setOnClickListener(null);
    rlTbAuthorizeView = null;
  }
}
