/*
 * Ties each view field of a CommonAdapter.ViewHolder to the child of one inflated product item
 * that has the matching resource id, and later releases those references. The constructor looks up
 * the image, text, share, rank, profit, integral and original price views once. Because each
 * lookup is required, both item layouts that CommonAdapter inflates must contain every one of
 * these ids with the expected view class. unbind nulls the stored target before it clears the
 * fields, so a second call throws instead of clearing again.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class CommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound; null marks the binding as released.
   */
  private CommonAdapter.ViewHolder target;

  @UiThread
  public CommonAdapter$ViewHolder_ViewBinding(CommonAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType fail, and the quoted
    // field text is used in the failure. This check applies to each lookup below.
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_goods_iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_goods_title, "field 'tv_title'", TextView.class);
    target.tv_priceName = Utils.findRequiredViewAsType(source, R.id.item_goods_pricename, "field 'tv_priceName'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.item_goods_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_quan = Utils.findRequiredViewAsType(source, R.id.item_goods_quan, "field 'tv_quan'", TextView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.item_goods_volume, "field 'tv_volume'", TextView.class);
    target.tv_usertype = Utils.findRequiredViewAsType(source, R.id.item_goods_usertype, "field 'tv_usertype'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // rlShare is bound as a RelativeLayout while tvShare is its TextView; CommonAdapter hides the
    // layout itself.
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.tvRankNo = Utils.findRequiredViewAsType(source, R.id.tv_rank_no, "field 'tvRankNo'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_goods_all, "field 'linearLayout'", LinearLayout.class);
    target.tvProductIntegral = Utils.findRequiredViewAsType(source, R.id.tv_product_integral, "field 'tvProductIntegral'", TextView.class);
    target.rlProductIntegral = Utils.findRequiredViewAsType(source, R.id.rl_product_integral, "field 'rlProductIntegral'", RelativeLayout.class);
    target.tvProductProfit = Utils.findRequiredViewAsType(source, R.id.tv_product_profit, "field 'tvProductProfit'", TextView.class);
    target.rlProductProfit = Utils.findRequiredViewAsType(source, R.id.rl_product_profit, "field 'rlProductProfit'", RelativeLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would find target already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets so the released state is recorded even if a
    // later step fails.
    this.target = null;

    // All sixteen fields are nulled so the holder no longer keeps the item's views alive after
    // release.
    target.iv = null;
    target.tv_title = null;
    target.tv_priceName = null;
    target.tv_youhui = null;
    target.tv_quan = null;
    target.tv_volume = null;
    target.tv_usertype = null;
    target.tvShare = null;
    target.rlShare = null;
    target.tvRankNo = null;
    target.linearLayout = null;
    target.tvProductIntegral = null;
    target.rlProductIntegral = null;
    target.tvProductProfit = null;
    target.rlProductProfit = null;
    target.tvOriginalPrice = null;
  }
}
