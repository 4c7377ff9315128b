/*
 * Connects IntegralStoreInfoActivity's annotated fields to the views with matching ids inside a
 * source view. Clicks on the back view and the exchange view are sent to the activity's onClick.
 * The one-argument constructor uses the activity's window decor view as the source. unbind clears
 * the fields and listeners, and it may be called only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.youth.banner.Banner;

public class IntegralStoreInfoActivity_ViewBinding implements Unbinder {
  private IntegralStoreInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View ivBackView;

  private View infoExchangeView;

  @UiThread
  public IntegralStoreInfoActivity_ViewBinding(IntegralStoreInfoActivity target) {
    // Looks up views in the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStoreInfoActivity_ViewBinding(final IntegralStoreInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source. The description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before passing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.info_scroll, "field 'scrollView'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.info_banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_kucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tv_kucun'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_yiduihuan = Utils.findRequiredViewAsType(source, R.id.tv_yiduihuan, "field 'tv_yiduihuan'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.info_web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.info_exchange, "field 'btn_exchange' and method 'onClick'");
    target.btn_exchange = Utils.castView(view, R.id.info_exchange, "field 'btn_exchange'", Button.class);
    infoExchangeView = view;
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
    IntegralStoreInfoActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.scrollView = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_kucun = null;
    target.tv_num = null;
    target.tv_jifen = null;
    target.tv_yiduihuan = null;
    target.webView = null;
    target.btn_exchange = null;

    // Removing the listeners stops the click handlers from holding a reference to the activity
    // after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    infoExchangeView.setOnClickListener(null);
    infoExchangeView = null;
  }
}
