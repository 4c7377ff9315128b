/*
 * Butter Knife binding for the filter screen. The constructor looks up every bound view under a
 * root view, assigns each to the activity's field, and routes both the back icon and the confirm
 * button to the same onClicked handler, passing the clicked view. unbind nulls the fields,
 * detaches both listeners and throws if bindings were already cleared.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ScreeningActivity_ViewBinding implements Unbinder {
  private ScreeningActivity target;

  private View ivBackView;

  private View btnOkView;

  @UiThread
  public ScreeningActivity_ViewBinding(ScreeningActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningActivity_ViewBinding(final ScreeningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // is not of the given class.
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.llPriceRange = Utils.findRequiredViewAsType(source, R.id.ll_price_range, "field 'llPriceRange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClicked tells the back icon from the confirm
        // button by its id.
        target.onClicked(p0);
      }
    });
    target.edt_keywords = Utils.findRequiredViewAsType(source, R.id.edt_keywords, "field 'edt_keywords'", EditText.class);
    target.edt_low_price = Utils.findRequiredViewAsType(source, R.id.edt_low_price, "field 'edt_low_price'", EditText.class);
    target.edt_high_price = Utils.findRequiredViewAsType(source, R.id.edt_high_price, "field 'edt_high_price'", EditText.class);
    target.rv_pindao = Utils.findRequiredViewAsType(source, R.id.screening_rv_pindao, "field 'rv_pindao'", RecyclerView.class);
    target.rv_classify = Utils.findRequiredViewAsType(source, R.id.screening_rv_classify, "field 'rv_classify'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    // Both clickable views are kept so unbind can remove their listeners.
    btnOkView = view;
    // Debouncing drops a second click that arrives before the first one's re-enable runs, so a
    // double tap starts the result screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ll_jf_gone = Utils.findRequiredViewAsType(source, R.id.ll_jf_gone, "field 'll_jf_gone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningActivity target = this.target;
    // Clearing target first makes any further unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceRange = null;
    target.llPriceRange = null;
    target.ivBack = null;
    target.edt_keywords = null;
    target.edt_low_price = null;
    target.edt_high_price = null;
    target.rv_pindao = null;
    target.rv_classify = null;
    target.flowLayout = null;
    target.btn_ok = null;
    target.ll_jf_gone = null;

    // Listeners are removed because they capture the activity through the final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
