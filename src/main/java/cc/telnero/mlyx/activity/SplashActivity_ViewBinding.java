/*
 * Binds five views of the splash layout into a SplashActivity and wires two of them as buttons:
 * taps on img_pic call startActive, and taps on cut_down_tv call jumpThis. Each of those two views
 * is looked up once, cast into its field, and also kept here so unbind can detach its listener.
 * unbind nulls the five fields, removes both listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener on this view. cutDownView serves the same purpose.
   */
  private View imgPicView;

  private View cutDownView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the description names both in
    // any missing-view error. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'startActive'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    // The debouncing listener turns quick repeated taps into a single startActive call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActive();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.splash_guide_vp = Utils.findRequiredViewAsType(source, R.id.splash_guide_vp, "field 'splash_guide_vp'", ViewPager.class);
    target.splash_index_rv = Utils.findRequiredViewAsType(source, R.id.splash_index_rv, "field 'splash_index_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cut_down_tv, "field 'cut_down_tv' and method 'jumpThis'");
    target.cut_down_tv = Utils.castView(view, R.id.cut_down_tv, "field 'cut_down_tv'", TextView.class);
    cutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpThis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_pic = null;
    target.toolbar = null;
    target.splash_guide_vp = null;
    target.splash_index_rv = null;
    target.cut_down_tv = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    cutDownView.setOnClickListener(null);
    cutDownView = null;

    this.target = null;
  }
}
