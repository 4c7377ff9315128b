/*
 * Binds the share screen's views into a ShareRecommendActivity and connects the home button, the
 * five share rows and the save row to its handlers. The constructor finds each view under source,
 * casts it into the target's field, and for the seven clickable views stores a reference and
 * installs a debouncing listener that calls the matching method. ivQrCode and rlPic are bound as
 * fields only. unbind nulls all nine target fields, removes the seven listeners, and throws if
 * called twice.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ShareRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ShareRecommendActivity target;

  /**
   * These seven references exist only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View rlShareWxView;
  private View rlShareQQView;
  private View rlSharePyqView;
  private View rlShareQzView;
  private View rlShareWbView;
  private View rlSavePhotoView;

  @UiThread
  public ShareRecommendActivity_ViewBinding(ShareRecommendActivity target) {
    // Searches the whole window, so every id must be present in the layout that has already been
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRecommendActivity_ViewBinding(final ShareRecommendActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field and method names in the message if R.id.iv_back is missing; castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing lets a quick double tap on one row start only one share or save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // ivQrCode has no click handler, so it is found and cast in one call and no reference is kept
    // for unbind.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onShareWxClicked'");
    target.rlShareWx = Utils.castView(view, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
    rlShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_qq, "field 'rlShareQQ' and method 'onShareQQClicked'");
    target.rlShareQQ = Utils.castView(view, R.id.rl_share_qq, "field 'rlShareQQ'", RelativeLayout.class);
    rlShareQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_pyq, "field 'rlSharePyq' and method 'onSharePyqClicked'");
    target.rlSharePyq = Utils.castView(view, R.id.rl_share_pyq, "field 'rlSharePyq'", RelativeLayout.class);
    rlSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePyqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_qz, "field 'rlShareQz' and method 'onShareQzClicked'");
    target.rlShareQz = Utils.castView(view, R.id.rl_share_qz, "field 'rlShareQz'", RelativeLayout.class);
    rlShareQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQzClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wb, "field 'rlShareWb' and method 'onShareWbClicked'");
    target.rlShareWb = Utils.castView(view, R.id.rl_share_wb, "field 'rlShareWb'", RelativeLayout.class);
    rlShareWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_photo, "field 'rlSavePhoto' and method 'onSavePhotoClicked'");
    target.rlSavePhoto = Utils.castView(view, R.id.rl_save_photo, "field 'rlSavePhoto'", RelativeLayout.class);
    rlSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePhotoClicked();
      }
    });
    // rlPic is the container later drawn into the share bitmap; it is bound without a click
    // handler.
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareRecommendActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivQrCode = null;
    target.rlShareWx = null;
    target.rlShareQQ = null;
    target.rlSharePyq = null;
    target.rlShareQz = null;
    target.rlShareWb = null;
    target.rlSavePhoto = null;
    target.rlPic = null;

    // Removing the listeners breaks the view-to-activity references held by the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlShareWxView.setOnClickListener(null);
    rlShareWxView = null;
    rlShareQQView.setOnClickListener(null);
    rlShareQQView = null;
    rlSharePyqView.setOnClickListener(null);
    rlSharePyqView = null;
    rlShareQzView.setOnClickListener(null);
    rlShareQzView = null;
    rlShareWbView.setOnClickListener(null);
    rlShareWbView = null;
    rlSavePhotoView.setOnClickListener(null);
    rlSavePhotoView = null;
  }
}
