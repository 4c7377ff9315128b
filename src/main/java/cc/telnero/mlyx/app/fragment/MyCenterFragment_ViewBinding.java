/*
 * Binds the fragment's view fields and click handlers from an inflated layout root, and later
 * releases them. The constructor looks up each view by resource id and stores it in the matching
 * fragment field. For clickable views it also keeps its own reference and attaches a debouncing
 * listener that forwards to a fragment method. unbind is meant to be called once after
 * construction: it nulls the fragment fields, removes every listener it attached and drops its own
 * references, and a second call throws. Several ids share a handler, so changing one fragment
 * method changes several rows.
 */
package cc.telnero.mlyx.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.widget.NestedListView;
import cc.telnero.mlyx.common.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Owning fragment; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private MyCenterFragment target;

  /**
   * The View fields below exist so unbind can detach the listeners it attached. For rows with no
   * fragment field, such as the withdraw button, they are the only references this class keeps.
   */
  private View tvUserPhoneView;

  private View ivAvatarView;

  private View ivMessageView;

  private View withDrawView;

  private View rlShouyiView;

  private View rlLastView;

  private View rlLast1View;

  private View rlLast2View;

  private View rlOrderView;

  private View rlOrder2View;

  private View rlBePartnerView;

  private View rlFansView;

  private View rlMyfansView;

  private View rlInviteView;

  private View rlInvite2View;

  /**
   * Must run on the UI thread. Each required lookup fails when the id is absent from source, and
   * the quoted text names the field or method in that failure message.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(MyCenterFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view is a
    // TextView before it is assigned.
    View view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'copy'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // working until unbind removes it. The debouncing base suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    target.mLvOperate = Utils.findRequiredViewAsType(source, R.id.lv_operate, "field 'mLvOperate'", NestedListView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onHeadImgClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadImgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onMessageClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_num, "field 'tvRecommendNum'", TextView.class);
    target.tvUnIssuedMoney = Utils.findRequiredViewAsType(source, R.id.tv_unissued_money, "field 'tvUnIssuedMoney'", TextView.class);
    target.llPartnerInfo = Utils.findRequiredViewAsType(source, R.id.ll_partner_info, "field 'llPartnerInfo'", LinearLayout.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ll_not_partner = Utils.findRequiredViewAsType(source, R.id.ll_not_partner, "field 'll_not_partner'", LinearLayout.class);
    target.ll_partner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'll_partner'", LinearLayout.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'lastMonth'", TextView.class);
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'currentMonth'", TextView.class);
    target.currentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'currentDay'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.tv_my_fans, "field 'fans'", TextView.class);
    // Only a click handler is bound here and no fragment field, so the fragment never sees this
    // view directly.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withDraw'");
    withDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shouyi, "method 'onShouYiClicked'");
    rlShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouYiClicked();
      }
    });
    // rl_last, rl_last1 and rl_last2 all forward to onShouYiClicked, the same handler as
    // rl_shouyi, so that one method serves four rows.
    view = Utils.findRequiredView(source, R.id.rl_last, "method 'onShouYiClicked'");
    rlLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouYiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_last1, "method 'onShouYiClicked'");
    rlLast1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouYiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_last2, "method 'onShouYiClicked'");
    rlLast2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouYiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onOrderClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked();
      }
    });
    // rl_order2 has its own handler, onOrderClicked2, separate from rl_order's.
    view = Utils.findRequiredView(source, R.id.rl_order2, "method 'onOrderClicked2'");
    rlOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_be_partner, "method 'onBePartner'");
    rlBePartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBePartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onFansClicked'");
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    // rl_myfans shares onFansClicked with rl_fans.
    view = Utils.findRequiredView(source, R.id.rl_myfans, "method 'onFansClicked'");
    rlMyfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onInviteClicked'");
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite2, "method 'onInviteClicked2'");
    rlInvite2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call hits the
    // null check and throws instead of repeating the teardown.
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding a view tree that is no
    // longer shown.
    target.refreshLayout = null;
    target.tvNickname = null;
    target.tvUserPhone = null;
    target.mLvOperate = null;
    target.ivAvatar = null;
    target.ivMessage = null;
    target.tvMyMoney = null;
    target.tvRecommendNum = null;
    target.tvUnIssuedMoney = null;
    target.llPartnerInfo = null;
    target.tvMemberType = null;
    target.tvBalance = null;
    target.ll_not_partner = null;
    target.ll_partner = null;
    target.lastMonth = null;
    target.currentMonth = null;
    target.currentDay = null;
    target.fans = null;

    // Each listener holds the fragment through its captured target, so removing it breaks that
    // link from the view back to the fragment.
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    withDrawView.setOnClickListener(null);
    withDrawView = null;
    rlShouyiView.setOnClickListener(null);
    rlShouyiView = null;
    rlLastView.setOnClickListener(null);
    rlLastView = null;
    rlLast1View.setOnClickListener(null);
    rlLast1View = null;
    rlLast2View.setOnClickListener(null);
    rlLast2View = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlOrder2View.setOnClickListener(null);
    rlOrder2View = null;
    rlBePartnerView.setOnClickListener(null);
    rlBePartnerView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlMyfansView.setOnClickListener(null);
    rlMyfansView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlInvite2View.setOnClickListener(null);
    rlInvite2View = null;
  }
}
