/*
 * Connects a PDDGoodsDetailsActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id inside the given source view and stores the typed result in a
 * field of the activity. For clickable views it also attaches a listener that forwards the click
 * to a named no-argument method on the activity. Every view that gets a listener is also kept in a
 * private field of this binder, because unbind needs it later to detach that listener. Binding
 * must happen on the UI thread once the layout exists. After that, unbind may run once: it nulls
 * each activity field it set, removes each listener and drops the target.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

/**
 * The type parameter lets a subclass of the activity be bound by the same code. Each activity
 * field written here must be reachable from this class, since the values are assigned directly
 * rather than through setters.
 */
public class PDDGoodsDetailsActivity_ViewBinding<T extends PDDGoodsDetailsActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind. A null value here is how
     * unbind detects that it has already run.
     */
    protected T target;

    /**
     * Each of these holds a view that received a click listener in the constructor. Some of these
     * views also have an activity field, and others, such as the one bound to back1, have none. In
     * every case unbind reaches the view through this field to remove its listener.
     */
    private View profitRlView;
    private View goodsDetailsLoadView;
    private View goodsDetailsBuyView;
    private View goodsDetailsShareView;
    private View noCouponBuyView;
    private View shareTvView;
    private View backIvView;
    private View moreIvView;
    private View returnTopIvView;
    private View backIv1View;
    private View moreIv1View;
    private View goodsLlView;
    private View detailsLlView;
    private View recommendLlView;
    private View goHomeTvView;
    private View recordTvView;
    private View goodsDetailsRlView;

    /**
     * A required view that is missing from source, or that has the wrong class, makes the lookup
     * throw an IllegalStateException whose message includes the quoted description. A layout edit
     * that drops or retypes an id therefore fails here at bind time, not later at first use.
     */
    @UiThread
    public PDDGoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Plain bindings: each one finds the view by id and checks its class in a single call, and
        // keeps no binder reference because no listener is attached.
        target.scroll_nsv = Utils.findRequiredViewAsType(source, R.id.scroll_nsv, "field 'scroll_nsv'", NestedScrollView.class);
        target.goods_details_vp = Utils.findRequiredViewAsType(source, R.id.goods_details_vp, "field 'goods_details_vp'", ViewPager.class);
        target.current_count_tv = Utils.findRequiredViewAsType(source, R.id.current_count_tv, "field 'current_count_tv'", TextView.class);
        target.total_count_tv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'total_count_tv'", TextView.class);
        target.goods_details_title = Utils.findRequiredViewAsType(source, R.id.goods_details_title, "field 'goods_details_title'", TextView.class);
        target.goods_details_price = Utils.findRequiredViewAsType(source, R.id.goods_details_price, "field 'goods_details_price'", PriceFontTextView.class);
        target.goods_details_old_price = Utils.findRequiredViewAsType(source, R.id.goods_details_old_price, "field 'goods_details_old_price'", TextView.class);
        target.goods_details_coupon_money = Utils.findRequiredViewAsType(source, R.id.goods_details_coupon_money, "field 'goods_details_coupon_money'", TextView.class);
        target.goods_details_sales = Utils.findRequiredViewAsType(source, R.id.goods_details_sales, "field 'goods_details_sales'", TextView.class);
        target.goods_details_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_profit, "field 'goods_details_profit'", TextView.class);
        target.profit_tips_tv = Utils.findRequiredViewAsType(source, R.id.profit_tips_tv, "field 'profit_tips_tv'", TextView.class);
        // For views that also get a click handler, the raw view is first stored in the binder
        // field inside the expression, then castView checks its class. The description names both
        // the field and the method, so a failure message points at both uses.
        target.profit_rl = (RelativeLayout) Utils.castView(profitRlView = Utils.findRequiredView(source, R.id.profit_rl, "field 'profit_rl' and method 'profitExplain'"), R.id.profit_rl, "field 'profit_rl'", RelativeLayout.class);
        // The library's debouncing listener uses a shared flag, re-enabled on the next main-thread
        // pass. Of two taps landing before that pass, only the first reaches the activity, even
        // when they hit different views bound here.
        profitRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the captured constructor parameter, not this.target. Nulling the
                // field in unbind does not stop this call; removing the listener does.
                target.profitExplain();
            }
        });
        target.goods_details_leader_profit = Utils.findRequiredViewAsType(source, R.id.goods_details_leader_profit, "field 'goods_details_leader_profit'", TextView.class);
        // shade_v is held as a plain View, so the untyped lookup needs no cast or class check.
        target.shade_v = Utils.findRequiredView(source, R.id.shade_v, "field 'shade_v'");
        target.similar_tv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similar_tv'", TextView.class);
        // Wired like profit_rl: store the view, check its class, then attach a debounced forwarder
        // to detailsLoad.
        target.goods_details_load_tv = (TextView) Utils.castView(goodsDetailsLoadView = Utils.findRequiredView(source, R.id.goods_details_load_tv, "field 'goods_details_load_tv' and method 'detailsLoad'"), R.id.goods_details_load_tv, "field 'goods_details_load_tv'", TextView.class);
        goodsDetailsLoadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.detailsLoad();
            }
        });
        // Two purchase paths are bound separately: this layout calls buyForCoupon, while
        // no_coupon_buy_tv further down calls buyNoCoupon.
        target.goods_details_buy = (LinearLayout) Utils.castView(goodsDetailsBuyView = Utils.findRequiredView(source, R.id.goods_details_buy, "field 'goods_details_buy' and method 'buyForCoupon'"), R.id.goods_details_buy, "field 'goods_details_buy'", LinearLayout.class);
        goodsDetailsBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buyForCoupon();
            }
        });
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.end_tips_tv = Utils.findRequiredViewAsType(source, R.id.end_tips_tv, "field 'end_tips_tv'", TextView.class);
        // share here and share1 on share_tv are distinct handler methods; each view calls only its
        // own.
        target.goods_details_share = (LinearLayout) Utils.castView(goodsDetailsShareView = Utils.findRequiredView(source, R.id.goods_details_share, "field 'goods_details_share' and method 'share'"), R.id.goods_details_share, "field 'goods_details_share'", LinearLayout.class);
        goodsDetailsShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        target.no_coupon_buy_tv = (TextView) Utils.castView(noCouponBuyView = Utils.findRequiredView(source, R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv' and method 'buyNoCoupon'"), R.id.no_coupon_buy_tv, "field 'no_coupon_buy_tv'", TextView.class);
        noCouponBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buyNoCoupon();
            }
        });
        // The next run of views is only looked up and stored; nothing here sets their text,
        // visibility or contents.
        target.share_amount_tv = Utils.findRequiredViewAsType(source, R.id.share_amount_tv, "field 'share_amount_tv'", TextView.class);
        target.buy_amount_tv = Utils.findRequiredViewAsType(source, R.id.buy_amount_tv, "field 'buy_amount_tv'", TextView.class);
        target.goods_details_tv = Utils.findRequiredViewAsType(source, R.id.goods_details_tv, "field 'goods_details_tv'", TextView.class);
        target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
        target.sale_tv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'sale_tv'", TextView.class);
        // Only the RecyclerView itself is bound; no adapter or layout manager is assigned here.
        target.recommend_rv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommend_rv'", RecyclerView.class);
        target.tool_bar_rl = Utils.findRequiredViewAsType(source, R.id.tool_bar_rl, "field 'tool_bar_rl'", RelativeLayout.class);
        target.header_rl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'header_rl'", RelativeLayout.class);
        target.goods_tv = Utils.findRequiredViewAsType(source, R.id.goods_tv, "field 'goods_tv'", TextView.class);
        target.goods_v = Utils.findRequiredView(source, R.id.goods_v, "field 'goods_v'");
        target.details_tv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'details_tv'", TextView.class);
        target.details_v = Utils.findRequiredView(source, R.id.details_v, "field 'details_v'");
        target.recommend_tv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommend_tv'", TextView.class);
        target.recommend_v = Utils.findRequiredView(source, R.id.recommend_v, "field 'recommend_v'");
        target.space_iv = Utils.findRequiredViewAsType(source, R.id.space_iv, "field 'space_iv'", ImageView.class);
        // The WebView is looked up and stored; no settings or page content are applied by this
        // binder.
        target.image_wv = Utils.findRequiredViewAsType(source, R.id.image_wv, "field 'image_wv'", WebView.class);
        target.details_web_rl = Utils.findRequiredViewAsType(source, R.id.details_web_rl, "field 'details_web_rl'", RelativeLayout.class);
        target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RelativeLayout.class);
        target.sale_num_ll = Utils.findRequiredViewAsType(source, R.id.sale_num_ll, "field 'sale_num_ll'", LinearLayout.class);
        target.details_space_v = Utils.findRequiredView(source, R.id.details_space_v, "field 'details_space_v'");
        target.menu_rl = Utils.findRequiredViewAsType(source, R.id.menu_rl, "field 'menu_rl'", RelativeLayout.class);
        target.share_tv = (TextView) Utils.castView(shareTvView = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'share1'"), R.id.share_tv, "field 'share_tv'", TextView.class);
        shareTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share1();
            }
        });
        target.share_v = Utils.findRequiredView(source, R.id.share_v, "field 'share_v'");
        // back_iv calls back, while back_iv1, bound near the end, calls the separate method back1.
        target.back_iv = (ImageView) Utils.castView(backIvView = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'back'"), R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        target.more_iv = (ImageView) Utils.castView(moreIvView = Utils.findRequiredView(source, R.id.more_iv, "field 'more_iv' and method 'moreMenu'"), R.id.more_iv, "field 'more_iv'", ImageView.class);
        moreIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreMenu();
            }
        });
        target.notice_vf = Utils.findRequiredViewAsType(source, R.id.notice_vf, "field 'notice_vf'", ViewFlipper.class);
        // Bound like the other clickable fields; returnTop receives no argument, so the handler
        // cannot tell which view was tapped.
        target.return_top_iv = (ImageView) Utils.castView(returnTopIvView = Utils.findRequiredView(source, R.id.return_top_iv, "field 'return_top_iv' and method 'returnTop'"), R.id.return_top_iv, "field 'return_top_iv'", ImageView.class);
        returnTopIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.returnTop();
            }
        });
        target.buy_tip_text_tv = Utils.findRequiredViewAsType(source, R.id.buy_tip_text_tv, "field 'buy_tip_text_tv'", TextView.class);
        // From here on, views are bound only for clicks. The description mentions just the method,
        // the activity gets no field for the view, and the binder field is the only reference kept
        // for detaching the listener.
        backIv1View = Utils.findRequiredView(source, R.id.back_iv1, "method 'back1'");
        backIv1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back1();
            }
        });
        moreIv1View = Utils.findRequiredView(source, R.id.more_iv1, "method 'moreMenu1'");
        moreIv1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreMenu1();
            }
        });
        // The goods, details and recommend layouts each get their own forwarder, so every tap maps
        // to exactly one activity method.
        goodsLlView = Utils.findRequiredView(source, R.id.goods_ll, "method 'goodsLayoutClick'");
        goodsLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goodsLayoutClick();
            }
        });
        detailsLlView = Utils.findRequiredView(source, R.id.details_ll, "method 'detailsLayoutClick'");
        detailsLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.detailsLayoutClick();
            }
        });
        recommendLlView = Utils.findRequiredView(source, R.id.recommend_ll, "method 'recommendLayoutClick'");
        recommendLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recommendLayoutClick();
            }
        });
        goHomeTvView = Utils.findRequiredView(source, R.id.go_home_tv, "method 'goHome'");
        goHomeTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goHome();
            }
        });
        recordTvView = Utils.findRequiredView(source, R.id.record_tv, "method 'record'");
        recordTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.record();
            }
        });
        // The last click binding; it must have a matching cleanup step in unbind like every other
        // view stored in a binder field.
        goodsDetailsRlView = Utils.findRequiredView(source, R.id.goods_details_rl, "method 'details'");
        goodsDetailsRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.details();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the check and all writes below use one reference. A
        // second call finds null here and throws before touching any view.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every activity field set in the constructor, including those whose views are also
        // held in binder fields for listener removal.
        target.scroll_nsv = null;
        target.goods_details_vp = null;
        target.current_count_tv = null;
        target.total_count_tv = null;
        target.goods_details_title = null;
        target.goods_details_price = null;
        target.goods_details_old_price = null;
        target.goods_details_coupon_money = null;
        target.goods_details_sales = null;
        target.goods_details_profit = null;
        target.profit_tips_tv = null;
        target.profit_rl = null;
        target.goods_details_leader_profit = null;
        target.shade_v = null;
        target.similar_tv = null;
        target.goods_details_load_tv = null;
        target.goods_details_buy = null;
        target.end_time_tv = null;
        target.end_tips_tv = null;
        target.goods_details_share = null;
        target.no_coupon_buy_tv = null;
        target.share_amount_tv = null;
        target.buy_amount_tv = null;
        target.goods_details_tv = null;
        target.intro_tv = null;
        target.sale_tv = null;
        target.recommend_rv = null;
        target.tool_bar_rl = null;
        target.header_rl = null;
        target.goods_tv = null;
        target.goods_v = null;
        target.details_tv = null;
        target.details_v = null;
        target.recommend_tv = null;
        target.recommend_v = null;
        target.space_iv = null;
        target.image_wv = null;
        target.details_web_rl = null;
        target.coupon_rl = null;
        target.sale_num_ll = null;
        target.details_space_v = null;
        target.menu_rl = null;
        target.share_tv = null;
        target.share_v = null;
        target.back_iv = null;
        target.more_iv = null;
        target.notice_vf = null;
        target.return_top_iv = null;
        target.buy_tip_text_tv = null;

        // Detaches each listener before dropping the reference. Every listener captures the
        // activity, so a view that outlives the binding would otherwise keep the activity
        // reachable.
        profitRlView.setOnClickListener(null);
        profitRlView = null;
        goodsDetailsLoadView.setOnClickListener(null);
        goodsDetailsLoadView = null;
        goodsDetailsBuyView.setOnClickListener(null);
        goodsDetailsBuyView = null;
        goodsDetailsShareView.setOnClickListener(null);
        goodsDetailsShareView = null;
        noCouponBuyView.setOnClickListener(null);
        noCouponBuyView = null;
        shareTvView.setOnClickListener(null);
        shareTvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        moreIvView.setOnClickListener(null);
        moreIvView = null;
        returnTopIvView.setOnClickListener(null);
        returnTopIvView = null;
        // The click-only views are cleared the same way; for them this is the only cleanup, since
        // the activity never held them.
        backIv1View.setOnClickListener(null);
        backIv1View = null;
        moreIv1View.setOnClickListener(null);
        moreIv1View = null;
        goodsLlView.setOnClickListener(null);
        goodsLlView = null;
        detailsLlView.setOnClickListener(null);
        detailsLlView = null;
        recommendLlView.setOnClickListener(null);
        recommendLlView = null;
        goHomeTvView.setOnClickListener(null);
        goHomeTvView = null;
        recordTvView.setOnClickListener(null);
        recordTvView = null;
        goodsDetailsRlView.setOnClickListener(null);
        goodsDetailsRlView = null;

        // Done last, so if a step above throws, target stays set. Once this runs, any further call
        // to unbind throws.
        this.target = null;
    }
}
