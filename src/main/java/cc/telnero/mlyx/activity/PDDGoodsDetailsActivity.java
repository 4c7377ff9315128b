/*
 * Shows one product's detail page. It first paints whatever list item arrived in the intent, then
 * requests the full detail and repaints the banner, prices, coupon, commission badges and buyer
 * notices from it. It also loads similar goods the first time the user scrolls past 100 px or
 * opens the recommend tab. One scroll listener fades the floating header, toggles the back-to-top
 * button and picks which of three tabs selectTab highlights. goodsDetail is the shared state:
 * getGoodsDetail starts a new request while it is null, so the share, buy and details actions
 * return early until the response lands. A Timer-driven coupon countdown posts messages to
 * GoodsHandler, and onStop and onStart stop and restart it.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.BuyerNotice;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.UserInfo;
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

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PDDGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.goods_details_title)
    TextView goods_details_title;
    @BindView(R.id.details_web_rl)
    RelativeLayout details_web_rl;
    @BindView(R.id.tool_bar_rl)
    RelativeLayout tool_bar_rl;
    @BindView(R.id.similar_tv)
    TextView similar_tv;

    //加载提示
    @BindView(R.id.goods_details_load_tv)
    TextView goods_details_load_tv;
    @BindView(R.id.image_wv)
    WebView image_wv;

    @BindView(R.id.intro_tv)
    TextView intro_tv;

    //绘制商品信息
    @BindView(R.id.goods_details_price)
    PriceFontTextView goods_details_price;
    @BindView(R.id.goods_details_old_price)
    TextView goods_details_old_price;
    @BindView(R.id.coupon_rl)
    RelativeLayout coupon_rl;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.end_tips_tv)
    TextView end_tips_tv;
    @BindView(R.id.sale_tv)
    TextView sale_tv;

    @BindView(R.id.goods_details_sales)
    TextView goods_details_sales;

    @BindView(R.id.buy_tip_text_tv)
    TextView buy_tip_text_tv;
    @BindView(R.id.space_iv)
    ImageView space_iv;

    @BindView(R.id.buy_amount_tv)
    TextView buy_amount_tv;

    @BindView(R.id.share_tv)
    TextView share_tv;
    @BindView(R.id.share_amount_tv)
    TextView share_amount_tv;
    @BindView(R.id.share_v)
    View share_v;

    @BindView(R.id.goods_details_leader_profit)
    TextView goods_details_leader_profit;
    @BindView(R.id.goods_details_profit)
    TextView goods_details_profit;

    @BindView(R.id.no_coupon_buy_tv)
    TextView no_coupon_buy_tv;
    @BindView(R.id.goods_details_coupon_money)
    TextView goods_details_coupon_money;

    @BindView(R.id.recommend_rv)
    RecyclerView recommend_rv;

    @BindView(R.id.goods_details_vp)
    ViewPager goods_details_vp;
    @BindView(R.id.menu_rl)
    RelativeLayout menu_rl;

    @BindView(R.id.goods_details_share)
    LinearLayout goods_details_share;
    @BindView(R.id.goods_details_buy)
    LinearLayout goods_details_buy;
    @BindView(R.id.goods_details_tv)
    TextView goods_details_tv;

    @BindView(R.id.more_iv)
    ImageView more_iv;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.total_count_tv)
    TextView total_count_tv;
    @BindView(R.id.current_count_tv)
    TextView current_count_tv;

    @BindView(R.id.header_rl)
    RelativeLayout header_rl;

    @BindView(R.id.recommend_v)
    View recommend_v;

    @BindView(R.id.recommend_tv)
    TextView recommend_tv;
    @BindView(R.id.details_v)
    View details_v;
    @BindView(R.id.details_tv)
    TextView details_tv;
    @BindView(R.id.details_space_v)
    View details_space_v;
    @BindView(R.id.goods_v)
    View goods_v;
    @BindView(R.id.goods_tv)
    TextView goods_tv;

    @BindView(R.id.shade_v)
    View shade_v;

    @BindView(R.id.notice_vf)
    ViewFlipper notice_vf;
    /**
     * Message code that GoodsHandler answers by hiding the buyer-notice flipper; its value only
     * has to differ from CHECK_TIME_OUT and TREAT_OVER, which share the same switch.
     */
    private final static int SHOW_NOTICE = 4;

    @BindView(R.id.profit_tips_tv)
    TextView profit_tips_tv;

    private ProgressDialog progressDialog;

    /**
     * Read from the "id" extra, then replaced by the URI's num_iid parameter when the activity is
     * opened through a URI; both the detail and the similar-goods requests send it.
     */
    private String numId;
    /**
     * Falls back to defaultType in init when the extra is missing or empty, so the detail request
     * always carries a type.
     */
    private String type;
    /**
     * Stays null unless the activity was started with a URI; it then holds every query parameter
     * and is forwarded unchanged to fetchGoodsDetail.
     */
    private HashMap<String, String> queryParams;
    /**
     * Null until the detail request succeeds; getGoodsDetail, buy, profitExplain and
     * refreshCommission all branch on it.
     */
    private GoodsDetail2 goodsDetail;
    /**
     * List item passed as the "data" extra; it lets the page paint before the detail arrives and
     * supplies the commission while goodsDetail is still null.
     */
    private GoodsItem goods;
    private Bitmap thumbBitmap;
    /**
     * Starts with no data; loadSimilarGoods fills it through setData.
     */
    private GoodsAdapter5 recommendAdapter;

    @BindView(R.id.return_top_iv)
    ImageView return_top_iv;
    @BindView(R.id.scroll_nsv)
    NestedScrollView scroll_nsv;

    @BindView(R.id.profit_rl)
    RelativeLayout profit_rl;
    private ImmersionBar immersionBar;
    /**
     * The back and more buttons' background shapes, recolored in place by the scroll listener and
     * reset in onDestroy.
     */
    private GradientDrawable backDrawable;
    private GradientDrawable moreDrawable;
    @BindView(R.id.sale_num_ll)
    LinearLayout sale_num_ll;
    private ShareDialog shareDialog;

    private final String defaultType = "pinduoduo";
    /**
     * Replaced by each startCutDown call and nulled in onStop, which is how onStart tells that the
     * countdown was stopped.
     */
    private Timer cutDownTimer;
    /**
     * Remaining coupon time in milliseconds. The timer thread writes it and GoodsHandler reads it
     * on the main thread to format the countdown text.
     */
    private long cutDownTime;
    /**
     * Starts at -1, so the first selectTab call, whatever its index, always passes the same-tab
     * guard and paints the tab row.
     */
    private int scrollPosition = -1;
    /**
     * Set before the similar-goods request is sent and cleared again on failure, so scroll events
     * don't send duplicate requests but a failed load can be retried.
     */
    private boolean similarLoaded = false;
    /**
     * Only 1 is assigned here. The scroll listener's switch to the recommend tab and selectTab's
     * lazy load both require it to be 1.
     */
    private int recommendState =1;
    /**
     * Set only from the detail request's failure callback, when its message is exactly "fail".
     */
    private boolean offShelf = false;
    /**
     * Both codes come from the countdown TimerTask: CHECK_TIME_OUT per tick, TREAT_OVER once when
     * the time runs out.
     */
    private final static int CHECK_TIME_OUT = 2;
    private final static int TREAT_OVER = 3;

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage may touch views.
     */
    private final GoodsHandler handler = new GoodsHandler(this);

    /**
     * Static, holding the activity only through a WeakReference, so messages still queued from the
     * timer thread don't keep a finished activity reachable.
     */
    private static class GoodsHandler extends Handler {

        private final WeakReference<PDDGoodsDetailsActivity> activityRef;

        public GoodsHandler(PDDGoodsDetailsActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PDDGoodsDetailsActivity activity = activityRef.get();
            switch (msg.what) {
                case CHECK_TIME_OUT:
                    // Renders the latest remaining milliseconds. The text lags by however many
                    // ticks ran between posting and handling, since cutDownTime is read at
                    // handling time.
                    activity.end_time_tv.setText(DateUtils.formatCountdown(activity.cutDownTime));
                    Logger.e("cutDownTime end == " + activity.cutDownTime);
                    break;
                case TREAT_OVER:
                    // Countdown finished: clears the time and its caption, then lets
                    // refreshCommission hide the coupon row.
                    activity.end_time_tv.setText("");
                    activity.end_tips_tv.setText("");
                    activity.refreshCommission();
                    break;
                case SHOW_NOTICE:
                    activity.notice_vf.setVisibility(View.GONE);
                    break;
            }
        }
    }


    //优惠券倒计时，每毫秒递减一次
    private void startCutDown(long time) {
        // Cancels any earlier timer first, so only one task decrements the shared cutDownTime.
        if (cutDownTimer != null) {
            cutDownTimer.cancel();
        }
        cutDownTimer = new Timer();
        cutDownTime = time;
        // Delay 0 and period 1 ms, so each run takes one millisecond off. For example, a start
        // value of 90000 reaches 0 after about 90000 runs, at which point TREAT_OVER is posted.
        cutDownTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                cutDownTime--;
                Logger.e("cutDownTime start == " + cutDownTime);
                if (cutDownTime <= 0) {
                    // cancel() here stops this TimerTask from running again, so TREAT_OVER is
                    // posted only once per countdown.
                    cancel();
                    handler.sendEmptyMessage(TREAT_OVER);
                } else {
                    handler.sendEmptyMessage(CHECK_TIME_OUT);
                }
            }
        }, 0, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind resolves every @BindView
        // field against it.
        setContentView(R.layout.activity_goods_details);
        init();
    }

    private void init() {
        // Must run before the lines below read back_iv and more_iv, which are null until bound.
        ButterKnife.bind(this);
        c.A(this,"item_detail");
        immersionBar = ImmersionBar.k(this);
        immersionBar.V(true);
        immersionBar.aH(R.color.colorPrimaryDark).X(false).init();
        // The casts require both buttons' backgrounds to be GradientDrawable shapes. These same
        // instances are recolored on scroll and reset in onDestroy.
        backDrawable = ((GradientDrawable) back_iv.getBackground());
        moreDrawable = ((GradientDrawable) more_iv.getBackground());

        numId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Serializable serializableExtra1 = getIntent().getSerializableExtra("data");
        if (serializableExtra1 != null) {
            goods = (GoodsItem) serializableExtra1;
        }
        // A URI launch overrides the extras. For example, "?num_iid=123&x=y" gives numId "123" and
        // queryParams {num_iid=123, x=y}. If num_iid is absent, numId becomes null even when an
        // "id" extra was set.
        Uri data = getIntent().getData();
        if (data != null) {
            // Copies the name set into a list so the loop can index it; each name's first value is
            // stored.
            List<String> queryParameterNames = new ArrayList<>(data.getQueryParameterNames());
            queryParams = new HashMap<>();
            for (int i = 0; i < queryParameterNames.size(); i++) {
                queryParams.put(queryParameterNames.get(i), data.getQueryParameter(queryParameterNames.get(i)));
            }
            numId = data.getQueryParameter("num_iid");
        }
        type = TextUtils.isEmpty(type) ? defaultType : type;

        setScrollListener();
        // Two-column grid. Nested scrolling is turned off so flings go through the outer
        // NestedScrollView, whose scroll position the tab logic measures against
        // recommend_rv.getTop().
        recommend_rv.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new GoodsAdapter5(this, null, null);
        recommend_rv.setAdapter(recommendAdapter);
        recommend_rv.setNestedScrollingEnabled(false);
        // A square as wide as the screen, matching the banner height that setupBanner sets.
        space_iv.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels));

        goods_details_tv.setText("去拼多多查看，记得返回先领券再下单奥");
        intro_tv.setVisibility(View.VISIBLE);
        details_web_rl.setVisibility(View.GONE);
        goods_details_load_tv.setText("商品描述");

        // Paints from the intent's list item first so the page isn't blank, then the detail
        // request repaints everything when it answers.
        fillGoodsInfo();
        loadGoodsDetail();
    }

    private void setScrollListener() {
        scroll_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("scrollY == " + scrollY + "& details_rv == " + details_web_rl.getTop() + " & " + header_rl.getHeight()
                        + " & " + header_rl.getBottom());
                // The buyer-notice flipper disappears for good after the first 50 px of scrolling;
                // nothing in the listener shows it again.
                if (scrollY > 50 && notice_vf.getVisibility() == View.VISIBLE) {
                    notice_vf.setVisibility(View.GONE);
                }
                // With a 1080 px wide screen, the back-to-top button appears after 1620 px of
                // scrolling and hides again below that.
                if (scrollY > getDisplayMetrics().widthPixels * 1.5) {
                    if (return_top_iv.getVisibility() == View.GONE) {
                        return_top_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (return_top_iv.getVisibility() == View.VISIBLE) {
                        return_top_iv.setVisibility(View.GONE);
                    }
                }
                // Lazy load of similar goods. similarLoaded stays true while the request is in
                // flight, so later scroll events skip it.
                if (scrollY > 100 && !similarLoaded) {
                    loadSimilarGoods();
                }
                // Header opacity runs from 0 at 0.6 × width to 1 at the full width. With 1080 px:
                // scrollY 648 → 0, 864 → 0.5, 1080 → 1, and it keeps rising past 1 beyond that.
                float aplha = (float) ((scrollY - getDisplayMetrics().widthPixels * 0.6) / (getDisplayMetrics().widthPixels * 0.4));
                Logger.e("alphaalphaalpha == " + aplha);

                // The round buttons reach full opacity at 600 px and are only recolored above 0.2,
                // i.e. past 120 px, so scrolling back up leaves the last color set above that
                // point.
                float backAlpha = scrollY / 600f;
                if (backAlpha > 0.2) {
                    backDrawable.setColor(QrCodeUtils.alphaColor(backAlpha, getResources().getColor(R.color.black_a75)));
                    moreDrawable.setColor(QrCodeUtils.alphaColor(backAlpha, getResources().getColor(android.R.color.black)));
                }
                // Below 0.1, which is 0.64 × width (about 691 px on a 1080 px screen), the header
                // is fully transparent.
                if (aplha > 0.1) {
                    int alphaColor = QrCodeUtils.alphaColor(aplha, getResources().getColor(R.color.white));
                    header_rl.setBackgroundColor(alphaColor);
                    Logger.e("colorcolorcolor == " + alphaColor);
                } else {
                    header_rl.setBackgroundResource(R.color.transparent);
                }

                // Past 0.6 × width (648 px on a 1080 px screen) the floating header with tabs
                // replaces the toolbar and the details tab is chosen.
                if (scrollY > getDisplayMetrics().widthPixels - getDisplayMetrics().widthPixels * 0.4) {

                    // Once the details area reaches the header's bottom edge, a solid white
                    // background overrides the alpha color set above.
                    if (scrollY > details_web_rl.getTop() - header_rl.getHeight()) {
                        header_rl.setBackgroundResource(R.color.white);
                    }
                    header_rl.setVisibility(View.VISIBLE);
                    tool_bar_rl.setVisibility(View.GONE);
                    selectTab(1);

                    // When the viewport's bottom edge passes the top of the recommend list, the
                    // recommend tab wins. selectTab(1) runs first on every such event, so both
                    // calls pass the same-tab guard and repaint.
                    if (getDisplayMetrics().heightPixels + scrollY > recommend_rv.getTop() && recommendState == 1) {
                        selectTab(2);
                    }

                } else if (getDisplayMetrics().heightPixels + scrollY + 50 > recommend_rv.getTop()) {
                    if (recommendState == 0) {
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
        });

        // Any touch on the menu overlay hides it. Returning false leaves the event unconsumed, so
        // the view's own touch handling still runs.
        menu_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menu_rl.setVisibility(View.GONE);
                return false;
            }
        });
    }

    private GoodsDetail2 getGoodsDetail() {
        // Returns null while the detail is missing and starts another request. Callers must treat
        // null as "not loaded yet" and stop, and every such call before the response sends one
        // more request.
        if (goodsDetail == null) {
            loadGoodsDetail();
            return null;
        }
        return goodsDetail;
    }

    private void scrollToRecommend() {
        // Subtracts the floating header and the similar-goods heading so the first recommended
        // item lands just below the header.
        scroll_nsv.smoothScrollTo(0, recommend_rv.getTop() - header_rl.getHeight() - similar_tv.getHeight());
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.goods_details_share)
    public void share() {
        showShareDialog();
    }

    @OnClick(R.id.return_top_iv)
    public void returnTop() {
        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.back1_iv)
    public void back1() {
        finish();
    }

    @OnClick(R.id.more_iv)
    public void moreMenu() {
        // Toggles the menu. Any state other than GONE, including INVISIBLE, is treated as shown
        // and hides it.
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.more1_iv)
    public void moreMenu1() {
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.goods_details_load_tv)
    public void detailsLoad() {
    }

    @OnClick(R.id.goods_layout)
    public void goodsLayoutClick() {
        // Sets the tab before scrolling; the scroll listener may then reselect a tab as the smooth
        // scroll passes thresholds.
        selectTab(0);
        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.details_layout)
    public void detailsLayoutClick() {
        selectTab(1);
        // Stops 10 px above the details heading, leaving room for the floating header and the
        // heading itself.
        scroll_nsv.smoothScrollTo(0, details_web_rl.getTop() - header_rl.getHeight() - details_tv.getHeight() - 10);
    }


    @OnClick(R.id.recommend_layout)
    public void recommendLayoutClick() {
        selectTab(2);
        scrollToRecommend();
    }

    @OnClick(R.id.home_ll)
    public void goHome() {
        // Opens the main screen and closes this page, so back does not return here.
        openActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.record_ll)
    public void record() {
        openActivity(LookHistoryActivity.class);
        menu_rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.share1_ll)
    public void share1() {
        showShareDialog();
        menu_rl.setVisibility(View.GONE);
    }

    private void selectTab(int i) {
        // Repeat calls with the current index return at once, which keeps the constant
        // per-scroll-event calls from restyling the tabs.
        if (i != scrollPosition) {
            scrollPosition = i;
        } else {
            return;
        }

        // Resets all three tabs to the inactive color and hides their underlines before
        // highlighting the chosen one; indexes other than 0–2 leave all of them inactive.
        goods_tv.setTextColor(Color.parseColor("#202020"));
        details_tv.setTextColor(Color.parseColor("#202020"));
        recommend_tv.setTextColor(Color.parseColor("#202020"));
        goods_v.setVisibility(View.GONE);
        details_v.setVisibility(View.GONE);
        recommend_v.setVisibility(View.GONE);
        switch (i) {
            case 0:
                goods_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                goods_v.setVisibility(View.VISIBLE);
                break;
            case 1:
                details_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                details_v.setVisibility(View.VISIBLE);
                if (recommendState == 0) {
                }
                break;
            case 2:
                recommend_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                recommend_v.setVisibility(View.VISIBLE);
                // Opening the recommend tab also triggers the similar-goods load when it hasn't
                // happened yet.
                if (!similarLoaded && recommendState == 1) {
                    loadSimilarGoods();
                }
                break;
        }

    }

    /**
     * Needs a logged-in user. Level "0" formats its text with the detail's commission, or the list
     * item's until the detail is loaded.
     */
    @OnClick(R.id.profit_tips_tv)
    public void profitExplain() {
        final UserInfo userInfo = UserManager.getUserInfo();
        // A fresh dialog is built on each tap; its title, text and button label depend on the user
        // level.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView profit_explain_content_tv = (TextView) view.findViewById(R.id.profit_explain_content_tv);
        TextView profit_explain_title_tv = (TextView) view.findViewById(R.id.profit_explain_title_tv);
        TextView tv_share = (TextView) view.findViewById(R.id.share_tv);
        // Three cases: level "0" gets the invite text, "5" the leader-reward text, and every other
        // level the upgrade text.
        if ("0".equals(userInfo.getLevel())) {
            profit_explain_content_tv.setText(String.format(getString(R.string.buyer_profit_means), goodsDetail != null ? goodsDetail.getCommission() : goods != null ? goods.getCommission() : ""));
            profit_explain_title_tv.setText("如何成为推广员？");
            tv_share.setText("去邀请");
        } else if ("5".equals(userInfo.getLevel())) {
            tv_share.setText("去看看");
            profit_explain_title_tv.setText("团长奖励");
            profit_explain_content_tv.setText(getString(R.string.group_leader_profit_means));
        } else {
            tv_share.setText("去看看");
            profit_explain_title_tv.setText("如何成为团长？");
            profit_explain_content_tv.setText(getString(R.string.normal_profit_means));
        }
        view.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level "0" opens the invite screen without dismissing the dialog. Other levels
                // open a web page with the current level as a query parameter, then dismiss it.
                if ("0".equals(userInfo.getLevel())) {//普通用户，邀请
                    openActivity(ShareAppActivity1.class);
                } else {
                    Intent intent = new Intent(PDDGoodsDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://api.shop.example/Touch/upgrade?level=" + UserManager.getUserInfo().getLevel());
                    intent.putExtra("showShare", true);
                    startActivity(intent);
                    dialog.dismiss();
                }

            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @OnClick(R.id.details_tv)
    public void details() {
        // The event is recorded before the detail check, so taps made while the detail is still
        // loading are counted too.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", "pinduoduo_detail");
        c.b(this,"item_detail_more", eventMap);
        if (getGoodsDetail() == null) {
            return;
        }
        Intent intent = new Intent(this, GoodsDetailsWebViewActivity.class);
        // The web page is addressed only by the product's num_iid.
        intent.putExtra("url", "http://mobile.yangkeduo.com/goods.html?goods_id=" + goodsDetail.getNum_iid());
        startActivity(intent);
    }

    @OnClick(R.id.no_coupon_buy_tv)
    public void buyNoCoupon() {
        buy();
    }

    @OnClick(R.id.buy_tv)
    public void buyForCoupon() {
        buy();
    }

    private void buy() {
        // One progress dialog is reused across taps. onResume dismisses it when the user comes
        // back from the external app or the web view.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在前往拼多多...");
        progressDialog.show();
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", "buy");
        c.b(this,"item_detail_action", eventMap);

        // Off-shelf goods only trigger another detail request and return, so the progress dialog
        // stays up until the next onResume.
        if (offShelf) {
            getGoodsDetail();
            return;
        }
        // The coupon price is parsed as a double and truncated toward zero, e.g. "19.9" → 19. The
        // detail's value is preferred, and nothing is recorded when neither object is present. A
        // non-numeric price makes parseDouble throw NumberFormatException.
        if (goodsDetail == null) {
            if (goods != null) {
                c.a(this,"item_buy", new HashMap(), (int) Double.parseDouble(goods.getCoupon_price()));
            }
        } else {
            c.a(this,"item_buy", new HashMap(), (int) Double.parseDouble(goodsDetail.getCoupon_price()));
        }

        Logger.e("numId == " + numId);
        // Without a token the user is sent to log in instead of buying.
        if (TextUtils.isEmpty(getToken())) {
            openActivity(LoginActivity.class);
        } else {
            if (getGoodsDetail() == null) {
                return;
            }
            // When the marketplace app is installed, the buy URL's fixed web prefix is cut off and
            // the rest is appended to the app's custom scheme, so "…/goods.html?id=1" becomes
            // scheme + "goods.html?id=1".
            if (QrCodeUtils.isAppInstalled(this, "com.xunmeng.pinduoduo")) {
                try {
                    String url = "pinduoduo://com.xunmeng.pinduoduo/" + getGoodsDetail().getBuy_url().replace("http://mobile.yangkeduo.com/", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(this, GoodsDetailsWebViewActivity.class);
                    intent.putExtra("url", getGoodsDetail().getBuy_url());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, GoodsDetailsWebViewActivity.class);
                intent.putExtra("url", getGoodsDetail().getBuy_url());
                startActivity(intent);
            }
        }
    }

    private void setupBanner(ArrayList<String> serviceInfoList) {
        // Images are decoded as squares half the screen width in RGB_565 and then shown in a pager
        // as tall as the screen is wide.
        int size = (int) (getDisplayMetrics().widthPixels * 0.5);
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < serviceInfoList.size(); i++) {
            ImageView imageView = new ImageView(this);
            ImageLoader.getInstance().load(serviceInfoList.get(i))
                    .resize(size, size)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
            views.add(imageView);
        }
        ViewGroup.LayoutParams layoutParams = goods_details_vp.getLayoutParams();
        layoutParams.height = getDisplayMetrics().widthPixels;
        goods_details_vp.setLayoutParams(layoutParams);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        goods_details_vp.setAdapter(viewPagerAdapter);
        // The total comes from the list size. current_count_tv is not reset here, so it keeps
        // whatever it showed before.
        total_count_tv.setText(serviceInfoList.size() + "");
        // Each call adds another listener to the same pager. fillGoodsInfo and fillGoodsDetail
        // both call this, so two listeners may write the same counter text.
        goods_details_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so the first page shows "1".
                current_count_tv.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fillGoodsInfo() {
        if (goods != null) {
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(goods.getPic_url());
            setupBanner(stringList);
            goods_details_title.setText(buildTitleSpan(goods.getShop_type(), goods.getTitle()));
            goods_details_price.setText(goods.getCoupon_price());
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_coupon_money.setText(goods.getCoupon_money());
            // coupon_rl always ends GONE in this method, because it is hidden again below;
            // fillGoodsDetail decides its final visibility once the coupon end time is known.
            coupon_rl.setVisibility("0".equals(goods.getCoupon_money()) ? View.GONE : View.VISIBLE);
            goods_details_sales.setText(goods.getSale_num());
            goods_details_profit.setText("推广员奖励" + goods.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + goods.getGroup_leader_commission() + getString(R.string.yuan));
            UserInfo userInfo = UserManager.getUserInfo();
            updateProfitStyle(userInfo);
            // Uses the list item's values; fillGoodsDetail later repeats this with the detail's
            // values.
            updateBuyAmount(goods.getCoupon_money(), goods.getCommission(), goods.getGroup_leader_commission());
            coupon_rl.setVisibility(View.GONE);
            updateProfitVisibility(goods.getCommission());
        }
    }

    private void updateBuyAmount(String couponMoney, String profit, String leaderProfit) {
        // Level "5" sees the leader commission as the share amount, every other level the normal
        // commission, e.g. "￥2.5".
        share_amount_tv.setText(new StringBuilder().append("￥")
                .append("5".equals(UserManager.getUserInfo().getLevel()) ? leaderProfit : profit)
                .toString());
        // Buy text per level: "5" shows coupon plus leader commission, "0" shows the coupon only,
        // and the rest show coupon plus commission.
        if ("5".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(couponMoney, leaderProfit));
        } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText(buildAmountText(couponMoney, ""));
        } else {
            buy_amount_tv.setText(buildAmountText(couponMoney, profit));
        }
    }

    private String buildAmountText(String couponMoney, String profit) {
        StringBuilder sb = new StringBuilder();
        String buyAmount;
        // A coupon of "0" or empty is skipped. For example, coupon "10" and profit "2.5" give
        // "￥10+￥2.5"; coupon "0" and profit "3" give "￥3".
        if (!TextUtils.isEmpty(couponMoney) && !"0".equals(couponMoney)) {
            sb.append(("￥" + couponMoney));
            if (!TextUtils.isEmpty(profit)) {
                sb.append("+");
            }
        }
        if (!TextUtils.isEmpty(profit)) {
            sb.append("￥");
            sb.append(profit);
        }
        // With neither part present, the tip label is hidden and a plain original-price label is
        // returned. The label is never shown again in this method, even when a later call has
        // amounts.
        if (sb.toString().length() == 0) {
            buy_tip_text_tv.setVisibility(View.GONE);
            buyAmount = "原价购买";
        } else {
            buyAmount = sb.toString();
        }
        return buyAmount;
    }

    private void updateProfitStyle(UserInfo userInfo) {
        String leaderTips = "";
        // Per level, it chooses which reward badge is filled and which is only outlined, and sets
        // the matching tip text below them.
        if ("0".equals(userInfo.getLevel())) {//普通用户，邀请
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            leaderTips = "成为推广员，自购或分享，均可获得推广员奖励呦。";
        } else if ("5".equals(userInfo.getLevel())) {//团长增加团员
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            goods_details_leader_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);
            leaderTips = "团队成员越多，赚的越多！";
        } else {//推广员去升级
            goods_details_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);
            goods_details_leader_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            leaderTips = "推广员升级为团长，不仅获得团长奖励，还有更多收益呦。";
        }

        profit_tips_tv.setText(leaderTips);
        // Users at level "0" never see the leader reward badge.
        goods_details_leader_profit.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
    }


    private void refreshCommission() {
        // Called when the countdown ends or when fillGoodsDetail finds no usable coupon. It hides
        // the coupon row, then reads the commission from the detail or, failing that, the list
        // item, returning early when neither is loaded.
        if (coupon_rl.getVisibility() == View.VISIBLE) {
            coupon_rl.setVisibility(View.GONE);
        }
        UserManager.getUserInfo();
        String commission;
        if (goodsDetail != null) {
            commission = goodsDetail.getCommission();
            goodsDetail.getGroup_leader_commission();
        } else if (goods != null) {
            commission = goods.getCommission();
            goods.getGroup_leader_commission();
        } else {
            return;
        }
        if (!TextUtils.isEmpty(commission) && "0".equals(commission)) {
        }
    }

    private SpannableStringBuilder buildTitleSpan(String shopType, String title) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The four known shop codes get two leading spaces; the icon span covers only the first,
        // and the second separates icon and title. Any other code, including null, gives the bare
        // title.
        if ("B".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            ssb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tmall), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if ("C".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            ssb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tb), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if ("JD".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            ssb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_jd), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if ("PDD".equals(shopType)) {
            ssb.append(" ");
            ssb.append(" ");
            ssb.append(title);
            ssb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_pdd), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ssb.append(title);
        }
        return ssb;
    }

    private void updateProfitVisibility(String profit) {
        // String comparison only: "0" or empty hides the reward row, while a value such as "0.00"
        // keeps it visible.
        if (TextUtils.isEmpty(profit) || "0".equals(profit)) {
            profit_rl.setVisibility(View.GONE);
        } else {
            profit_rl.setVisibility(View.VISIBLE);
        }
    }

    private void fillGoodsDetail() {
        if (this.goodsDetail != null) {
            UserInfo userInfo = UserManager.getUserInfo();
            ArrayList<String> stringList = new ArrayList<>();
            // The main picture goes first, but only when present; the small images follow in their
            // received order.
            if (!TextUtils.isEmpty(this.goodsDetail.getPic_url())){
                stringList.add(this.goodsDetail.getPic_url());
            }
            Logger.e("goodsDetails.getPic_url() == "+this.goodsDetail.getPic_url());
            stringList.addAll(goodsDetail.getSmall_images());
            setupBanner(stringList);
            intro_tv.setText(this.goodsDetail.getIntro());
            String typeName = "";
            // Picks the label put before the struck-through original price, for example "B" yields
            // the first label and unknown codes the generic one.
            switch (this.goodsDetail.getShop_type()) {
                case "B":
                    typeName = "天猫";
                    break;
                case "C":
                    typeName = "淘宝";
                    break;
                case "JD":
                    typeName = "京东";
                    break;
                case "PDD":
                    typeName = "拼团";
                    break;
                default:
                    typeName = "原";
                    break;
            }
            goods_details_old_price.setText(typeName + "价 ￥" + this.goodsDetail.getPrice());
            goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goods_details_title.setText(buildTitleSpan(this.goodsDetail.getShop_type(), this.goodsDetail.getTitle()));
            goods_details_price.setText(this.goodsDetail.getCoupon_price());
            goods_details_coupon_money.setText(this.goodsDetail.getCoupon_money());
            sale_tv.setText("已拼");
            goods_details_sales.setText(this.goodsDetail.getSale_num());
            // The sales row is hidden when the sold count is exactly "0".
            sale_num_ll.setVisibility("0".equals(this.goodsDetail.getSale_num()) ? View.GONE : View.VISIBLE);
            goods_details_profit.setText("推广员奖励" + this.goodsDetail.getCommission() + getString(R.string.yuan));
            goods_details_leader_profit.setText("团长奖励" + this.goodsDetail.getGroup_leader_commission() + getString(R.string.yuan));
            updateProfitVisibility(this.goodsDetail.getCommission());
            updateProfitStyle(userInfo);
            end_tips_tv.setVisibility(View.VISIBLE);
            // Milliseconds left on the coupon. For example, an end time 30 minutes ahead gives
            // 1800000.
            long endTime = DateUtils.toMillis(goodsDetail.getCoupon_end_time()) - System.currentTimeMillis();
            Logger.e("endTime == " + DateUtils.format(goodsDetail.getCoupon_end_time(), "yyyy-MM-dd HH:mm:ss"));
            // An expired coupon or a zero amount hides the coupon row. Otherwise either a live
            // countdown or the end date is shown, depending on DateUtils.isEndingSoon.
            if (endTime <= 0 || "0".equals(goodsDetail.getCoupon_money())) {
                coupon_rl.setVisibility(View.GONE);
            } else {
                coupon_rl.setVisibility(View.VISIBLE);
                if (DateUtils.isEndingSoon(goodsDetail.getCoupon_end_time())) {
                    startCutDown(endTime);
                    end_tips_tv.setText("距优惠结束剩");
                } else {
                    end_tips_tv.setText("有效期至");
                    end_time_tv.setText(DateUtils.format(goodsDetail.getCoupon_end_time(), "yyyy-MM-dd"));
                }
            }
            updateBuyAmount(this.goodsDetail.getCoupon_money(), this.goodsDetail.getCommission(), this.goodsDetail.getGroup_leader_commission());
            // Without a visible coupon, refreshCommission handles the row. With one, the separate
            // no-coupon buy button is hidden so only the coupon buy button remains.
            if (coupon_rl.getVisibility() == View.GONE) {
                refreshCommission();
            } else {
                no_coupon_buy_tv.setVisibility(View.GONE);
            }
            setupNotices(goodsDetail.getLately_buy_users());
        }
    }

    private void setupNotices(ArrayList<BuyerNotice> listModels) {
        Logger.e("listlist == " + (listModels == null ? 0 : listModels.size()));
        // A null or empty list hides the flipper; otherwise it gets one view per recent buyer.
        if (listModels != null && listModels.size() != 0) {
            notice_vf.setVisibility(View.VISIBLE);
            int size = listModels.size();
            for (int i = 0; i < size; i++) {
                BuyerNotice buyerNotice = listModels.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.view_notice, null);
                RoundedImageView user_avatar_riv = (RoundedImageView) view.findViewById(R.id.user_avatar_riv);
                TextView content_text_tv = (TextView) view.findViewById(R.id.content_text_tv);
                // Buyers without an avatar get the default image as the background instead of a
                // loaded picture.
                if (!TextUtils.isEmpty(buyerNotice.getAvatar())) {
                    ImageLoader.getInstance().load(buyerNotice.getAvatar()).into(user_avatar_riv);
                } else {
                    user_avatar_riv.setBackgroundResource(R.mipmap.img_avatar_default);
                }
                content_text_tv.setText(buyerNotice.getNickname() + "刚刚领券购买了这个商品");
                notice_vf.addView(view);
            }
            // Rotates every 5000 ms. Views are appended to any already in the flipper, so another
            // call for the same flipper would add the buyers again.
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
        } else {
            notice_vf.setVisibility(View.GONE);
        }
    }

    /**
     * 分享对话框
     */
    private void showShareDialog() {
        // The share event is recorded before the detail check, so it is counted even when the
        // dialog can't open yet.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", "share");
        c.b(this,"item_detail_action", eventMap);
        if (getGoodsDetail() == null) {
            return;
        }
        // A new dialog is built on each call. The shade view dims the page while it is open and
        // dismissListener hides the shade again.
        shareDialog = new ShareDialog(this, shareListener);
        shareDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        shareDialog.setOnDismissListener(dismissListener);
        // Anchored to the first child of the window's content view, at the top and centered
        // horizontally.
        shareDialog.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        shade_v.setVisibility(View.VISIBLE);
    }

    /**
     * 获取商品分享点击的监听事件
     */
    private ItemClickListener shareListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object data, int position, String view) {
            // Only "content" and "cancel" are handled; any other view key is ignored and leaves
            // the dialog open.
            switch (view) {
                case "content": {
                    if (getGoodsDetail() == null) {
                        return;
                    }
                    Intent intent = new Intent(PDDGoodsDetailsActivity.this, ShareActivity.class);
                    // The full detail object is handed to the share screen as the "data" extra.
                    intent.putExtra("data", goodsDetail);
                    startActivity(intent);
                    shareDialog.dismiss();

                }
                break;
                case "cancel":
                    shareDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 分享时的背景色变换
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            shade_v.setVisibility(View.GONE);
        }
    };

    private void loadGoodsDetail() {
        request(new ApiCallback<ApiResponse<GoodsDetail2>>() {
            @Override
            public void onSuccess(ApiResponse<GoodsDetail2> response) {
                // Order matters: the detail is stored first, because convertToGoods saves a
                // summary copy through UserManager and fillGoodsDetail reads the goodsDetail
                // field.
                goodsDetail = response.getData();
                convertToGoods(goodsDetail);
                fillGoodsDetail();
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                // Any failure shows the off-shelf toast and closes the page; offShelf is recorded
                // only when the message is exactly "fail".
                showToast("商品已下线");
                offShelf = message.equals("fail");
                finish();
            }
        }, new TypeToken<ApiResponse<GoodsDetail2>>() {
        }.getType(), null, false).fetchGoodsDetail(getToken(), numId, type, queryParams);
    }

    private void loadSimilarGoods() {

        String title = "";
        // Like every getGoodsDetail call, this starts a detail request when none has arrived yet;
        // the search then goes out with an empty title.
        if (getGoodsDetail() != null) {
            title = goodsDetail.getTitle();
        }
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", "similar");
        c.b(this,"item_detail_more", eventMap);
        // Marked as loaded before sending so that scroll events arriving during the request don't
        // send it again.
        similarLoaded = true;
        request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> response) {
                // The heading is shown on any success; an empty or null list changes its text to
                // the no-results message.
                similar_tv.setVisibility(View.VISIBLE);
                if (response.getData() != null && response.getData().size() > 0) {
                    Logger.e("recommend_rv.getTop() == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
                } else {
                    similar_tv.setText("暂无相似推荐");
                }
                // Called even when the data is null, so the adapter decides how an empty response
                // is shown.
                recommendAdapter.setData(response.getData(), false);
                Logger.e("recommend_rv.getTop()1 == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                // Failure clears the flag, so the next scroll past 100 px or opening the recommend
                // tab retries.
                similarLoaded = false;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), null, false).fetchSimilarGoods(getToken(), numId, title);
    }

    private void saveGoods(GoodsItem goodsItem) {
        UserManager.saveGoods(goodsItem);
    }
    /**
     * Copies the detail's summary fields into a new GoodsItem and persists it through
     * UserManager.saveGoods, once per successful detail load.
     */
    private void convertToGoods(GoodsDetail2 goodsDetail) {
        GoodsItem goods = new GoodsItem();
        goods.setTitle(goodsDetail.getTitle());
        goods.setCoupon_end_time(goodsDetail.getCoupon_end_time());
        goods.setCommission(goodsDetail.getCommission());
        goods.setCommission_rate(goodsDetail.getCommission_rate());
        goods.setCoupon_price(goodsDetail.getCoupon_price());
        goods.setCoupon_money(goodsDetail.getCoupon_money());
        goods.setGroup_leader_commission(goodsDetail.getGroup_leader_commission());
        goods.setId(goodsDetail.getId());
        goods.setSale_num(goodsDetail.getSale_num());
        goods.setShop_type(goodsDetail.getShop_type());
        goods.setNum_iid(goodsDetail.getNum_iid());
        goods.setPic_url(goodsDetail.getPic_url());
        goods.setPrice(goodsDetail.getPrice());
        saveGoods(goods);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the external app or the web view closes the progress dialog that buy left
        // open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        // Stops the coupon countdown when the screen is no longer visible; onStart starts it again.
        super.onStop();
        if (cutDownTimer != null) {
            cutDownTimer.cancel();
            cutDownTimer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only a countdown that was running (cutDownTime > 0) once the detail is loaded.
        // The remaining time is recomputed from the end time because nothing was subtracted while
        // stopped.
        if (cutDownTimer == null && cutDownTime > 0 && goodsDetail != null) {
            startCutDown(DateUtils.toMillis(goodsDetail.getCoupon_end_time()) - System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the two recolored background shapes to 0.2 alpha and reapplies the shape
        // resource, undoing the colors the scroll listener set.
        backDrawable.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        moreDrawable.setColor(QrCodeUtils.alphaColor(0.2f, getResources().getColor(R.color.black_a75)));
        back_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        more_iv.setBackgroundResource(R.drawable.shape_oval_details_menu);
        // Drops queued countdown messages so none reach the handler after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (null != thumbBitmap && thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        thumbBitmap = null;
    }
}
