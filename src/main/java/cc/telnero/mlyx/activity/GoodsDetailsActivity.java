/*
 * Shows one product's detail screen. It takes the item id, an optional cached GoodsItem and any
 * deep-link query parameters from the launching Intent, and draws the cached item at once. It then
 * asks the server for the full GoodsDetail2 and draws the screen again from that result. Scrolling
 * drives the header fade, the tab highlight and the lazy loading of the image description and
 * similar items; detailsState and similarLoaded make sure each of those requests starts once.
 * Buying goes through the Alibaba trade SDK with the user's pid. A Timer counts the coupon down
 * through a Handler that holds the activity weakly, and sharing either opens ShareActivity or
 * builds and saves a poster bitmap.
 */
package cc.telnero.mlyx.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.BuyerNotice;
import cc.telnero.mlyx.model.GoodsDescription;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;
import cc.telnero.mlyx.ui.widget.TagImageSpan;
import cc.telnero.mlyx.ui.widget.roundImage.RoundedImageView;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.a.a.c;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.space_iv)
    ImageView space_iv;

    @BindView(R.id.goods_details_vp)
    ViewPager goods_details_vp;
    @BindView(R.id.current_count_tv)
    TextView current_count_tv;
    @BindView(R.id.total_count_tv)
    TextView total_count_tv;

    @BindView(R.id.notice_vf)
    ViewFlipper notice_vf;
    @BindView(R.id.goods_details_title)
    TextView goods_details_title;
    @BindView(R.id.goods_details_price)
    PriceFontTextView goods_details_price;
    @BindView(R.id.goods_details_old_price)
    TextView goods_details_old_price;
    @BindView(R.id.goods_details_profit)
    TextView goods_details_profit;
    @BindView(R.id.goods_details_leader_profit)
    TextView goods_details_leader_profit;
    @BindView(R.id.goods_details_sales)
    TextView goods_details_sales;
    @BindView(R.id.sale_num_ll)
    LinearLayout sale_num_ll;
    @BindView(R.id.coupon_rl)
    RelativeLayout coupon_rl;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.end_tips_tv)
    TextView end_tips_tv;
    @BindView(R.id.goods_details_coupon_money)
    TextView goods_details_coupon_money;

    @BindView(R.id.image_wv)
    WebView image_wv;

    @BindView(R.id.recommend_rv)
    RecyclerView recommend_rv;
    @BindView(R.id.buy_amount_tv)
    TextView buy_amount_tv;
    @BindView(R.id.share_amount_tv)
    TextView share_amount_tv;

    @BindView(R.id.profit_rl)
    RelativeLayout profit_rl;

    @BindView(R.id.profit_tips_tv)
    TextView profit_tips_tv;

    @BindView(R.id.buy_tip_text_tv)
    TextView buy_tip_text_tv;

    @BindView(R.id.similar_tv)
    TextView similar_tv;

    @BindView(R.id.menu_rl)
    RelativeLayout menu_rl;

    @BindView(R.id.goods_details_load_tv)
    TextView goods_details_load_tv;

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.more_iv)
    ImageView more_iv;

    @BindView(R.id.goods_tv)
    TextView goods_tv;

    @BindView(R.id.goods_v)
    View goods_v;

    @BindView(R.id.details_tv)
    TextView details_tv;

    @BindView(R.id.details_v)
    View details_v;

    @BindView(R.id.recommend_tv)
    TextView recommend_tv;

    @BindView(R.id.recommend_v)
    View recommend_v;

    @BindView(R.id.header_rl)
    RelativeLayout header_rl;

    @BindView(R.id.scroll_nsv)
    NestedScrollView scroll_nsv;

    @BindView(R.id.details_web_rl)
    RelativeLayout details_web_rl;

    @BindView(R.id.share_tv)
    TextView share_tv;

    @BindView(R.id.share_v)
    View share_v;

    @BindView(R.id.details_space_v)
    View details_space_v;

    @BindView(R.id.shade_v)
    View shade_v;

    @BindView(R.id.return_top_iv)
    ImageView return_top_iv;

    @BindView(R.id.tool_bar_rl)
    RelativeLayout tool_bar_rl;

    @BindView(R.id.goods_details_share)
    LinearLayout goods_details_share;

    @BindView(R.id.goods_details_buy)
    LinearLayout goods_details_buy;

    @BindView(R.id.no_coupon_buy_tv)
    TextView no_coupon_buy_tv;

    /**
     * Timer behind the coupon countdown. onStop cancels it and sets it to null, and onStart uses
     * that null to know it must start a new one.
     */
    private Timer cutDownTimer;
    /**
     * Milliseconds left on the coupon. Each timer tick takes one off it on the timer thread, and
     * the Handler reads it to format the label.
     */
    private long cutDownTime;

    private final int scrollThreshold = 300;
    /**
     * Null until loadGoodsDetails succeeds. Most actions fall back to the cached goods, or call
     * getDetailsOrLoad and stop when it returns null.
     */
    private GoodsDetail2 goodsDetails;

    /**
     * Local file path of the generated share poster. When it is empty or starts with "http",
     * shareCallback builds the poster first and shares afterwards.
     */
    private String shareImagePath;
    /**
     * shareAlias and shareText keep the chosen platform and text, so picassoTarget can finish the
     * share after the image loads asynchronously.
     */
    private String shareAlias;
    private String shareText;

    /**
     * The poster bitmap from createShareImage. It is also written by the "save" option, and
     * onDestroy recycles it.
     */
    private Bitmap shareBitmap;

    private GoodsAdapter5 recommendAdapter;

    private ProgressDialog progressDialog;
    private ImmersionBar immersionBar;

    /**
     * Comes from the "id" extra. When the activity is opened from a URI, it is replaced by that
     * URI's num_iid query parameter.
     */
    private String goodsId;
    /**
     * Item passed in the "data" extra, usually from a list screen. It lets the page show something
     * before the detail request returns.
     */
    private GoodsItem goods;

    /**
     * Origin tag sent with the detail request. It is empty unless the cached item has one, and
     * init turns empty into "app".
     */
    private String dataSource = "";

    /**
     * Last tab applied by setTab. Starting at -1 means the first setTab call always repaints the
     * tabs.
     */
    private int scrollPosition = -1;

    /**
     * Set to true before the similar-goods request goes out and back to false only on error, so a
     * failed load can run again but a running one is not repeated.
     */
    private boolean similarLoaded = false;

    // 0: description not loaded, 2: loading, 1: loaded or failed
    private int detailsState = 0;

    /**
     * Backgrounds of the back and more buttons. The scroll listener recolors them in place, so
     * init casts them to GradientDrawable and the layout must give those views shape drawables.
     */
    private GradientDrawable backDrawable;
    private GradientDrawable moreDrawable;

    /**
     * Every query parameter of the launch URI, sent with the detail request. It stays null when
     * there is no URI.
     */
    private HashMap<String, String> urlParams;

    /**
     * Receives the countdown ticks posted from the Timer thread, so label changes run on the main
     * thread.
     */
    private final MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);

        // init binds views with ButterKnife, so it must run after setContentView has inflated the
        // layout.
        init();
    }


    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished screen
     * alive. Message 2 is a countdown tick, 3 means the coupon has expired and 4 hides the buyer
     * notices.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<GoodsDetailsActivity> activityRef;

        public MessageHandler(GoodsDetailsActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            GoodsDetailsActivity activity = activityRef.get();
            switch (msg.what) {
                case 2:
                    // cutDownTime is a count of milliseconds. DateUtils.formatCountdown turns it
                    // into the text shown next to "距优惠结束剩".
                    activity.end_time_tv.setText(DateUtils.formatCountdown(activity.cutDownTime));
                    Logger.e("cutDownTime end == " + activity.cutDownTime);
                    break;
                case 3:
                    // On expiry both countdown labels are cleared, and refreshCouponState hides
                    // the coupon row.
                    activity.end_time_tv.setText("");
                    activity.end_tips_tv.setText("");
                    activity.refreshCouponState();
                    break;
                case 4:
                    activity.notice_vf.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any running timer is cancelled first, so only one task counts at a time. The task runs every
     * 1 ms with no initial delay and takes 1 off each run, so cutDownTime keeps tracking the
     * milliseconds left. For example, a start of 5000 reaches zero after about 5000 ticks, about
     * five seconds.
     */
    private void startCutDown(long cutDownTime) {

        if (cutDownTimer != null) {
            cutDownTimer.cancel();
        }
        cutDownTimer = new Timer();
        this.cutDownTime = cutDownTime;
        cutDownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // This runs on the Timer's own thread, so it changes only the number and leaves
                // every view update to the Handler.
                GoodsDetailsActivity.this.cutDownTime -= 1;
                Logger.e("cutDownTime start == " + GoodsDetailsActivity.this.cutDownTime);
                if (GoodsDetailsActivity.this.cutDownTime <= 0) {
                    // Stops this task from running again once the time is used up, then posts
                    // message 3 instead of another tick.
                    cancel();
                    handler.sendEmptyMessage(3);
                    return;
                }
                handler.sendEmptyMessage(2);
            }
        }, 0, 1);
    }

    /**
     * Order matters here. Views are bound first, the intent data is read next, the cached item is
     * drawn, and only then does the network request start.
     */
    private void init() {

        ButterKnife.bind(this);

        c.A(this, "item_detail");

        immersionBar = ImmersionBar.with(this);
        immersionBar.V(true);
        immersionBar.aH(R.color.colorPrimaryDark).X(false).init();

        backDrawable = (GradientDrawable) back_iv.getBackground();
        moreDrawable = (GradientDrawable) more_iv.getBackground();

        // The "id" extra gives the default item id. A deep-link URI, when present, overrides it
        // below.
        goodsId = getIntent().getStringExtra("id");

        Serializable seriaGoings = getIntent().getSerializableExtra("data");

        // A cached list item lets bindGoodsView draw title, price and commission before the server
        // answers. It also supplies the data source tag.
        if (seriaGoings != null) {
            goods = (GoodsItem) seriaGoings;
            dataSource = goods.getData_source();
        }

        Uri url = getIntent().getData();

        if (url != null) {
            // All query parameters are copied so fetchGoodsDetail receives them unchanged. For
            // example, a URI with num_iid=123&from=x gives a map of both entries and goodsId
            // "123".
            List<String> keys = new ArrayList<>(url.getQueryParameterNames());

            urlParams = new HashMap<>();
            for (int i = 0; i < keys.size(); i++) {
                urlParams.put(keys.get(i), url.getQueryParameter(keys.get(i)));
            }
            goodsId = url.getQueryParameter("num_iid");
        }

        // An empty or missing source becomes "app", so the request always carries a value.
        dataSource = TextUtils.isEmpty(dataSource) ? "app" : dataSource;

        initScrollListener();

        // Two-column grid for similar items. Nested scrolling is turned off so that the outer
        // NestedScrollView scrolls the whole page as one piece.
        recommend_rv.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new GoodsAdapter5(this, null, null);
        recommend_rv.setAdapter(recommendAdapter);
        recommend_rv.setNestedScrollingEnabled(false);


        // Makes the placeholder a square as wide as the screen, which matches the height
        // setupImagePager later gives the pager.
        space_iv.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels));
        // Draws the cached item right away. loadGoodsDetails then replaces it through
        // bindDetailsView once the server answers.
        bindGoodsView();

        loadGoodsDetails();

    }

    /**
     * Drives the page from the scroll position: it hides the notices, shows the back-to-top
     * button, fades the header and buttons, picks the tab and starts lazy loads. It also closes
     * the more menu on any touch.
     */
    private void initScrollListener() {

        scroll_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("scrollY == " + scrollY + "& details_rv == " + details_web_rl.getTop() + " & " + header_rl.getHeight() + " & " + header_rl.getBottom());
                // The buyer notice flipper is hidden for good once the user scrolls past 50 px.
                if (scrollY > 50 && notice_vf.getVisibility() == View.VISIBLE)
                    notice_vf.setVisibility(View.GONE);
                // The return-to-top button appears past 1.5 screen widths. On a 1080 px wide
                // screen that is a scroll of 1620 px.
                if (scrollY > getDisplayMetrics().widthPixels * 1.5) {
                    if (return_top_iv.getVisibility() == View.GONE)
                        return_top_iv.setVisibility(View.VISIBLE);
                } else if (return_top_iv.getVisibility() == View.VISIBLE)
                    return_top_iv.setVisibility(View.GONE);

                // The description request starts the first time the page passes 100 px.
                // detailsState 0 makes sure it starts only once.
                if (scrollY > 100 && detailsState == 0) loadDescription();
                // Header opacity rises from zero at 0.6 of the screen width to full at one width.
                // With width 1080, alpha = (scrollY − 648) / 432, so a scroll of 864 gives 0.5 and
                // 1080 gives 1.0.
                float alpha = (float) ((scrollY - getDisplayMetrics().widthPixels * 0.6) / (getDisplayMetrics().widthPixels * 0.4));
                Logger.e("alphaalphaalpha == " + alpha);
                // The button backgrounds darken over the first 600 px, starting once fAlpha passes
                // 0.2, which is a scroll of 120 px.
                float fAlpha = (scrollY / 600f);
                if (fAlpha > 0.2) {
                    backDrawable.setColor(QrCodeUtils.alphaColor(fAlpha, getResources().getColor(R.color.black_a75)));
                    moreDrawable.setColor(QrCodeUtils.alphaColor(fAlpha, getResources().getColor(android.R.color.black)));
                }
                // Below 0.1 the header is set fully transparent rather than almost transparent.
                if (alpha > 0.1) {
                    int color = QrCodeUtils.alphaColor(alpha, getResources().getColor(R.color.white));

                    header_rl.setBackgroundColor(color);
                    Logger.e("colorcolorcolor == " + color);
                } else {
                    header_rl.setBackgroundResource(R.color.transparent);
                }
                // Past 0.6 of the screen width (648 px on a 1080 px screen) the tabbed header
                // replaces the floating toolbar and the details tab is selected.
                if (scrollY > getDisplayMetrics().widthPixels - getDisplayMetrics().widthPixels * 0.4) {
                    // Once the description area reaches the bottom of the header, the header is
                    // forced to solid white, whatever the alpha above gave.
                    if (scrollY > details_web_rl.getTop() - header_rl.getHeight()) {
                        header_rl.setBackgroundResource(R.color.white);
                    }
                    header_rl.setVisibility(View.VISIBLE);
                    tool_bar_rl.setVisibility(View.GONE);
                    setTab(1);
                    // When the bottom of the viewport passes the top of the recommendation grid
                    // and the description has settled, tab 2 is selected. setTab then loads the
                    // similar items.
                    if (getDisplayMetrics().heightPixels + scrollY > recommend_rv.getTop() && detailsState == 1) {
                        setTab(2);
                    }
                } else if (getDisplayMetrics().heightPixels + scrollY + 50 > details_web_rl.getBottom()) {
                    if (detailsState == 0) loadDescription();
                    header_rl.setVisibility(View.GONE);
                    tool_bar_rl.setVisibility(View.VISIBLE);
                    setTab(0);
                } else {
                    header_rl.setVisibility(View.GONE);
                    tool_bar_rl.setVisibility(View.VISIBLE);
                    setTab(0);
                }
            }
        });
        // Any touch on the menu overlay closes it. Returning false lets the touch still reach the
        // view underneath.
        menu_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menu_rl.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Returns the loaded details. If they are not there yet, it starts a fresh request and returns
     * null, so callers must stop and the user repeats the action once the data arrives.
     */
    private GoodsDetail2 getDetailsOrLoad() {
        if (goodsDetails == null) {
            loadGoodsDetails();
            return null;
        } else {
            return goodsDetails;
        }
    }

    private void scrollToRecommend() {
        // Leaves room for the fixed header and the "similar" title, so the first row of the grid
        // ends up just below them.
        int scrollY = recommend_rv.getTop() - header_rl.getHeight() - similar_tv.getHeight();
        scroll_nsv.smoothScrollTo(0, scrollY);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.goods_details_share)
    public void share() {
        shareGoods();
    }

    @OnClick(R.id.return_top_iv)
    public void returnTop() {
        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.back_iv1)
    public void back1() {
        finish();
    }

    @OnClick(R.id.more_iv)
    public void moreMenu() {
        // Toggles the overlay menu. The second more button, in the faded-in header, does the same.
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.more_iv1)
    public void moreMenu1() {
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.goods_details_load_tv)
    public void detailsLoad() {
        loadDescription();
    }

    @OnClick(R.id.goods_tv)
    public void goodsLayoutClick() {
        setTab(0);
        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.details_tv)
    public void detailsLayoutClick() {
        setTab(1);
        // Puts the description just below the header and tab row, with a 10 px margin.
        scroll_nsv.smoothScrollTo(0, details_web_rl.getTop() - header_rl.getHeight() - details_tv.getHeight() - 10);
    }

    @OnClick(R.id.recommend_tv)
    public void recommendLayoutClick() {
        setTab(2);
        scrollToRecommend();
    }

    @OnClick(R.id.home_tv)
    public void goHome() {
        openActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.record_tv)
    public void record() {
        openActivity(LookHistoryActivity.class);
        menu_rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.share_tv)
    public void share1() {
        shareGoods();
        menu_rl.setVisibility(View.GONE);
    }

    /**
     * Skips repeated calls for the same tab, since the scroll listener calls this on every scroll
     * event. Otherwise it resets all three tabs to the plain color and highlights only the chosen
     * one.
     */
    private void setTab(int position) {

        if (position == scrollPosition) return;

        scrollPosition = position;

        goods_tv.setTextColor(Color.parseColor("#202020"));
        details_tv.setTextColor(Color.parseColor("#202020"));
        recommend_tv.setTextColor(Color.parseColor("#202020"));

        goods_v.setVisibility(View.GONE);
        details_v.setVisibility(View.GONE);
        recommend_v.setVisibility(View.GONE);

        switch (position) {
            case 0:
                goods_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                goods_v.setVisibility(View.VISIBLE);
                break;
            case 1:
                details_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                details_v.setVisibility(View.VISIBLE);

                // Opening the details tab starts the description load if nothing has requested it
                // yet.
                if (detailsState == 0) loadDescription();

                break;
            case 2:
                recommend_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                recommend_v.setVisibility(View.VISIBLE);

                // Similar items load only once the description has finished or failed (state 1),
                // so their request comes after it. similarLoaded keeps it to one request.
                if (!similarLoaded && detailsState == 1) loadSimilarGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog explaining the commission tiers. It uses the loaded commission, falls back to
     * the cached item's, and does nothing when neither exists.
     */
    @OnClick({R.id.leader_profit_explain_iv})
    public void profitExplain() {

        String yongjin;

        if (goodsDetails != null) {
            yongjin = goodsDetails.getCommission();
        } else if (goods != null) {
            yongjin = goods.getCommission();
        } else {
            return;
        }

        UserInfo userInfo = UserManager.getUserInfo();

        AlertDialog alertDialog = new AlertDialog.Builder(this,
                R.style.MyDialogStyle).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.view_leader_profit_explain, null);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.profit_explain_content_tv);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.profit_explain_title_tv);

        TextView shareTv = (TextView) dialogView.findViewById(R.id.share_tv);

        // Level "0" gets an invite prompt with its commission, level "5" gets the group-leader
        // text, and every other level gets the upgrade text.
        if ("0".equals(userInfo.getLevel())) {
            contentTv.setText(String.format(getString(R.string.buyer_profit_means), yongjin));
            titleTv.setText("如何成为推广员？");
            shareTv.setText("去邀请");
        } else if ("5".equals(userInfo.getLevel())) {
            shareTv.setText("去看看");
            titleTv.setText("团长奖励");
            contentTv.setText(getString(R.string.group_leader_profit_means));
        } else {
            shareTv.setText("去看看");
            titleTv.setText("如何成为团长？");
            contentTv.setText(getString(R.string.normal_profit_means));
        }

        dialogView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level "0" users go to the app-invite screen. Everyone else opens the upgrade web
                // page for their current level in WebViewActivity, with sharing turned on.
                if ("0".equals(userInfo.getLevel())) {
                    openActivity(ShareAppActivity1.class);
                } else {
                    Intent intent = new Intent(GoodsDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://api.shop.example/Touch/upgrade?level=" + UserManager.getUserInfo().getLevel());
                    intent.putExtra("showShare", true);
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Opens the store's own product page in the Alibaba trade SDK. It prefers the cached item's
     * shop type and id, then the loaded details. With neither, it starts a detail load and keeps
     * shopType empty, so no page opens.
     */
    @OnClick(R.id.goods_details_buy)
    public void details() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "taobao_detail");
        c.b(this, "item_detail_more", params);

        String shopType = "";
        String numIid;

        if (goods != null) {
            shopType = goods.getShop_type();
            numIid = goods.getNum_iid();
        } else if (getDetailsOrLoad() != null) {
            shopType = goodsDetails.getShop_type();
            numIid = goodsDetails.getNum_iid();
        } else {
            numIid = goodsId;
        }

        // Only shop types "B" and "C" go to the SDK. buildTitle and bindDetailsView label them
        // with the Tmall and Taobao badges.
        if ("B".equals(shopType) || "C".equals(shopType)) {
            AlibcDetailPage alibcDetailPage = new AlibcDetailPage(numIid);
            Map<String, String> exParams = new HashMap<>();
            exParams.put("isv_code", "appisvcode");
            exParams.put("alibaba", "阿里巴巴");
            AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);

            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
            // Passes the user's pid as the affiliate parameter, so purchases from this page are
            // attributed to the user.
            alibcTaokeParams.pid = UserManager.getUserInfo().getPid();

            final String itemId = numIid;

            AlibcTrade.show(GoodsDetailsActivity.this, alibcDetailPage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    //处理交易成功回调
                    Logger.e("alibcTradeResult == " + alibcTradeResult);
                }

                // If the SDK cannot show the page, the same item is opened as a mobile web page
                // inside GoodsDetailsWebViewActivity.
                @Override
                public void onFailure(int code, String msg) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, GoodsDetailsWebViewActivity.class);
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
                    startActivity(intent);
                    Logger.e("code == " + code + "&" + msg);
                }
            });
        }
    }

    @OnClick(R.id.no_coupon_buy_tv)
    public void buyNoCoupon() {
        buy();
    }

    @OnClick(R.id.buy_tv)
    public void buyForCoupon() {
        buy();
    }

    /**
     * Starts a purchase through the trade SDK. The progress dialog is closed by the SDK callbacks
     * or by onResume when the user comes back.
     */
    private void buy() {

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在前往淘宝...");
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "buy");
        c.b(this, "item_detail_action", params);

        AlibcBasePage alibcBasePage;
        // After the detail request failed with code "fail", pressing buy only starts the load
        // again and does not open the SDK.
        if (tradeFailed) {
            progressDialog.dismiss();
            getDetailsOrLoad();
            return;
        }
        // With no details yet, it opens the plain item page by goodsId. Once details exist, it
        // opens the server's buy_url, which carries the coupon.
        if (goodsDetails == null) {
            if (goods != null) {
                // The coupon price string is parsed and truncated to an int, so "19.9" gives 19. A
                // value that is not a number throws NumberFormatException.
                c.a(this, "item_buy", new HashMap<>(), (int) Double.parseDouble(goods.getCoupon_price()));
            }
            alibcBasePage = new AlibcDetailPage(goodsId);
        } else {
            alibcBasePage = new AlibcPage(goodsDetails.getBuy_url());
            c.a(this, "item_buy", new HashMap<>(), (int) Double.parseDouble(goodsDetails.getCoupon_price()));
        }
        Logger.e("numId == " + goodsId);

        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        alibcTaokeParams.pid = UserManager.getUserInfo().getPid();

        AlibcTrade.show(GoodsDetailsActivity.this, alibcBasePage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                //处理交易成功回调
                Logger.e("alibcTradeResult == " + alibcTradeResult);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.e("code == " + code + "&" + msg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one ImageView per URL. Each is decoded at half the screen width in RGB_565 to save
     * memory and stretched with FIT_XY.
     */
    private void setupImagePager(ArrayList<String> imageUrls) {

        int imageSize = (int) (getDisplayMetrics().widthPixels * 0.5);

        ArrayList<View> imageList = new ArrayList<>();

        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(imageUrls.get(i)).resize(imageSize, imageSize).config(Bitmap.Config.RGB_565).into(view);
            imageList.add(view);
        }
        ViewGroup.LayoutParams layoutParams = goods_details_vp.getLayoutParams();
        // The pager height is set to the screen width, so the images show as full-width squares
        // like the placeholder.
        layoutParams.height = getDisplayMetrics().widthPixels;
        goods_details_vp.setLayoutParams(layoutParams);
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(imageList);
        goods_details_vp.setAdapter(vpAdapter);

        total_count_tv.setText(String.valueOf(imageUrls.size()));

        goods_details_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions start at 0, so 1 is added to show "1 / n" on the first image.
                current_count_tv.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fills the page from the cached list item, which has only one picture. Coupon dates and other
     * extras wait for bindDetailsView.
     */
    private void bindGoodsView() {

        if (goods != null) {

            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(goods.getPic_url());
            setupImagePager(imageUrls);

            goods_details_title.setText(buildTitle(goods.getShop_type(), goods.getTitle()));
            goods_details_price.setText(goods.getCoupon_price());
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_coupon_money.setText(goods.getCoupon_money());
            coupon_rl.setVisibility("0".equals(goods.getCoupon_money()) ? View.GONE : View.VISIBLE);
            goods_details_sales.setText(goods.getSale_num());

            goods_details_profit.setText("推广员奖励" + goods.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + goods.getGroup_leader_commission() + getString(R.string.yuan));

            updateProfitStyle(UserManager.getUserInfo());

            updateBuyAmount(goods.getCoupon_money(), goods.getCommission(), goods.getGroup_leader_commission());

            // The coupon row stays hidden here whatever the coupon amount. bindDetailsView shows
            // it only after checking the coupon's end time.
            coupon_rl.setVisibility(View.GONE);
            updateProfitVisibility(goods.getCommission());
        }
    }

    /**
     * Picks the earnings shown for the user's level. Level "5" sees the group-leader commission,
     * level "0" sees only the coupon, and other levels see the normal commission.
     */
    private void updateBuyAmount(String coupon_value, String profit, String leader_profit) {

        share_amount_tv.setText("￥" + ("5".equals(UserManager.getUserInfo().getLevel()) ? leader_profit : profit));

        if ("5".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(coupon_value, leader_profit));
        } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(coupon_value, ""));
        } else {
            buy_amount_tv.setText(buildAmountText(coupon_value, profit));
        }
    }

    /**
     * Builds the buy button's amount text. Coupon "10" with profit "2.5" gives "￥10+￥2.5", and
     * coupon "0" with profit "3" gives "￥3". If both are empty or "0", the tip label is hidden and
     * the text falls back to "原价购买".
     */
    private String buildAmountText(String coupon_value, String profit) {

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(coupon_value) && !"0".equals(coupon_value)) {
            stringBuilder.append("￥" + coupon_value);
            if (!TextUtils.isEmpty(profit)) {
                stringBuilder.append("+");
            }
        }
        if (!TextUtils.isEmpty(profit)) {
            stringBuilder.append("￥");
            stringBuilder.append(profit);
        }

        String buyText;

        if (stringBuilder.toString().length() == 0) {
            buy_tip_text_tv.setVisibility(View.GONE);
            buyText = "原价购买";
        } else {
            buyText = stringBuilder.toString();
        }
        return buyText;
    }

    /**
     * The tier the user earns gets a filled orange label and the other an outlined one. The tip
     * text and whether the leader label is shown follow the same level rule.
     */
    private void updateProfitStyle(UserInfo userInfo) {

        String tipsText;

        if ("0".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);

            tipsText = "成为推广员，自购或分享，均可获得推广员奖励呦。";
        } else if ("5".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);

            goods_details_leader_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);

            tipsText = "团队成员越多，赚的越多！";
        } else {

            goods_details_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);

            goods_details_leader_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);

            tipsText = "推广员升级为团长，不仅获得团长奖励，还有更多收益呦。";
        }
        profit_tips_tv.setText(tipsText);
        goods_details_leader_profit.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
    }

    private void refreshCouponState() {

        // Hides the coupon row. It is called when the countdown ends and when the details show no
        // valid coupon.
        if (coupon_rl.getVisibility() == View.VISIBLE)
            coupon_rl.setVisibility(View.GONE);

        String yongjin;
        UserManager.getUserInfo();
        if (goodsDetails != null) {
            yongjin = goodsDetails.getCommission();
            goodsDetails.getGroup_leader_commission();
        } else if (goods != null) {
            yongjin = goods.getCommission();
            goods.getGroup_leader_commission();
        } else {
            return;
        }
        if (!TextUtils.isEmpty(yongjin) && "0".equals(yongjin)) {
        }
    }

    /**
     * For "B" and "C" shops, two spaces go in front of the title and the first one is covered by a
     * badge image span, so the second leaves a gap before the text. Other shop types get the plain
     * title.
     */
    private SpannableStringBuilder buildTitle(String shopType, String title) {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        if ("B".equals(shopType)) {
            spanBuilder.append(" ");
            spanBuilder.append(" ");
            spanBuilder.append(title);
            spanBuilder.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tmall), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if ("C".equals(shopType)) {
            spanBuilder.append(" ");
            spanBuilder.append(" ");
            spanBuilder.append(title);
            spanBuilder.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tb), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanBuilder.append(title);
        }
        return spanBuilder;
    }

    private void updateProfitVisibility(String commission) {

        // The commission row is shown only for a non-empty value other than "0". For example "0"
        // or "" hides it and "1.20" shows it.
        if (!TextUtils.isEmpty(commission) && !"0".equals(commission)) {
            profit_rl.setVisibility(View.VISIBLE);
        } else {
            profit_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the page again from the server details. This covers all images, the store-labelled
     * original price, the coupon countdown or date, earnings and recent buyers.
     */
    private void bindDetailsView() {

        if (goodsDetails != null) {

            UserInfo userInfo = UserManager.getUserInfo();

            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(goodsDetails.getPic_url());

            Logger.e("goodsDetails.getPic_url() == " + goodsDetails.getPic_url());

            // The main picture comes first and the small images follow, so the pager counter
            // covers all of them.
            imageUrls.addAll(goodsDetails.getSmall_images());

            setupImagePager(imageUrls);

            String shopName;
            switch (goodsDetails.getShop_type()) {
                case "B":
                    shopName = "天猫";
                    break;
                case "C":
                    shopName = "淘宝";
                    break;
                default:
                    shopName = "原";
                    break;
            }
            // The struck-through price is labelled by store, for example "天猫价 ￥99" for shop type
            // "B" and "原价 ￥99" for any unknown type.
            goods_details_old_price.setText(shopName + "价 ￥" + goodsDetails.getPrice());
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_title.setText(buildTitle(goodsDetails.getShop_type(), goodsDetails.getTitle()));
            goods_details_price.setText(goodsDetails.getCoupon_price());
            goods_details_coupon_money.setText(goodsDetails.getCoupon_money());
            goods_details_sales.setText(goodsDetails.getSale_num());
            sale_num_ll.setVisibility("0".equals(goodsDetails.getSale_num()) ? View.GONE : View.VISIBLE);

            goods_details_profit.setText("推广员奖励" + goodsDetails.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + goodsDetails.getGroup_leader_commission() + getString(R.string.yuan));

            updateProfitVisibility(goodsDetails.getCommission());
            updateProfitStyle(userInfo);

            end_tips_tv.setVisibility(View.VISIBLE);

            // cutDownTime is the milliseconds from now to the coupon's end. A past end time gives
            // a negative value, and the coupon row is then hidden.
            long endTime = DateUtils.toMillis(goodsDetails.getCoupon_end_time());
            long cutDownTime = endTime - System.currentTimeMillis();

            Logger.e("endTime == " + DateUtils.format(goodsDetails.getCoupon_end_time(), "yyyy-MM-dd HH:mm:ss"));

            if (cutDownTime > 0 && !"0".equals(goodsDetails.getCoupon_money())) {
                coupon_rl.setVisibility(View.VISIBLE);
                // Coupons close to their end show a live per-millisecond countdown. Others show
                // only the end date.
                if (DateUtils.isEndingSoon(goodsDetails.getCoupon_end_time())) {
                    startCutDown(cutDownTime);
                    end_tips_tv.setText("距优惠结束剩");
                } else {
                    end_tips_tv.setText("有效期至");
                    end_time_tv.setText(DateUtils.format(goodsDetails.getCoupon_end_time(), "yyyy-MM-dd"));
                }
            } else {
                coupon_rl.setVisibility(View.GONE);
            }
            updateBuyAmount(goodsDetails.getCoupon_money(), goodsDetails.getCommission(), goodsDetails.getGroup_leader_commission());
            // With no usable coupon, the coupon state is refreshed. With a coupon shown, the
            // no-coupon buy button is hidden so only the coupon purchase path stays.
            if (coupon_rl.getVisibility() == View.GONE) {
                refreshCouponState();
            } else {
                no_coupon_buy_tv.setVisibility(View.GONE);
            }

            showBuyerNotices(goodsDetails.getLately_buy_users());
        }
    }

    private void bindOfflineView() {

        refreshCouponState();

        profit_rl.setVisibility(View.GONE);
        no_coupon_buy_tv.setText("原价购买");

        if (goods != null)
            goods_details_price.setText(goods.getPrice());
    }

    /**
     * Adds one flipper page per recent buyer, with the avatar, or the default one when there is no
     * URL, and the nickname. The pages rotate every 5 seconds with the in and out animations.
     */
    private void showBuyerNotices(ArrayList<BuyerNotice> list) {
        Logger.e("listlist == " + (list == null ? 0 : list.size()));
        // A null or empty list hides the notice strip completely.
        if (list == null || list.size() == 0) {
            notice_vf.setVisibility(View.GONE);
        } else {

            notice_vf.setVisibility(View.VISIBLE);

            int size = list.size();

            for (int i = 0; i < size; i++) {
                BuyerNotice buyerNotice = list.get(i);
                View inflate = LayoutInflater.from(this).inflate(R.layout.view_notice, null);

                RoundedImageView avatar = (RoundedImageView) inflate.findViewById(R.id.user_avatar_riv);
                TextView content = (TextView) inflate.findViewById(R.id.content_text_tv);

                if (!TextUtils.isEmpty(buyerNotice.getAvatar())) {
                    ImageLoader.getInstance().load(buyerNotice.getAvatar()).into(avatar);
                } else {
                    avatar.setBackgroundResource(R.mipmap.img_avatar_default);
                }
                content.setText(buyerNotice.getNickname() + "刚刚领券购买了这个商品");
                notice_vf.addView(inflate);
            }
            notice_vf.setAutoStart(true);
            notice_vf.setFlipInterval(5000);
            notice_vf.startFlipping();

            notice_vf.setOutAnimation(this, R.anim.out);
            notice_vf.setInAnimation(this, R.anim.in);
            notice_vf.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                }
            });
        }
    }

    /**
     * Sharing needs the full details. If they are missing, a load starts and the tap does nothing,
     * otherwise the details are handed to ShareActivity.
     */
    private void shareGoods() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "share");
        c.b(this, "item_detail_action", params);

        GoodsDetail2 goodsDetails = getDetailsOrLoad();
        if (goodsDetails == null) return;
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("data", this.goodsDetails);
        startActivity(intent);

    }

    /**
     * The shareText field is copied to the clipboard before the share goes out. Moments receives
     * title and text without a URL, while WeChat and QQ receive only the image. "save" writes the
     * poster to a new file, adds it to the gallery and returns without sharing.
     */
    private void shareTo(String plat, String shareText) {

        copyToClipboard(this.shareText);
        String tempText = goodsDetails.getTitle();
        String url = goodsDetails.getShare_url();
        String platform = "";
        String text;

        switch (plat) {
            case "wechat_moments":
                platform = WechatMoments.NAME;
                url = "";
                text = shareText;
                break;
            case "wechat":
                platform = Wechat.NAME;
                tempText = "";
                url = "";
                text = "";
                break;
            case "qq":
                platform = QQ.NAME;
                tempText = "";
                url = "";
                text = "";
                break;
            case "save":
                String savePath = FileUtils.createImagePath();
                saveBitmap(shareBitmap, savePath);
                saveImageToGallery(this, savePath);
                showToast("保存成功！");
                return;
            default:
                text = shareText;
                break;

        }
        // The last argument is true only for Moments, since only that case sets platform to
        // WechatMoments.NAME.
        shareContent(tempText, text, shareImagePath, url, platform, WechatMoments.NAME.equals(platform));
    }

    /**
     * Fetches the full details. On success it stores them, caches a GoodsItem copy and draws the
     * screen again. The TypeToken keeps the generic response type so the body parses into
     * GoodsDetail2.
     */
    private void loadGoodsDetails() {

        request(new ApiCallback<ApiResponse<GoodsDetail2>>() {

            @Override
            public void onSuccess(ApiResponse<GoodsDetail2> result) {

                goodsDetails = result.getData();
                convertGoods(goodsDetails);
                bindDetailsView();
            }


            @Override
            public void onError(String code, Throwable error) {

                showToast(error.getMessage());
                // Any error with code "fail" makes later buy presses retry this load instead of
                // opening the SDK.
                tradeFailed = code.equals("fail");
                // An item taken offline switches the page to the no-coupon layout. The cached item
                // is stored with coupon end time "0".
                if ("item_down_line".equals(code)) {
                    bindOfflineView();
                    if (goods != null) {
                        goods.setCoupon_end_time("0");
                        cacheGoodsItem(goods);
                    }
                } else if ("not_login".equals(code)) {
                    // A session that is not logged in goes to the login screen and this page
                    // closes.
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    if (goods != null) {
                        cacheGoodsItem(goods);
                    }
                }
            }

        }, new TypeToken<ApiResponse<GoodsDetail2>>() {
        }.getType(), null, false).fetchGoodsDetail(getToken(), goodsId, dataSource, urlParams);
    }

    /**
     * Sets the state to loading at once, so repeated scroll events do not send more requests. The
     * server's image list is then drawn as a simple HTML page in the WebView.
     */
    private void loadDescription() {

        detailsState = 2;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "desc");
        c.b(this, "item_detail_more", params);

        request(new ApiCallback<ApiResponse<GoodsDescription>>() {

            @Override
            public void onSuccess(ApiResponse<GoodsDescription> result) {
                goods_details_load_tv.setText("商品详情");
                StringBuilder desc = new StringBuilder();
                desc.append("<!DOCTYPE html>\n<html>\n<head>\n");
                desc.append("<meta charset=\"UTF-8\"> ");
                desc.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />");
                desc.append("</head>\n");
                desc.append("<body>\n");
                desc.append("<div>\n");
                ArrayList<String> desImages = result.getData().getImg_data();
                // Each description image fills the width as a block with no padding or margin, so
                // the images stack without gaps.
                for (int i = 0; i < desImages.size(); i++) {
                    desc.append("<img style='width:100%;padding:0;margin:0;display:block' src=\"");
                    desc.append(desImages.get(i));
                    desc.append("\"");
                    desc.append(" alt=\"\" />\n");
                }
                desc.append("</div>\n").append("</body>\n").append("</html>");

                image_wv.loadData(desc.toString(), "text/html", "UTF-8");

                // The state becomes 1 only 1.5 s after the HTML has been handed to the WebView.
                // Similar-item loading, which waits for state 1, is delayed by that much.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        detailsState = 1;
                        super.handleMessage(msg);
                    }
                };
                handler.sendEmptyMessageDelayed(1, 1500);
            }


            @Override
            public void onError(String code, Throwable error) {
                // A failure also sets state 1, so later steps are not blocked and the scroll
                // listener does not ask again.
                detailsState = 1;
            }

        }, new TypeToken<ApiResponse<GoodsDescription>>() {
        }.getType(), null, false).getGoodsDescription(getToken(), goodsId);
    }

    /**
     * Requests items similar to this one by id and title. The title is empty, and a detail load
     * starts, when details have not arrived yet.
     */
    private void loadSimilarGoods() {

        String title = getDetailsOrLoad() != null ? goodsDetails.getTitle() : "";

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "similar");
        c.b(this, "item_detail_more", params);

        similarLoaded = true;
        request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {

            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> result) {
                similar_tv.setVisibility(View.VISIBLE);
                if (result.getData() != null && result.getData().size() > 0) {
                    Logger.e("recommend_rv.getTop() == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
                } else {
                    similar_tv.setText("暂无相似推荐");
                }
                // The adapter gets the result even when it is empty, in which case the title reads
                // "暂无相似推荐".
                recommendAdapter.setData(result.getData(), false);
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        scrollToRecommend();
                    }
                };
                // Scrolling to the recommendations waits 200 ms, so the layout can take in the
                // newly visible title and items before scrollToRecommend reads their positions.
                handler.sendEmptyMessageDelayed(1, 200);
                Logger.e("recommend_rv.getTop()1 == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
            }


            @Override
            public void onError(String code, Throwable error) {
                // Clearing the flag lets the next visit to tab 2 try again.
                similarLoaded = false;
            }

        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), null, false).fetchSimilarGoods(getToken(), goodsId, title);
    }

    /**
     * Copies the saved file into the system image gallery and returns the URI string MediaStore
     * gives back. It returns "" when the file cannot be found.
     */
    private String saveImageToGallery(Context context, String path) {

        String url = "";
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "picture", getString(R.string.app_name));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Inflates the poster layout off screen, fills it with the item picture, prices, title and a
     * QR code of the share URL, then measures, lays out and renders it through the drawing cache.
     * The view is never attached, so the measure and layout calls are what give it a size.
     */
    private Bitmap createShareImage(Bitmap bitmap) {

        View view = LayoutInflater.from(this).inflate(R.layout.view_share_goods1, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.share_goods_iv);
        ImageView qrView = (ImageView) view.findViewById(R.id.share_goods_qr_iv);
        TextView goodsSale = (TextView) view.findViewById(R.id.share_goods_sale_tv);
        TextView goodsPrice1 = (TextView) view.findViewById(R.id.share_goods_price1_tv);
        TextView goodsTitle = (TextView) view.findViewById(R.id.share_goods_title_tv);
        TextView goodsPrice = (TextView) view.findViewById(R.id.share_goods_price_tv);
        TextView oldPrice = (TextView) view.findViewById(R.id.share_goods_old_price_tv);
        TextView couponMoney = (TextView) view.findViewById(R.id.goods_details_coupon_money);
        TextView priceStr = (TextView) view.findViewById(R.id.share_goods_price_str_tv);
        RelativeLayout content = (RelativeLayout) view.findViewById(R.id.share_goods_content_rl);


        priceStr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        imageView.setImageBitmap(bitmap);
        goodsSale.setText(goodsDetails.getSale_num());
        // Short prices use 32 sp and longer ones 30 sp. For example "19.9" (4 characters) gets 32
        // and "129.9" (5) gets 30.
        goodsPrice1.setTextSize(TypedValue.COMPLEX_UNIT_SP, goodsDetails.getCoupon_price().length() < 5 ? 32 : 30);
        goodsPrice1.setText(goodsDetails.getCoupon_price());
        goodsPrice.setText(goodsDetails.getCoupon_price());
        goodsTitle.setText(goodsDetails.getTitle());
        oldPrice.setText(goodsDetails.getPrice());
        couponMoney.setText(goodsDetails.getCoupon_money());

        // The QR code is drawn only when the details have a share URL. Otherwise its view stays as
        // the layout defines it.
        if (!TextUtils.isEmpty(goodsDetails.getShare_url()) ) {
            qrView.setImageBitmap(QrCodeUtils.createQrCode(goodsDetails.getShare_url(), (int) getResources().getDimension(R.dimen.px200)));
        }
        int width = getDisplayMetrics().widthPixels;

        int height = getDisplayMetrics().heightPixels;

        Logger.e("share_goods_content_rl == " + content.getHeight());
        Logger.e("height == " + height);
        view.setDrawingCacheEnabled(true);

        // The poster is exactly one screen wide and as tall as the bitmap plus the px300
        // dimension, which leaves room below the picture for the text and QR code.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(getDisplayMetrics().widthPixels,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (bitmap.getHeight() + getResources().getDimension(R.dimen.px300)),
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * Writes the bitmap through FileUtils. A missing target path is only logged, so callers carry
     * on without a saved file.
     */
    private void saveBitmap(Bitmap bitmap, String path) {

        try {
            FileUtils.saveBitmap(bitmap, path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void cacheGoodsItem(GoodsItem goods) {

        UserManager.saveGoods(goods);
    }

    /**
     * Copies the fields of the loaded details that GoodsItem holds into a new GoodsItem and caches
     * it. The goods field is left unchanged.
     */
    private void convertGoods(GoodsDetail2 goodsDetail2) {

        GoodsItem goods = new GoodsItem();
        goods.setTitle(goodsDetail2.getTitle());
        goods.setCoupon_end_time(goodsDetail2.getCoupon_end_time());
        goods.setCommission(goodsDetail2.getCommission());
        goods.setCommission_rate(goodsDetail2.getCommission_rate());
        goods.setCoupon_price(goodsDetail2.getCoupon_price());
        goods.setCoupon_money(goodsDetail2.getCoupon_money());
        goods.setGroup_leader_commission(goodsDetail2.getGroup_leader_commission());
        goods.setId(goodsDetail2.getId());
        goods.setSale_num(goodsDetail2.getSale_num());
        goods.setShop_type(goodsDetail2.getShop_type());
        goods.setNum_iid(goodsDetail2.getNum_iid());
        goods.setPic_url(goodsDetail2.getPic_url());
        goods.setPrice(goodsDetail2.getPrice());

        cacheGoodsItem(goods);
    }

    /**
     * Restarts the countdown after onStop, when some time was left. The time left is worked out
     * again from the end time, because the stored count stopped while the screen was hidden.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (cutDownTimer == null && cutDownTime > 0 && goodsDetails != null)
            startCutDown(DateUtils.toMillis(goodsDetails.getCoupon_end_time()) - System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the "going to Taobao" dialog when the user comes back from the trade page.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setting the timer to null after cancelling is what tells onStart to build a new one.
        if (cutDownTimer != null) cutDownTimer.cancel();
        cutDownTimer = null;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The shared button backgrounds that scrolling recolored go back to the 0.2-alpha look,
        // and both buttons get the oval drawable again.
        backDrawable.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        moreDrawable.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        back_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        more_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        // Drops any queued countdown messages, so none reach the Handler after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }

    /**
     * Set by loadGoodsDetails when the error code is "fail". buy then reloads details instead of
     * starting a purchase.
     */
    private boolean tradeFailed = false;

    /**
     * Handles a platform pick from a share list. It needs loaded details and storage permission;
     * without the permission it asks for it (request code 1) and stops, so the user must pick
     * again.
     */
    private ItemClickListener<SharePlatform> shareCallback = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform item, int adapterPosition, String id) {

            if (getDetailsOrLoad() == null) return;

            if (ContextCompat.checkSelfPermission(GoodsDetailsActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GoodsDetailsActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                showToast(getString(R.string.getFilePermissionTip));
                return;
            }

            // The alias and text are kept in fields because the poster may first have to load
            // asynchronously through picassoTarget.
            shareAlias = item.getAlias();
            shareText = id;
            // The share image has to be generated first when there is no local copy yet
            if (TextUtils.isEmpty(shareImagePath) || shareImagePath.startsWith("http")
                    || ("save".equals(item.getAlias()) && shareImagePath.startsWith("http"))) {
                // Loads the main picture as a screen-width square. picassoTarget turns it into the
                // poster and then completes the share.
                ImageLoader.getInstance().load(goodsDetails.getPic_url()).resize(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels).into(picassoTarget);

            } else {
                // A local poster already exists, so the share goes out at once.
                shareTo(item.getAlias(), id);
            }
        }
    };

    /**
     * Hides the dimming shade when a popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            shade_v.setVisibility(View.GONE);
        }
    };

    /**
     * Kept as a field because Picasso holds targets only weakly, and an anonymous local target
     * could be collected before the image arrives.
     */
    private Target picassoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes the picture as JPEG at quality 50 and decodes it again, making a smaller
            // bitmap to place in the poster.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            int len = baos.toByteArray().length;

            // Each poster gets a new file path. It is saved before shareTo runs, so that
            // shareImagePath points to a real file.
            shareImagePath = FileUtils.createImagePath();
            shareBitmap = createShareImage(BitmapFactory.decodeByteArray(baos.toByteArray(), 0, len));
            saveBitmap(shareBitmap, shareImagePath);
            shareTo(shareAlias, shareText);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
}
