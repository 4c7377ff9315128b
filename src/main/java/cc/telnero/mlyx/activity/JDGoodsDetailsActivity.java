/*
 * Shows one product's detail page and lets the user buy or share it. Whatever goods item came in
 * the intent is bound at once; the full detail is then fetched from the server and rebound over
 * it. The description images go into a web view, either from the detail or from a second request,
 * and similar goods fill a two-column grid when the recommend tab is reached. A nested-scroll
 * listener drives the header fade, the return-to-top button and the tab highlight through
 * selectTab, which can also start the similar-goods request. Shared state ties these steps
 * together: goodsDetail and detailLoading gate every action that needs the detail, descState
 * tracks the description load, and a Timer with ActivityHandler runs the coupon countdown between
 * onStart and onStop.
 */
package cc.telnero.mlyx.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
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
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.BuyerNotice;
import cc.telnero.mlyx.model.GoodsDescription;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.ui.ShareDialog;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;
import cc.telnero.mlyx.ui.widget.TagImageSpan;
import cc.telnero.mlyx.ui.widget.roundImage.RoundedImageView;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;

import com.a.a.c;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JDGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.more_iv)
    ImageView more_iv;
    @BindView(R.id.space_iv)
    ImageView space_iv;
    @BindView(R.id.goods_details_vp)
    ViewPager goods_details_vp;
    @BindView(R.id.image_wv)
    WebView image_wv;
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.goods_details_title)
    TextView goods_details_title;
    @BindView(R.id.goods_details_price)
    PriceFontTextView goods_details_price;
    @BindView(R.id.buy_amount_tv)
    TextView buy_amount_tv;
    @BindView(R.id.goods_details_old_price)
    TextView goods_details_old_price;
    @BindView(R.id.goods_details_sales)
    TextView goods_details_sales;
    @BindView(R.id.goods_details_coupon_money)
    TextView goods_details_coupon_money;
    @BindView(R.id.goods_details_profit)
    TextView goods_details_profit;
    @BindView(R.id.profit_tips_tv)
    TextView profit_tips_tv;
    @BindView(R.id.end_tips_tv)
    TextView end_tips_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.goods_details_leader_profit)
    TextView goods_details_leader_profit;
    @BindView(R.id.goods_details_load_tv)
    TextView goods_details_load_tv;
    @BindView(R.id.notice_vf)
    ViewFlipper notice_vf;
    @BindView(R.id.total_count_tv)
    TextView total_count_tv;
    @BindView(R.id.buy_tip_text_tv)
    TextView buy_tip_text_tv;
    @BindView(R.id.goods_tv)
    TextView goods_tv;
    @BindView(R.id.details_tv)
    TextView details_tv;
    @BindView(R.id.recommend_tv)
    TextView recommend_tv;
    @BindView(R.id.coupon_rl)
    RelativeLayout coupon_rl;
    @BindView(R.id.current_count_tv)
    TextView current_count_tv;
    @BindView(R.id.goods_v)
    View goods_v;
    @BindView(R.id.details_v)
    View details_v;
    @BindView(R.id.recommend_v)
    View recommend_v;
    @BindView(R.id.menu_rl)
    RelativeLayout menu_rl;
    @BindView(R.id.header_rl)
    RelativeLayout header_rl;
    @BindView(R.id.tool_bar_rl)
    RelativeLayout tool_bar_rl;
    @BindView(R.id.details_space_v)
    View details_space_v;
    @BindView(R.id.sale_num_ll)
    LinearLayout sale_num_ll;
    @BindView(R.id.similar_tv)
    TextView similar_tv;
    @BindView(R.id.recommend_rv)
    RecyclerView recommend_rv;
    @BindView(R.id.return_top_iv)
    ImageView return_top_iv;
    @BindView(R.id.scroll_nsv)
    NestedScrollView scroll_nsv;
    @BindView(R.id.details_web_rl)
    RelativeLayout details_web_rl;

    @BindView(R.id.shade_v)
    View shade_v;
    @BindView(R.id.goods_details_tv)
    TextView goods_details_tv;
    @BindView(R.id.share_tv)
    TextView share_tv;
    @BindView(R.id.profit_rl)
    RelativeLayout profit_rl;
    @BindView(R.id.no_coupon_buy_tv)
    TextView no_coupon_buy_tv;

    @BindView(R.id.share_v)
    View share_v;
    @BindView(R.id.share_amount_tv)
    TextView share_amount_tv;
    @BindView(R.id.goods_details_buy)
    LinearLayout goods_details_buy;
    @BindView(R.id.goods_details_share)
    LinearLayout goods_details_share;

    /**
     * Source type sent with the detail request when the intent has no "type" extra or an empty
     * one.
     */
    private final String PLATFORM_JINGDONG = "jingdong";

    /**
     * Goods item passed in the intent under "data". It may stay null, and then only the detail
     * request fills the page.
     */
    private GoodsItem goods;

    /**
     * Server detail for the page. It is null until loadGoodsDetail succeeds, and getGoodsDetail
     * reads it and starts the request on demand.
     */
    private GoodsDetail2 goodsDetail;
    /**
     * True while a detail request is in flight, so getGoodsDetail does not start a second one.
     * Only success resets it, because failure finishes the activity.
     */
    private boolean detailLoading;
    private Bitmap cachedBitmap;
    private GoodsAdapter5 recommendAdapter;

    private ImmersionBar immersionBar;

    /**
     * Backgrounds of the round back and more buttons, taken from the views in init. The scroll
     * listener recolors them in place, so the layout must give these views GradientDrawable
     * backgrounds or the casts in init throw.
     */
    private GradientDrawable backBackground;
    private GradientDrawable moreBackground;
    private ProgressDialog progressDialog;

    private Timer timer;
    /**
     * Remaining coupon time in milliseconds. The timer task lowers it by one on each 1 ms tick,
     * and onStart reads it to decide whether to restart the countdown.
     */
    private long countDownTime;

    private String goodsId;
    /**
     * Every query parameter of the opening link, forwarded with the detail request. It stays null
     * when the activity was not opened from a link.
     */
    private HashMap<String, String> queryParams;
    private String sourceType = "";
    /**
     * Index of the highlighted tab: 0 goods, 1 details, 2 recommend. The start value of -1 makes
     * the first selectTab call always apply.
     */
    private int scrollPosition = -1;
    /**
     * Set when the similar-goods request starts and cleared only on failure. After a successful
     * load, selectTab(2) therefore does not request the list again.
     */
    private boolean similarLoading = false;
    /**
     * Description state. It is 2 while loadDescImages runs, and 1 once the description html has
     * had 1.5 s to load or the description request failed. Similar goods are requested from the
     * tab or scroll only while it is 1.
     */
    private int descState = 1;

    /**
     * Set by the recommend tab click so that the similar-goods response scrolls to the list again
     * once it is filled.
     */
    private boolean needLocateRecommend;

    /**
     * Passed unchanged to every buy handoff through the Kepler web view service.
     */
    private KeplerAttachParameter attachParameter = new KeplerAttachParameter();

    /**
     * Created anew by each showSharePopup call; shareListener dismisses the current one.
     */
    private ShareDialog sharePopup;

    /**
     * The countDown argument is in milliseconds: the task below runs every 1 ms and subtracts 1
     * each time. For example, 3000 gives about 3000 ticks that post message 2, then one tick that
     * posts message 3. An existing timer is reused, and onStop cancels it and clears the field.
     */
    private void startCountDown(long countDown) {
        if (timer == null) {
            timer = new Timer();
        }
        countDownTime = countDown;
        // The task runs on the timer's thread, so it only posts messages and handler updates the
        // views on the main thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                countDownTime = countDownTime - 1;
                Logger.e("cutDownTime start == " + countDownTime);
                if (countDownTime <= 0) {
                    // cancel() here stops only this TimerTask; the Timer itself stays until
                    // onStop.
                    cancel();
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(2);
                }

            }
        }, 0, 1);
    }

    /**
     * Handles countdown and notice messages on the looper of the thread that built it, which is
     * the one creating the activity. It keeps the activity only through a weak reference, so
     * queued messages do not hold a finished activity. Message 2 shows the formatted remaining
     * time, 3 clears the coupon end text and calls refreshCouponState, and 4 hides the notice
     * flipper.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<JDGoodsDetailsActivity> activityRef;

        public ActivityHandler(JDGoodsDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JDGoodsDetailsActivity activity = activityRef.get();
            switch (msg.what) {
                case 2:
                    activity.end_time_tv.setText(DateUtils.formatCountdown(activity.countDownTime));
                    Logger.e("cutDownTime end == " + activity.countDownTime);
                    break;
                case 3:
                    activity.end_time_tv.setText("");
                    activity.end_tips_tv.setText("");
                    activity.refreshCouponState();
                    break;
                case 4:
                    activity.notice_vf.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * onDestroy removes every message still queued on this handler.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        init();
    }

    /**
     * ButterKnife.bind must run first, since every later step touches bound views. The goods id
     * comes from the "id" extra, and a link's num_iid query value overrides it. bindGoods fills
     * the page from the intent item before loadGoodsDetail replaces it with server data.
     */
    private void init() {
        ButterKnife.bind(this);
        c.A(this, "item_detail");

        immersionBar = ImmersionBar.with(this);
        immersionBar.V(true);
        immersionBar.aH(R.color.colorPrimaryDark)
                .X(false)
                .init();

        backBackground = (GradientDrawable) back_iv.getBackground();
        moreBackground = (GradientDrawable) more_iv.getBackground();

        goodsId = getIntent().getStringExtra("id");
        sourceType = getIntent().getStringExtra("type");

        final Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            this.goods = (GoodsItem) serializable;
        }

        final Uri uri = getIntent().getData();

        // Opened from a link: keep all query parameters and take the goods id from it
        if (uri != null) {
            List<String> parameters = new ArrayList<>(uri.getQueryParameterNames());
            queryParams = new HashMap<>();
            for (int i = 0; i < parameters.size(); i++) {
                queryParams.put(parameters.get(i), uri.getQueryParameter(parameters.get(i)));

            }
            // For a link this replaces the "id" extra even when the link has no num_iid, leaving
            // goodsId null.
            goodsId = uri.getQueryParameter("num_iid");

        }

        sourceType = TextUtils.isEmpty(sourceType) ? PLATFORM_JINGDONG : sourceType;

        initScrollListeners();

        // Nested scrolling is off so the grid moves with the outer NestedScrollView. Its getTop
        // then gives the offsets used by the scroll listener and scrollToRecommend.
        recommend_rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data; loadSimilarGoods supplies the list later.
        recommendAdapter = new GoodsAdapter5(this, null, null);
        recommend_rv.setAdapter(recommendAdapter);
        recommend_rv.setNestedScrollingEnabled(false);
        // The spacer is a square as wide as the screen, the same height initBanner gives the
        // pager.
        space_iv.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels));
        goods_details_tv.setText("去京东查看，记得返回先领券再下单奥");
        intro_tv.setVisibility(View.VISIBLE);
        sale_num_ll.setVisibility(View.GONE);
        bindGoods();
        loadGoodsDetail();
    }

    private void initScrollListeners() {

        // With W as the screen width in pixels, the thresholds below all scale with the device.
        // For W = 1080, the header starts fading in at 648 px and the return-to-top button appears
        // past 1620 px.
        scroll_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Logger.e("scrollY == " + scrollY + "& details_rv == " + details_web_rl.getTop() + " & " + header_rl.getHeight() + " & " + header_rl.getBottom());

                // Once the page has scrolled 50 px, the buyer notice flipper is hidden, and
                // scrolling back up does not show it again.
                if (scrollY > 50 && notice_vf.getVisibility() == View.VISIBLE) {
                    notice_vf.setVisibility(View.GONE);
                }

                if (scrollY > 1.5 * getDisplayMetrics().widthPixels) {
                    if (return_top_iv.getVisibility() == View.GONE) {
                        return_top_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (return_top_iv.getVisibility() == View.VISIBLE) {
                        return_top_iv.setVisibility(View.GONE);
                    }
                }

                // Header opacity ramps from 0 at 0.6W to 1 at W. For W = 1080: scrollY 648 gives
                // 0, 864 gives 0.5 and 1080 gives 1. Beyond W it exceeds 1, and above the start
                // point it is negative.
                float alpha = (float) ((scrollY - 0.6 * getDisplayMetrics().widthPixels) / (0.4 * getDisplayMetrics().widthPixels));
                Logger.e("alphaalphaalpha == " + alpha);

                // Button darkness grows with scrollY / 600: 120 px gives 0.2 and 600 px gives 1.
                // It is applied only above 0.2, so scrolling back under 120 px keeps the last
                // color set.
                float alpha1 = scrollY / 600.0F;
                if (alpha1 > 0.2) {
                    backBackground.setColor(QrCodeUtils.alphaColor(alpha1, getResources().getColor(R.color.black_a75)));
                    moreBackground.setColor(QrCodeUtils.alphaColor(alpha1, getResources().getColor(android.R.color.black)));
                }

                // Above 0.1, which is scrollY over 0.64W (about 691 px for W = 1080), the header
                // turns white with that alpha; below it, the header is transparent.
                if (alpha > 0.1) {
                    int color = QrCodeUtils.alphaColor(alpha, getResources().getColor(R.color.white));
                    header_rl.setBackgroundColor(color);
                    Logger.e("colorcolorcolor == " + color);
                } else {
                    header_rl.setBackgroundResource(R.color.transparent);
                }

                // Past 0.6W the header bar replaces the tool bar and the details tab is
                // highlighted. Once past the details area's top minus the header height, the
                // header is forced fully white, overriding the fade.
                if (scrollY > getDisplayMetrics().widthPixels - 0.4 * getDisplayMetrics().widthPixels) {
                    if (scrollY > details_web_rl.getTop() - header_rl.getHeight()) {
                        header_rl.setBackgroundResource(R.color.white);
                    }
                    header_rl.setVisibility(View.VISIBLE);
                    tool_bar_rl.setVisibility(View.GONE);
                    selectTab(1);

                    // The recommend tab takes over when the screen bottom (heightPixels + scrollY)
                    // passes the top of the grid and descState is 1. selectTab(2) may then start
                    // the similar-goods request.
                    if (getDisplayMetrics().heightPixels + scrollY > recommend_rv.getTop() && descState == 1) {
                        selectTab(2);
                    }

                } else {

                    // In both branches the tool bar returns and the goods tab is highlighted.
                    if (getDisplayMetrics().heightPixels + scrollY + 50 > recommend_rv.getTop()) {
                        if (descState == 0) {
                        }
                        header_rl.setVisibility(View.GONE);
                        tool_bar_rl.setVisibility(View.VISIBLE);
                        selectTab(0);

                    } else {
                        header_rl.setVisibility(View.GONE);
                        tool_bar_rl.setVisibility(View.VISIBLE);
                        selectTab(0);
                    }

                }

            }
        });

        // A touch that reaches the menu overlay hides it. Returning false leaves the event
        // unconsumed.
        menu_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                menu_rl.setVisibility(View.GONE);
                return false;
            }
        });

    }

    // Returns the loaded detail, or starts loading it and returns null
    private GoodsDetail2 getGoodsDetail() {
        // A call made while the detail is missing starts a request unless one is running.
        if (goodsDetail == null) {
            if (!detailLoading) {
                loadGoodsDetail();
            }
            return null;
        }
        return goodsDetail;
    }

    private void scrollToRecommend() {
        // Lands the grid's top just below the header and the similar-goods title.
        scroll_nsv.smoothScrollTo(0, recommend_rv.getTop() - header_rl.getHeight() - similar_tv.getHeight());
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.share_tv)
    public void share() {
        showSharePopup();
    }

    @OnClick(R.id.return_top_iv)
    public void returnTop() {
        scroll_nsv.smoothScrollTo(0, 0);
    }

    /**
     * Back button of the second bar; it behaves like back_iv.
     */
    @OnClick(R.id.back_iv1)
    public void back1() {
        finish();
    }

    @OnClick(R.id.more_iv)
    public void moreMenu() {
        // Toggles the menu overlay. more_iv1 does the same from the second bar.
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.more_iv1)
    public void moreMenu1() {
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.goods_details_load_tv)
    public void detailsLoad() {

    }

    @OnClick(R.id.goods_tab)
    public void goodsLayoutClick() {
        // Tab clicks highlight first and then scroll. The scroll listener keeps re-selecting tabs
        // as the scroll passes its thresholds.
        selectTab(0);

        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.details_tab)
    public void detailsLayoutClick() {
        selectTab(1);
        // Stops 10 px above the details label so the label shows under the header.
        scroll_nsv.smoothScrollTo(0, details_web_rl.getTop() - header_rl.getHeight() - details_tv.getHeight() - 10);
    }

    @OnClick(R.id.recommend_tab)
    public void recommendLayoutClick() {
        // Set before selectTab(2), because that call may start the similar-goods request, and its
        // success scrolls again using the filled list's layout.
        needLocateRecommend = true;
        selectTab(2);
        scrollToRecommend();
    }

    @OnClick(R.id.more_home)
    public void goHome() {
        // Opening the main screen ends this page.
        openActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.more_record)
    public void record() {
        openActivity(LookHistoryActivity.class);
        // The menu is hidden because this activity stays in the back stack under the history
        // screen.
        menu_rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.more_share)
    public void share1() {
        showSharePopup();
        menu_rl.setVisibility(View.GONE);
    }

    /**
     * Resets all three labels and underlines, then highlights one. The early return skips repeats,
     * which also keeps position 2 from re-checking the similar-goods load on every scroll event at
     * the same tab.
     */
    private void selectTab(int position) {

        if (position == this.scrollPosition) {
            return;
        }

        this.scrollPosition = position;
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
                if (descState == 0) {

                }
                break;
            case 2:
                recommend_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                recommend_v.setVisibility(View.VISIBLE);
                // Similar goods load here only when no request has started or succeeded and
                // descState is 1.
                if (!similarLoading && descState == 1) {
                    loadSimilarGoods();
                }
                break;
        }

    }

    /**
     * Builds an explanation dialog whose text depends on the user level: "0", "5" or any other.
     * userInfo is dereferenced without a check, so UserManager must return a user here.
     */
    @OnClick(R.id.coupon_profit_explain)
    public void profitExplain() {
        final UserInfo userInfo = UserManager.getUserInfo();
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView contentTv = (TextView) view.findViewById(R.id.profit_explain_content_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.profit_explain_title_tv);
        // This is the button inside the inflated dialog view, not the activity's share_tv.
        TextView shareTv = (TextView) view.findViewById(R.id.share_tv);

        if ("0".equals(userInfo.getLevel())) {
            // The commission comes from the detail if loaded, else from the intent item, else the
            // format gets an empty string.
            contentTv.setText(String.format(getString(R.string.buyer_profit_means), goodsDetail != null ? goodsDetail.getCommission() : goods != null ? goods.getCommission() : ""));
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
        view.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level "0" opens the invite screen and leaves the dialog open. Other levels open
                // the upgrade page in a web view, with the level as a query value and sharing
                // enabled, then dismiss the dialog.
                if ("0".equals(userInfo.getLevel())) {
                    openActivity(ShareAppActivity1.class);
                } else {
                    Intent intent = new Intent(JDGoodsDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://api.mall.example/Touch/upgrade?level=" + UserManager.getUserInfo().getLevel());
                    intent.putExtra("showShare", true);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });

        dialog.setView(view);
        dialog.show();
    }

    @OnClick(R.id.details_load_rl)
    public void details() {
        // Builds the event properties for the c.b call below.
        HashMap<String, String> pros = new HashMap<>();
        pros.put("type", "jingdong_detail");
        c.b(this, "item_detail_more", pros);
        // Opens the mobile product page built from the detail's num_iid. Without the detail,
        // nothing opens but the detail request is started.
        if (getGoodsDetail() != null) {
            Intent intent = new Intent(JDGoodsDetailsActivity.this, GoodsDetailsWebViewActivity.class);
            intent.putExtra("url", "https://item.m.jd.com/product/" + getGoodsDetail().getNum_iid() + ".html");
            startActivity(intent);
        }
    }

    @OnClick(R.id.no_coupon_buy_tv)
    public void buyNoCoupon() {
        buy();
    }

    @OnClick(R.id.goods_details_buy)
    public void buyForCoupon() {
        buy();
    }

    /**
     * The progress dialog is dismissed in onResume, when the user comes back to this screen, or at
     * once when no handoff runs. The
     * shop type comes from the intent item first, then from the detail. The JD handoff runs only
     * for type "JD" with the detail loaded, since the buy url comes from the detail.
     */
    private void buy() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在前往京东...");
        progressDialog.show();
        HashMap<String, String> pros = new HashMap<>();
        pros.put("type", "buy");
        c.b(this, "item_detail_action", pros);
        // shopType stays "" when neither the intent item nor the detail is available, which routes
        // buy() to the dismiss branch.
        String shopType = "";

        if (goods != null) {
            shopType = goods.getShop_type();
        } else if (getGoodsDetail() != null) {
            shopType = goodsDetail.getShop_type();
        }
        if (getGoodsDetail() != null && "JD".equals(shopType)) {

            final OpenAppAction openAppAction = new OpenAppAction() {
                @Override
                public void onStatus(final int status, String s) {
                    Logger.e("status == " + status);
                    // Status 3: the page is opened as wap instead of the JD app
                    if (status == 3) {
                        Intent intent = new Intent(JDGoodsDetailsActivity.this, GoodsDetailsWebViewActivity.class);
                        intent.putExtra("url", goodsDetail.getBuy_url());
                        startActivity(intent);
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 3 || status == 4 || status == 2 || status == 0) {
                            } else if (status == -1100) {
                            }
                        }
                    });
                }
            };

            // The buy url comes from the detail. The listener reports the handoff's status codes;
            // the progress dialog is left for onResume to close.
            KeplerApiManager.getWebViewService().openAppWebViewPage(this, goodsDetail.getBuy_url(), attachParameter, openAppAction);
        } else {
            // No other screen opens on this path, so onResume would not run and the dialog is
            // dismissed here.
            progressDialog.dismiss();
        }
    }

    /**
     * Builds one ImageView per url, each decoded at half the screen width square in RGB_565 (2
     * bytes per pixel). For W = 1080, images load at 540x540 and FIT_XY stretches them over the
     * pager, which is set to W high.
     */
    private void initBanner(ArrayList<String> images) {
        int imageSize = (int) (getDisplayMetrics().widthPixels * 0.5);
        ArrayList<View> imageViews = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView view2 = new ImageView(this);
            view2.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(images.get(i)).resize(imageSize, imageSize).config(Bitmap.Config.RGB_565).into(view2);
            imageViews.add(view2);
        }

        ViewGroup.LayoutParams params = goods_details_vp.getLayoutParams();
        params.height = getDisplayMetrics().widthPixels;
        goods_details_vp.setLayoutParams(params);

        goods_details_vp.setAdapter(new ViewPagerAdapter(imageViews));
        // The total label counts pages; the current label shows the 1-based index on each page
        // change.
        total_count_tv.setText(String.valueOf(images.size()));
        goods_details_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_count_tv.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds only the intent item, with a single-picture banner. Nothing happens when no item was
     * passed.
     */
    private void bindGoods() {
        if (goods != null) {

            ArrayList<String> images = new ArrayList<>();
            images.add(goods.getPic_url());
            initBanner(images);

            goods_details_title.setText(buildTitleSpan(goods.getShop_type(), goods.getTitle()));
            goods_details_price.setText(goods.getCoupon_price());

            // setFlags replaces all paint flags with strike-through and anti-alias.
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_coupon_money.setText(goods.getCoupon_money());
            coupon_rl.setVisibility("0".equals(goods.getCoupon_money()) ? View.GONE : View.VISIBLE);
            goods_details_sales.setText(goods.getSale_num());
            goods_details_profit.setText("推广员奖励" + goods.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + goods.getGroup_leader_commission() + getString(R.string.yuan));
            updateProfitStyle(UserManager.getUserInfo());
            updateBuyAmount(goods.getCoupon_money(), goods.getCommission(), goods.getGroup_leader_commission());
            // The coupon row stays hidden here; only bindGoodsDetail shows it, after checking the
            // coupon end time.
            coupon_rl.setVisibility(View.GONE);
            updateProfitVisibility(goods.getCommission());
        }
    }

    /**
     * Level "5" adds the group-leader reward, "0" adds no reward, and any other level adds the
     * commission. The share amount shows the leader reward for "5" and the commission for every
     * other level, "0" included.
     */
    private void updateBuyAmount(String couponPrice, String profit, String groupLeaderProfit) {
        share_amount_tv.setText("￥" + ("5".equals(UserManager.getUserInfo().getLevel()) ? groupLeaderProfit : profit));
        if ("5".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(couponPrice, groupLeaderProfit));
        } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(couponPrice, ""));
        } else {
            buy_amount_tv.setText(buildAmountText(couponPrice, profit));
        }
    }

    /**
     * Joins coupon and reward as price strings. Coupon "10" and profit "2.5" give "￥10+￥2.5";
     * coupon "0" and profit "2" give "￥2"; coupon "10" and profit "" give "￥10". When both are
     * missing, it returns the fixed fallback label and hides the tip text, which nothing here
     * shows again.
     */
    private String buildAmountText(String couponPrice, String profit) {
        String amount;
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(couponPrice) && !"0".equals(couponPrice)) {
            builder.append("￥" + couponPrice);
            if (!TextUtils.isEmpty(profit)) {
                builder.append("+");
            }
        }
        if (!TextUtils.isEmpty(profit)) {
            builder.append("￥");
            builder.append(profit);
        }
        if (builder.toString().length() == 0) {
            buy_tip_text_tv.setVisibility(View.GONE);
            amount = "原价购买";
        } else {
            amount = builder.toString();
        }
        return amount;
    }

    /**
     * Level "0" gets an outlined promoter label and a hidden leader label. Level "5" gets a filled
     * leader label and an outlined promoter label. Any other level gets the reverse: promoter
     * filled and leader outlined. The tip text changes with the level.
     */
    private void updateProfitStyle(UserInfo userInfo) {
        String text;
        if ("0".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);

            text = "成为推广员，自购或分享，均可获得推广员奖励呦。";
        } else if ("5".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            goods_details_leader_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);

            text = "团队成员越多，赚的越多！";
        } else {
            goods_details_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);
            goods_details_leader_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            text = "推广员升级为团长，不仅获得团长奖励，还有更多收益呦。";
        }
        profit_tips_tv.setText(text);
        goods_details_leader_profit.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the coupon row. It runs when the countdown reaches zero and when bindGoodsDetail
     * leaves the row hidden, and it returns early when neither the detail nor the item exists.
     */
    private void refreshCouponState() {

        if (coupon_rl.getVisibility() == View.VISIBLE) {
            coupon_rl.setVisibility(View.GONE);
        }

        UserManager.getUserInfo();
        String price1;

        if (goodsDetail != null) {
            price1 = goodsDetail.getCommission();
            goodsDetail.getGroup_leader_commission();
        } else {
            if (goods == null) {
                return;
            }
            price1 = goods.getCommission();
            goods.getGroup_leader_commission();
        }

        if (!TextUtils.isEmpty(price1) && "0".equals(price1)) {

        }
    }

    // Prefixes the title with the icon of the shop platform
    private SpannableStringBuilder buildTitleSpan(String shopType, String title) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if ("B".equals(shopType)) {
            // The first space is covered by the icon span over index 0 to 1; the second keeps a
            // gap before the title.
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            TagImageSpan span = new TagImageSpan(this, R.mipmap.ic_from_tmall);
            ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if ("C".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            TagImageSpan span = new TagImageSpan(this, R.mipmap.ic_from_tb);
            ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("JD".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            TagImageSpan span = new TagImageSpan(this, R.mipmap.ic_from_jd);
            ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("PDD".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            TagImageSpan span = new TagImageSpan(this, R.mipmap.ic_from_pdd);
            ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // An unknown or null shop type shows the title with no icon.
            ssb.append(title);
        }
        return ssb;
    }

    private void updateProfitVisibility(String profit) {
        // Only an empty value or the exact string "0" hides the reward row. "0.00", for example,
        // still shows it.
        if (TextUtils.isEmpty(profit) || "0".equals(profit)) {
            profit_rl.setVisibility(View.GONE);
        } else {
            profit_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds every visible field from the server detail, then sets the coupon row and countdown,
     * the buy amounts and the buyer notices. getSmall_images must be non-null for addAll, and
     * getShop_type must be non-null for the string switch.
     */
    private void bindGoodsDetail() {
        if (goodsDetail != null) {
            UserInfo userInfo = UserManager.getUserInfo();

            ArrayList<String> smallImages = new ArrayList<>();
            // The main picture, when present, comes first in the banner, followed by the small
            // images.
            if (!TextUtils.isEmpty(goodsDetail.getPic_url())) {
                smallImages.add(goodsDetail.getPic_url());
            }
            Logger.e("goodsDetails.getPic_url() == " + goodsDetail.getPic_url());

            smallImages.addAll(goodsDetail.getSmall_images());
            initBanner(smallImages);

            intro_tv.setText(goodsDetail.getIntro());
            String name = "";
            switch (goodsDetail.getShop_type()) {
                case "B":
                    name = "天猫";
                    break;
                case "C":
                    name = "淘宝";
                    break;
                case "JD":
                    name = "京东";
                    break;
                case "PDD":
                    name = "拼团";
                    break;
                default:
                    name = "原";
            }
            // The label names the shop platform for the known types, and a generic word otherwise.
            goods_details_old_price.setText(name + "价 ￥" + goodsDetail.getPrice());
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_coupon_money.setText(goodsDetail.getCoupon_money());
            goods_details_title.setText(buildTitleSpan(goodsDetail.getShop_type(), goodsDetail.getTitle()));

            goods_details_price.setText(goodsDetail.getCoupon_price());

            goods_details_profit.setText("推广员奖励" + goodsDetail.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + goodsDetail.getGroup_leader_commission() + getString(R.string.yuan));
            updateProfitVisibility(goodsDetail.getCommission());
            updateProfitStyle(userInfo);

            end_tips_tv.setVisibility(View.VISIBLE);
            long endTime = DateUtils.toMillis(goodsDetail.getCoupon_end_time());

            long l = endTime - System.currentTimeMillis();
            Logger.e("endTime == " + DateUtils.format(goodsDetail.getCoupon_end_time(), "yyyy-MM-dd HH:mm:ss"));
            // The coupon row shows only while the coupon end time is still ahead and the coupon
            // money is not "0". The remaining time l is in milliseconds.
            if (l > 0 && !"0".equals(goodsDetail.getCoupon_money())) {
                coupon_rl.setVisibility(View.VISIBLE);
                // A coupon ending soon gets a live countdown from l; a later one shows only its
                // end date.
                if (DateUtils.isEndingSoon(goodsDetail.getCoupon_end_time())) {
                    startCountDown(l);
                    end_tips_tv.setText("距优惠结束剩");
                } else {
                    end_tips_tv.setText("有效期至");
                    end_time_tv.setText(DateUtils.format(goodsDetail.getCoupon_end_time(), "yyyy-MM-dd"));
                }
            } else {
                coupon_rl.setVisibility(View.GONE);
            }
            updateBuyAmount(goodsDetail.getCoupon_money(), goodsDetail.getCommission(), goodsDetail.getGroup_leader_commission());
            // With no coupon the state is refreshed; with one, the no-coupon buy button is hidden
            // so only the coupon buy remains.
            if (coupon_rl.getVisibility() == View.GONE) {
                refreshCouponState();
            } else {
                no_coupon_buy_tv.setVisibility(View.GONE);
            }
            showBuyerNotices(goodsDetail.getLately_buy_users());
        }

    }

    /**
     * Inflates one row per recent buyer, showing the avatar or a default background and the
     * nickname, and flips through them every 5 s. Rows are appended to the flipper, so a second
     * call adds to any rows already there. A null or empty list hides the flipper.
     */
    private void showBuyerNotices(ArrayList<BuyerNotice> notices) {
        Logger.e("listlist == " + (notices == null ? 0 : notices.size()));
        if (notices != null && notices.size() != 0) {
            notice_vf.setVisibility(View.VISIBLE);
            int size = notices.size();
            for (int i = 0; i < size; i++) {
                BuyerNotice notice = notices.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.view_notice, null);
                RoundedImageView avatarRiv = (RoundedImageView) view.findViewById(R.id.user_avatar_riv);
                TextView contentTv = (TextView) view.findViewById(R.id.content_text_tv);
                if (!TextUtils.isEmpty(notice.getAvatar())) {
                    ImageLoader.getInstance().load(notice.getAvatar()).into(avatarRiv);
                } else {
                    avatarRiv.setBackgroundResource(R.mipmap.img_avatar_default);
                }
                contentTv.setText(notice.getNickname() + "刚刚领券购买了这个商品");
                notice_vf.addView(view);
            }
            notice_vf.setAutoStart(true);
            notice_vf.setFlipInterval(5000);
            notice_vf.startFlipping();
            notice_vf.setOutAnimation(JDGoodsDetailsActivity.this, R.anim.out);
            notice_vf.setInAnimation(JDGoodsDetailsActivity.this, R.anim.in);

            notice_vf.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                }
            });

        } else {
            notice_vf.setVisibility(View.GONE);
        }
    }

    /**
     * "content" opens the share screen with the detail and closes the popup; without the detail,
     * the popup stays open. "cancel" closes it, and other tags are ignored.
     */
    private final ItemClickListener shareListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object o, int position, String tag) {
            switch (tag) {
                case "content":
                    if (getGoodsDetail() != null) {
                        Intent intent = new Intent(JDGoodsDetailsActivity.this, ShareActivity.class);
                        intent.putExtra("data", JDGoodsDetailsActivity.this.goodsDetail);
                        startActivity(intent);
                        sharePopup.dismiss();
                    }
                    break;
                case "cancel":
                    sharePopup.dismiss();
                    break;
            }
        }

    };

    /**
     * The popup opens only once the detail exists; otherwise the detail request is started and
     * nothing shows. The shade view dims the page until dismissListener hides it.
     */
    private void showSharePopup() {
        HashMap<String, String> pros = new HashMap<>();
        pros.put("type", "share");
        c.b(this, "item_detail_action", pros);
        if (getGoodsDetail() != null) {
            sharePopup = new ShareDialog(this, shareListener);
            sharePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            sharePopup.setOnDismissListener(dismissListener);
            // Anchored to the first child of the content root, at the top and centered
            // horizontally.
            sharePopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            shade_v.setVisibility(View.VISIBLE);
        }
    }

    private final PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            shade_v.setVisibility(View.GONE);
        }
    };

    // Shows the description images in the web view as a plain html page
    private void loadDescHtml(ArrayList<String> imgList) {
        goods_details_load_tv.setText("商品详情");
        StringBuilder data = new StringBuilder();
        data.append("<!DOCTYPE html>\n<html>\n<head>\n");
        data.append("<meta charset=\"UTF-8\"> ");
        data.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />");
        data.append("</head>\n");
        data.append("<body>\n");
        data.append("<div>\n");
        // Each url becomes a full-width block image with no padding or margin, so the images stack
        // without gaps.
        for (int j = 0; j < imgList.size(); j++) {
            data.append("<img style='width:100%;padding:0;margin:0;display:block' src=\"");
            data.append(imgList.get(j));
            data.append("\"");
            data.append(" alt=\"\" />\n");
        }
        data.append("</div>\n").append("</body>\n").append("</html>");

        image_wv.loadData(data.toString(), "text/html", "UTF-8");

        // descState turns 1 only 1.5 s after loadData, which holds back the similar-goods load
        // from the tab and scroll until the page has had time to lay out.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                descState = 1;
                super.handleMessage(msg);
            }
        }.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Hides the web area, relabels the section, and starts the similar-goods request directly
     * instead of waiting for the recommend tab.
     */
    private void showDescFallback() {
        details_web_rl.setVisibility(View.GONE);
        goods_details_load_tv.setText("商品描述");
        loadSimilarGoods();
    }

    /**
     * detailLoading is set before the request so getGoodsDetail will not duplicate it. queryParams
     * is null unless the activity was opened from a link.
     */
    private void loadGoodsDetail() {
        detailLoading = true;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoaded((ApiResponse) o);
            }

            // Stores the detail, saves a copy to history, rebinds the page, then takes the
            // description from the detail's own images or requests it separately. data.getData()
            // must be non-null here.
            public void onLoaded(ApiResponse<GoodsDetail2> data) {
                goodsDetail = data.getData();
                detailLoading = false;
                convertToGoods(goodsDetail);
                bindGoodsDetail();

                if (goodsDetail.getDesc_images() == null || goodsDetail.getDesc_images().isEmpty()) {
                    loadDescImages();
                } else {
                    loadDescHtml(goodsDetail.getDesc_images());

                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Any failure closes the page, so detailLoading never needs resetting on this
                // path.
                showToast("商品已下线");
                finish();
            }
        }, new TypeToken<ApiResponse<GoodsDetail2>>() {
        }.getType(), null, false)
                .fetchGoodsDetail(getToken(), goodsId, sourceType, queryParams);
    }

    private void loadDescImages() {

        // State 2 blocks the scroll and tab paths from loading similar goods while this request
        // runs.
        descState = 2;

        HashMap<String, String> pros = new HashMap<>();
        pros.put("type", "desc");
        c.b(this, "item_detail_more", pros);

        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoaded((ApiResponse) o);
            }

            public void onLoaded(ApiResponse<GoodsDescription> data) {
                // An empty image list goes to the fallback, which leaves descState at 2 but loads
                // similar goods itself.
                if (data.getData().getImg_data() == null || data.getData().getImg_data().isEmpty()) {
                    showDescFallback();
                } else {
                    loadDescHtml(data.getData().getImg_data());

                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // Failure resets descState to 1 before the fallback.
                descState = 1;
                showDescFallback();
            }
        }, new TypeToken<ApiResponse<GoodsDescription>>() {
        }.getType(), null, false)
                .getGoodsDescription(getToken(), goodsId);
    }

    private void loadSimilarGoods() {

        // The title refines the similar-goods query. It is "" when the detail is missing, and
        // getGoodsDetail then starts the detail request.
        String title = "";
        if (getGoodsDetail() != null) {
            title = goodsDetail.getTitle();
        }
        HashMap<String, String> pros = new HashMap<>();
        pros.put("type", "similar");
        c.b(this, "item_detail_more", pros);

        similarLoading = true;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoaded((ApiResponse) o);
            }

            public void onLoaded(ApiResponse<ArrayList<GoodsItem>> data) {
                similar_tv.setVisibility(View.VISIBLE);

                // A null or empty list replaces the title with a no-results label; the adapter
                // below still receives whatever came back.
                if (data.getData() != null && data.getData().size() > 0) {
                    Logger.e("recommend_rv.getTop() == " + recommend_rv.getTop() + " &" + header_rl.getHeight());

                } else {
                    similar_tv.setText("暂无相似推荐");
                }

                recommendAdapter.setData(data.getData(), false);

                // After a recommend tab click, the scroll is repeated 200 ms later so it uses the
                // grid's new height.
                if (needLocateRecommend) {
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            super.handleMessage(msg);
                            scrollToRecommend();
                        }
                    }.sendEmptyMessageDelayed(1, 200);
                }
                Logger.e("recommend_rv.getTop()1 == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
            }

            @Override
            public void onFailure(String msg, Throwable e) {

                // Clearing the flag lets a later selectTab(2) retry the request.
                similarLoading = false;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), null, false)
                .fetchSimilarGoods(getToken(), goodsId, title);
    }

    private void saveGoods(GoodsItem goods) {
        UserManager.saveGoods(goods);
    }

    /**
     * Copies the listed fields into a new GoodsItem and saves it through UserManager. The local
     * variable shadows the goods field, so the intent item is not replaced.
     */
    private void convertToGoods(GoodsDetail2 data) {
        GoodsItem goods = new GoodsItem();
        goods.setTitle(data.getTitle());
        goods.setCoupon_end_time(data.getCoupon_end_time());
        goods.setCommission(data.getCommission());
        goods.setCommission_rate(data.getCommission_rate());
        goods.setCoupon_price(data.getCoupon_price());
        goods.setCoupon_money(data.getCoupon_money());
        goods.setGroup_leader_commission(data.getGroup_leader_commission());
        goods.setId(data.getId());
        goods.setSale_num(data.getSale_num());
        goods.setShop_type(data.getShop_type());
        goods.setNum_iid(data.getNum_iid());
        goods.setPic_url(data.getPic_url());
        goods.setPrice(data.getPrice());
        saveGoods(goods);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the buy progress dialog when the user returns from the handoff. It is null until
        // the first buy.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // The field is cleared so onStart can tell the countdown needs restarting.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the countdown that onStop cancelled, measured again from the coupon end time.
        if (timer == null && countDownTime > 0 && goodsDetail != null) {
            startCountDown(DateUtils.toMillis(goodsDetail.getCoupon_end_time()) - System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the button backgrounds to their resting color, then swaps in the oval menu
        // drawable.
        backBackground.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        moreBackground.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        back_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        more_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        // Drops queued countdown updates so none reach the destroyed views.
        handler.removeCallbacksAndMessages(null);

        if (cachedBitmap != null && cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
    }
}
