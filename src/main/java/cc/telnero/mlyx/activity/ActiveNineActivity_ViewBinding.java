/*
 * Binds an ActiveNineActivity to views found under a root view. The constructor looks up each view
 * by id, stores it in a field of the target, and attaches click listeners that call back into the
 * target. The two clickable views are also kept here so that unbind can remove their listeners,
 * clear every field it set and release the target.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveNineActivity_ViewBinding<T extends ActiveNineActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove its listener. target.choice_rl1 holds the same view, cast to
   * RelativeLayout.
   */
  private View choiceView;

  private View backView;

  @UiThread
  public ActiveNineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.active_rv = Utils.findRequiredViewAsType(source, R.id.active_rv, "field 'active_rv'", RecyclerView.class);
    target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
    target.home_category_rl1 = Utils.findRequiredViewAsType(source, R.id.home_category_rl, "field 'home_category_rl1'", RelativeLayout.class);
    choiceView = Utils.findRequiredView(source, R.id.choice_rl, "field 'choice_rl1' and method 'choiceClick'");
    target.choice_rl1 = Utils.castView(choiceView, R.id.choice_rl, "field 'choice_rl1'", RelativeLayout.class);
    // Debouncing filters rapid repeat clicks before choiceClick runs.
    choiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceClick();
      }
    });
    target.category_rv1 = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'category_rv1'", RecyclerView.class);
    target.choice_tv1 = Utils.findRequiredViewAsType(source, R.id.choice_tv, "field 'choice_tv1'", TextView.class);
    target.choice_v1 = Utils.findRequiredView(source, R.id.choice_v, "field 'choice_v1'");
    // back_iv is not stored on the target, so only its listener needs this reference.
    backView = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_srl = null;
    target.active_rv = null;
    target.title_rl = null;
    target.home_category_rl1 = null;
    target.choice_rl1 = null;
    target.category_rv1 = null;
    target.choice_tv1 = null;
    target.choice_v1 = null;

    choiceView.setOnClickListener(null);
    choiceView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
