/*
 * Connects PersonalInfoActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. For
 * clickable views it also installs a DebouncingOnClickListener that calls the matching handler and
 * keeps the view in a field so unbind can remove that listener. unbind clears every field it set
 * and may be called only once per binding.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can detach the click listeners installed in the constructor.
   */
  private View ivBackView;
  private View ivHeadView;
  private View tvNicknameView;
  private View tvActualNameView;
  private View tvSexView;
  private View tvBirthdayView;
  private View tvZfbAccountView;
  private View tvZfbNameView;
  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs, or the lookups fail.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here is required: if a view is missing or has the wrong type, Utils throws, and the
   * description string names the field and method to help locate the mismatch.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for its field, stored for unbind and then given a
    // listener. DebouncingOnClickListener ignores a click that arrives right after another, so a
    // double tap calls the handler only once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onHeadClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onNicknameClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNicknameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actual_name, "field 'tvActualName' and method 'onActualClicked'");
    target.tvActualName = Utils.castView(view, R.id.tv_actual_name, "field 'tvActualName'", TextView.class);
    tvActualNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActualClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onSexClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onBirthdayClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tvRecommendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zfb_account, "field 'tvZfbAccount' and method 'onZfbAccountClicked'");
    target.tvZfbAccount = Utils.castView(view, R.id.tv_zfb_account, "field 'tvZfbAccount'", TextView.class);
    tvZfbAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZfbAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb_name, "field 'tvZfbName' and method 'onZfbNameClicked'");
    target.tvZfbName = Utils.castView(view, R.id.tv_zfb_name, "field 'tvZfbName'", TextView.class);
    tvZfbNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZfbNameClicked();
      }
    });
    target.flZfbAccount = Utils.findRequiredViewAsType(source, R.id.fl_zfb_account, "field 'flZfbAccount'", FrameLayout.class);
    target.flZfbName = Utils.findRequiredViewAsType(source, R.id.fl_zfb_name, "field 'flZfbName'", FrameLayout.class);
    // The save button field is typed as TextView, so the layout view must be a TextView or one of
    // its subclasses.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches the listeners, so the views and the activity's
   * handlers no longer reference each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvUserName = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvActualName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.tvRecommendCode = null;
    target.tvZfbAccount = null;
    target.tvZfbName = null;
    target.flZfbAccount = null;
    target.flZfbName = null;
    target.btnSave = null;

    // Removing each listener drops the reference from that view back to the activity's handler.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvActualNameView.setOnClickListener(null);
    tvActualNameView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvZfbAccountView.setOnClickListener(null);
    tvZfbAccountView = null;
    tvZfbNameView.setOnClickListener(null);
    tvZfbNameView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
