/*
 * Binds ShareActivity's six view fields by id, and sends clicks on the profit row, through a
 * debounced listener, to profitExplain. unbind clears those fields, removes the listener and drops
 * the activity. It can run only once.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * The profit row is not an activity field. It is kept here only so unbind can remove its
   * listener.
   */
  private View profitView;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profit_tv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profit_tv'", TextView.class);
    target.share_content_et = Utils.findRequiredViewAsType(source, R.id.share_content_et, "field 'share_content_et'", EditText.class);
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'image_rv'", RecyclerView.class);
    target.preview_iv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'preview_iv'", ImageView.class);
    target.share_platform_rv = Utils.findRequiredViewAsType(source, R.id.share_platform_rv, "field 'share_platform_rv'", RecyclerView.class);
    target.select_count_tv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'select_count_tv'", TextView.class);
    // Throws if profit_rl is missing from the layout. The description names profitExplain for that
    // error message.
    view = Utils.findRequiredView(source, R.id.profit_rl, "method 'profitExplain'");
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profitExplain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profit_tv = null;
    target.share_content_et = null;
    target.image_rv = null;
    target.preview_iv = null;
    target.share_platform_rv = null;
    target.select_count_tv = null;

    profitView.setOnClickListener(null);
    profitView = null;

    this.target = null;
  }
}
