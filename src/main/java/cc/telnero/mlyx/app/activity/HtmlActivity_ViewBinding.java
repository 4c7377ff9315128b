/*
 * Binds HtmlActivity's back button, title text, web view and title bar into the activity's fields.
 * Only the back button gets a debounced click, which calls onBackClicked. unbind clears all four
 * fields and the one listener, and may run only once.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

/**
 * Binds HtmlActivity's views and click handlers.
 */
public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View ivBackView;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvProtocolName = Utils.findRequiredViewAsType(source, R.id.tv_protocol_name, "field 'tvProtocolName'", TextView.class);
    // unbind only drops this reference; it does not stop loading or destroy the WebView.
    target.wvProtocolContent = Utils.findRequiredViewAsType(source, R.id.wv_protocol_content, "field 'wvProtocolContent'", WebView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second call throw instead of failing on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvProtocolName = null;
    target.wvProtocolContent = null;
    target.flTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
