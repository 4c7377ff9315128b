/*
 * Shows one product's detail page: a picture gallery, prices, coupon and level-dependent reward
 * texts, an image description loaded on demand, and a grid of similar goods, plus buy and share
 * actions. The item first comes from the launching intent and is shown at once. loadGoodsDetail
 * then fetches the server detail that buying and sharing need; until it arrives, getGoodsDetail
 * returns null and starts the fetch again. A scroll listener drives the header fade, the three-tab
 * highlight and the loading of the description and similar goods, guarded by the descriptionLoaded
 * and similarRequested flags. The shareListener path builds a poster bitmap from the product
 * picture, saves it, then passes it to a share platform or the gallery.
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
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.SharePlatform;
import cc.telnero.mlyx.model.GoodsDetail;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.GoodsDetail2;
import cc.telnero.mlyx.model.GoodsDescription;
import cc.telnero.mlyx.util.FileUtils;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.QrCodeUtils;
import cc.telnero.mlyx.util.StringUtil;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;
import cc.telnero.mlyx.ui.widget.TagImageSpan;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.analytics.agent.Analytics;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity whose state is filled in two stages: goods from the intent in init, goodsDetail from
 * the server in loadGoodsDetail. Methods that read goodsDetail go through getGoodsDetail first.
 */
public class LocalSearchGoodsDetailsActivity extends BaseActivity {

    /**
     * Picture gallery; showGoodsImages replaces its adapter each time a new image list is known.
     */
    @BindView(R.id.goods_details_vp)
    ViewPager goods_details_vp;
    /**
     * Sized to a square of the screen width in init, so the area under the pager keeps its height
     * before any image loads.
     */
    @BindView(R.id.space_iv)
    ImageView space_iv;
    @BindView(R.id.total_count_tv)
    TextView total_count_tv;
    /**
     * Shows the 1-based index of the selected gallery page; set from the page listener added in
     * showGoodsImages.
     */
    @BindView(R.id.current_count_tv)
    TextView current_count_tv;
    @BindView(R.id.goods_details_title)
    TextView goods_details_title;
    @BindView(R.id.goods_details_old_price)
    TextView goods_details_old_price;
    @BindView(R.id.goods_details_price)
    PriceFontTextView goods_details_price;
    @BindView(R.id.goods_details_sales)
    TextView goods_details_sales;
    @BindView(R.id.share_amount_tv)
    TextView share_amount_tv;
    @BindView(R.id.buy_amount_tv)
    TextView buy_amount_tv;
    @BindView(R.id.goods_details_profit)
    TextView goods_details_profit;
    @BindView(R.id.profit_tips_tv)
    TextView profit_tips_tv;
    @BindView(R.id.goods_details_coupon_money)
    TextView goods_details_coupon_money;
    @BindView(R.id.coupon_rl)
    RelativeLayout coupon_rl;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.scroll_nsv)
    NestedScrollView scroll_nsv;
    /**
     * Receives the HTML built in loadDescription, in which every description image is an img tag.
     */
    @BindView(R.id.image_wv)
    WebView image_wv;
    /**
     * Clicking this label calls loadDescription directly; when the description arrives its text is
     * replaced.
     */
    @BindView(R.id.goods_details_load_tv)
    TextView goods_details_load_tv;
    @BindView(R.id.details_web_rl)
    RelativeLayout details_web_rl;
    @BindView(R.id.details_v)
    View details_v;
    @BindView(R.id.details_tv)
    TextView details_tv;
    /**
     * Tab header that fades in from transparent as the details section nears the top; it is
     * visible only while the scroll position is inside the details zone.
     */
    @BindView(R.id.header_rl)
    RelativeLayout header_rl;
    /**
     * Toolbar shown in place of header_rl while the view is above the details zone.
     */
    @BindView(R.id.tool_bar_rl)
    RelativeLayout tool_bar_rl;
    @BindView(R.id.goods_details_leader_profit)
    TextView goods_details_leader_profit;
    /**
     * Popup menu toggled by both "more" buttons and hidden by any touch on itself.
     */
    @BindView(R.id.menu_rl)
    RelativeLayout menu_rl;
    @BindView(R.id.goods_v)
    View goods_v;
    @BindView(R.id.goods_tv)
    TextView goods_tv;
    @BindView(R.id.recommend_v)
    View recommend_v;
    @BindView(R.id.recommend_tv)
    TextView recommend_tv;
    /**
     * Two-column grid of similar goods; nested scrolling is turned off so it scrolls with
     * scroll_nsv.
     */
    @BindView(R.id.recommend_rv)
    RecyclerView recommend_rv;


    /**
     * Index of the highlighted tab (0 goods, 1 details, 2 recommend); starts at -1 so the first
     * selectTab call always applies.
     */
    private int scrollPosition = -1;
    /**
     * Set when loadSimilarGoods sends its request and cleared on error, so scrolling cannot send a
     * second request while one is pending or done.
     */
    private boolean similarRequested = false;
    /**
     * Set before the description request is sent and cleared again on error, so the many scroll
     * events fire at most one request at a time and a failed load can be retried.
     */
    private boolean descriptionLoaded = false;
    /**
     * Item passed under the "data" extra; it stays null when the page is opened only by id or
     * link, and showGoodsInfo then shows nothing.
     */
    private GoodsItem goods;
    private GoodsAdapter5 recommendAdapter;
    /**
     * Server detail holding buy_url, share_url and the small images; null until loadGoodsDetail
     * succeeds.
     */
    private GoodsDetail goodsDetail;
    private String goodsId;
    /**
     * Source tag from the "type" extra; init replaces a null or empty value with "app".
     */
    private String sourceType = "";
    @BindView(R.id.sale_num_ll)
    LinearLayout sale_num_ll;
    @BindView(R.id.no_coupon_buy_tv)
    TextView no_coupon_buy_tv;
    @BindView(R.id.share_v)
    View share_v;
    @BindView(R.id.share_tv)
    TextView share_tv;
    @BindView(R.id.shade_v)
    View shade_v;
    private final int scrollThreshold = 300;
    @BindView(R.id.details_space_v)
    View details_space_v;
    /**
     * Created on first buy and reused; it is dismissed by the trade callbacks and again in
     * onResume.
     */
    private ProgressDialog progressDialog;
    /**
     * Path of the saved share poster; after a failed picture load it holds the picture URL
     * instead, which makes the next share click load the picture again.
     */
    private String shareImagePath;
    @BindView(R.id.goods_details_share)
    LinearLayout goods_details_share;
    @BindView(R.id.goods_details_buy)
    LinearLayout goods_details_buy;
    @BindView(R.id.profit_rl)
    RelativeLayout profit_rl;
    @BindView(R.id.end_tips_tv)
    TextView end_tips_tv;
    /**
     * Platform alias and text of the pending share, kept so picassoTarget can finish it with
     * shareTo once the picture arrives.
     */
    private String shareAlias;
    private String shareContent;
    /**
     * Last poster built for sharing; reused by the "save" option and recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    private ImmersionBar statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind there looks the bound views
        // up in it.
        setContentView(R.layout.activity_goods_details);
        init();
    }

    /**
     * Reads the intent, sets up the scroll behaviour and the recommend grid, shows the passed item
     * at once, then starts the server detail request.
     */
    private void init() {
        ButterKnife.bind(this);
        Analytics.onEvent(this, "item_detail");
        statusBar = ImmersionBar.with(this);
        statusBar.V(true);
        statusBar.aH(R.color.colorPrimaryDark).X(false).init();

        // A link's num_iid query parameter below takes precedence over this extra.
        goodsId = getIntent().getStringExtra("id");
        sourceType = getIntent().getStringExtra("type");
        Serializable goodsSerializable = getIntent().getSerializableExtra("data");
        if (goodsSerializable != null) {
            goods = (GoodsItem) goodsSerializable;
            // The formatted title is stored back on the item before it is saved, so the saved copy
            // and every later title read use the same text.
            goods.setTitle(StringUtil.formatTitle(goods.getTitle()));
            UserManager.saveGoods(goods);
        }

        // Opened from a link: the item id comes from the num_iid query parameter, and goods stays
        // null unless "data" was also passed.
        Uri uri = getIntent().getData();
        if (uri != null) {
            goodsId = uri.getQueryParameter("num_iid");
        }
        sourceType = TextUtils.isEmpty(sourceType) ? "app" : sourceType;
        initScrollListener();

        recommend_rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts without data; loadSimilarGoods fills it when the recommend tab is reached.
        recommendAdapter = new GoodsAdapter5(this, null, null);
        recommend_rv.setAdapter(recommendAdapter);
        recommend_rv.setNestedScrollingEnabled(false);
        space_iv.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels));
        // The passed item is shown first with its single picture; loadGoodsDetail later rebuilds
        // the gallery with the server's extra images.
        showGoodsInfo();
        loadGoodsDetail();
    }

    /**
     * Wires the scroll behaviour of the page and the touch handling of the popup menu.
     */
    private void initScrollListener() {
        scroll_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("scrollY == " + scrollY + "& details_rv == " + details_web_rl.getTop() + " & " + header_rl.getHeight() + " & " + header_rl.getBottom());
                // Opacity grows as the details section rises toward the header. For example, with
                // details_web_rl top 2000, header 100 and details_tv 40: scrollY 1500 gives (500 -
                // 400 + 40) / 500 = 0.28, while scrollY 1000 gives (500 - 900 + 40) / 500 = -0.72.
                // The value is not clamped, so it passes 1 once scrollY is past top minus header.
                float alpha = (float) (500 - (details_web_rl.getTop() - header_rl.getHeight() - scrollY) + details_tv.getHeight()) / 500f;
                Logger.e("alphaalphaalpha == " + alpha);
                // At 0.1 or less the header is made fully transparent instead of being tinted.
                if (alpha > .1) {
                    int color = QrCodeUtils.alphaColor(alpha, getResources().getColor(R.color.white));
                    header_rl.setBackgroundColor(color);
                    Logger.e("colorcolorcolor == " + color);
                } else {
                    header_rl.setBackgroundResource(R.color.transparent);
                }
                // Three zones: within 500 px of the details top (header and details or recommend
                // tab), close to the bottom of the details area (description preloaded), and above
                // both (toolbar and goods tab).
                if (scrollY > details_web_rl.getTop() - 500) {
                    // Once the details top has passed under the header, a solid white background
                    // overrides the tint set above.
                    if (scrollY > details_web_rl.getTop() - header_rl.getHeight()) {
                        header_rl.setBackgroundResource(R.color.white);
                    }
                    header_rl.setVisibility(View.VISIBLE);
                    tool_bar_rl.setVisibility(View.GONE);
                    selectTab(1);
                    // The recommend tab wins over details as soon as the bottom edge of the screen
                    // is past the top of the grid.
                    if (getDisplayMetrics().heightPixels + scrollY > recommend_rv.getTop()) {
                        selectTab(2);
                    }
                } else if (getDisplayMetrics().heightPixels + scrollY + 50 > details_web_rl.getBottom()) {
                    if (!descriptionLoaded) {
                        loadDescription();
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
        // Returning false leaves the touch unconsumed, so the child it lands on still gets it
        // after the menu is hidden.
        menu_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menu_rl.setVisibility(View.GONE);
                return false;
            }
        });
    }

    private void scrollToRecommend() {
        // The target is offset by the header and the similar_tv label heights, so the grid lands
        // just below both instead of under the header.
        scroll_nsv.smoothScrollTo(0, recommend_rv.getTop() - header_rl.getHeight() - similar_tv.getHeight());
    }

    /**
     * Lazy access to the server detail: when it is missing, this starts a new request and returns
     * null, and callers must abort; the user's next action finds the detail once the request has
     * succeeded.
     */
    private GoodsDetail getGoodsDetail() {
        if (goodsDetail == null) {
            loadGoodsDetail();
            return null;
        }
        return goodsDetail;
    }

    /**
     * Both back buttons, one in each header variant, simply finish the activity.
     */
    @OnClick(R.id.back_rl)
    public void back() {
        finish();
    }

    @OnClick(R.id.share_rl)
    public void share() {
        shareGoods();
    }

    @OnClick(R.id.back_rl1)
    public void back1() {
        finish();
    }

    /**
     * The two "more" buttons toggle the same menu between shown and hidden.
     */
    @OnClick(R.id.more_iv)
    public void moreMenu() {
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.more_rl)
    public void moreMenu1() {
        menu_rl.setVisibility(menu_rl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Retry entry for the description; it reloads even when a load has already run.
     */
    @OnClick(R.id.goods_details_load_tv)
    public void detailsLoad() {
        loadDescription();
    }

    /**
     * Scrolls to the very top, where the gallery is; the scroll listener then keeps tab 0
     * selected.
     */
    @OnClick(R.id.goods_rl)
    public void goodsLayoutClick() {
        selectTab(0);
        scroll_nsv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.details_rl)
    public void detailsLayoutClick() {
        selectTab(1);
        // Lands the details section just under the header and its tab label, with 10 px more
        // headroom.
        scroll_nsv.smoothScrollTo(0, details_web_rl.getTop() - header_rl.getHeight() - details_tv.getHeight() - 10);
    }

    @OnClick(R.id.recommend_rl)
    public void recommendLayoutClick() {
        selectTab(2);
        scrollToRecommend();
    }

    @OnClick(R.id.home_rl)
    public void goHome() {
        // Opens the main screen and closes this one, so back does not return here.
        openActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.history_rl)
    public void record() {
        openActivity(LookHistoryActivity.class);
    }

    @OnClick(R.id.share_rl1)
    public void share1() {
        shareGoods();
    }

    /**
     * Highlights one tab and may start a lazy load; repeated calls with the same index return
     * early, which keeps the frequent scroll callbacks cheap.
     */
    private void selectTab(int position) {
        if (position == scrollPosition) {
            return;
        }
        scrollPosition = position;
        // Every tab is first reset to the plain colour with its underline hidden, then only the
        // chosen one is highlighted.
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
                // Reaching the details tab loads the description once; descriptionLoaded stays
                // true unless that request fails.
                if (!descriptionLoaded) {
                    loadDescription();
                }
                break;
            case 2:
                recommend_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                recommend_v.setVisibility(View.VISIBLE);
                // Similar goods are requested only after the description has been requested, so
                // the recommend grid is not filled while the details section above it is still
                // empty.
                if (!similarRequested && descriptionLoaded) {
                    loadSimilarGoods();
                }
                break;
        }
    }

    /**
     * Builds a dialog explaining rewards; title, body and button text depend on the user's level:
     * "0", "5", or any other value.
     */
    @OnClick(R.id.profit_explain_img)
    public void profitExplain() {
        UserInfo userInfo = UserManager.getUserInfo();
        final AlertDialog tipsDialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View tipsView = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView tipsContent = (TextView) tipsView.findViewById(R.id.profit_explain_content_tv);
        TextView tipsTitle = (TextView) tipsView.findViewById(R.id.profit_explain_title_tv);
        TextView shareTv = (TextView) tipsView.findViewById(R.id.share_tv);
        if ("0".equals(userInfo.getLevel())) {
            // For level "0" the body is a format string filled with this item's commission.
            tipsContent.setText(String.format(getString(R.string.buyer_profit_means), goods.getCommission()));
            tipsTitle.setText("如何成为推广员？");
            shareTv.setText("去邀请");
        } else if ("5".equals(userInfo.getLevel())) {
            shareTv.setText("去看看");
            tipsTitle.setText("团长奖励");
            tipsContent.setText(getString(R.string.group_leader_profit_means));
        } else {
            shareTv.setText("去看看");
            tipsTitle.setText("如何成为团长？");
            tipsContent.setText(getString(R.string.normal_profit_means));
        }
        tipsView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        // For level "0" the button opens ShareAppActivity1; any other level opens a web page with
        // the current level as a query parameter, and only that branch dismisses the dialog.
        tipsView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(userInfo.getLevel())) {
                    openActivity(ShareAppActivity1.class);
                } else {
                    Intent intent = new Intent(LocalSearchGoodsDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://api.shop.example/Touch/upgrade?level=" + UserManager.getUserInfo().getLevel());
                    intent.putExtra("showShare", true);
                    startActivity(intent);
                    tipsDialog.dismiss();
                }
            }
        });
        tipsDialog.setView(tipsView);
        tipsDialog.show();
    }

    @OnClick(R.id.details_rl1)
    public void details() {
        HashMap<String, String> anaParams = new HashMap<>();
        anaParams.put("type", "taobao_detail");
        Analytics.onEventWithParams(this, "item_detail_more", anaParams);
        // Only shop types "B" and "C" have a native page, and a missing item has no num_iid, so
        // both cases return.
        if (goods == null || !("B".equals(goods.getShop_type()) || "C".equals(goods.getShop_type()))) {
            return;
        }
        AlibcDetailPage alibcDetailPage = new AlibcDetailPage(goods.getNum_iid());
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        AlibcTrade.show(LocalSearchGoodsDetailsActivity.this, alibcDetailPage, new AlibcShowParams(OpenType.Native, false), null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Logger.e("alibcTradeResult == " + alibcTradeResult);
            }

            @Override
            public void onFailure(int code, String msg) {
                // When the SDK cannot open the page, the same item is shown in
                // GoodsDetailsWebViewActivity using its num_iid.
                Intent intent;
                intent = new Intent(LocalSearchGoodsDetailsActivity.this, GoodsDetailsWebViewActivity.class);
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + goods.getNum_iid());
                LocalSearchGoodsDetailsActivity.this.startActivity(intent);
                Logger.e("code == " + code + "&" + msg);
            }
        });
    }

    /**
     * Buying without a coupon and buying with one both go through buy, which picks the page from
     * the coupon value.
     */
    @OnClick(R.id.no_coupon_buy_tv)
    public void noCouponBuy() {
        buy();
    }

    @OnClick(R.id.buy_for_coupon_tv)
    public void buyForCoupon() {
        buy();
    }

    /**
     * Shows a progress dialog, logs the buy, then opens the trade SDK page carrying the user's
     * pid; without the server detail it stops, because getGoodsDetail has just started loading it.
     */
    private void buy() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在前往淘宝...");
        progressDialog.show();
        HashMap<String, String> anaParams = new HashMap<>();
        anaParams.put("type", "buy");
        Analytics.onEventWithParams(this, "item_detail_action", anaParams);
        if (getGoodsDetail() == null) {
            progressDialog.dismiss();
            return;
        }

        // The event value is the coupon price truncated to an int, e.g. "19.9" becomes 19; a
        // coupon_price that does not parse throws NumberFormatException here.
        Analytics.onEventValue(this, "item_buy", new HashMap(), (int) Double.parseDouble(goods.getCoupon_price()));
        AlibcBasePage alibcBasePage;
        // With no coupon (empty or "0") the plain item page is opened by num_iid; otherwise the
        // server's buy_url is opened so the coupon applies.
        if (TextUtils.isEmpty(goods.getCoupon_money()) || "0".equals(goods.getCoupon_money())) {
            alibcBasePage = new AlibcDetailPage(goods.getNum_iid());
        } else {
            alibcBasePage = new AlibcPage(goodsDetail.getBuy_url());
        }
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        // The user's pid goes into the taoke params passed to the trade SDK.
        taokeParams.pid = UserManager.getUserInfo().getPid();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        // Both callbacks dismiss the dialog; onResume dismisses it too when the user comes back
        // from the opened page.
        AlibcTrade.show(LocalSearchGoodsDetailsActivity.this, alibcBasePage, alibcShowParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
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
     * Fills the top section from the passed item only; it returns at once when the page was opened
     * by id alone.
     */
    private void showGoodsInfo() {
        if (goods == null) {
            return;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        ArrayList<String> goodsImages = new ArrayList<>();
        goodsImages.add(goods.getPic_url());
        showGoodsImages(goodsImages);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        // Two spaces are put before the title and an image span replaces the first one with the
        // shop badge; the second space keeps a gap before the text.
        if ("B".equals(goods.getShop_type())) {
            spb.append(" ");
            spb.append(" ");
            spb.append(Html.fromHtml(goods.getTitle()));
            spb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tmall), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if ("C".equals(goods.getShop_type())) {
            spb.append(" ");
            spb.append(" ");
            spb.append(Html.fromHtml(goods.getTitle()));
            spb.setSpan(new TagImageSpan(this, R.mipmap.ic_from_tb), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spb.append(Html.fromHtml(goods.getTitle()));
        }
        goods_details_title.setText(spb);
        String shopTypeText = "";
        // A String switch throws NullPointerException on null, so shop_type must be set whenever
        // goods is present.
        switch (goods.getShop_type()) {
            case "B":
                shopTypeText = "天猫";
                break;
            case "C":
                shopTypeText = "淘宝";
                break;
            default:
                shopTypeText = "原";
                break;
        }
        goods_details_old_price.setText(shopTypeText + "价 ￥" + goods.getPrice());
        // Setting the flags strikes the old price through while keeping antialiasing.
        goods_details_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        goods_details_price.setText(goods.getCoupon_price());
        goods_details_coupon_money.setText(goods.getCoupon_money());
        // This visibility is provisional; the expiry check below decides it again.
        coupon_rl.setVisibility("0".equals(goods.getCoupon_money()) ? View.GONE : View.VISIBLE);
        goods_details_sales.setText(goods.getSale_num());
        sale_num_ll.setVisibility("0".equals(goods.getSale_num()) ? View.GONE : View.VISIBLE);
        goods_details_leader_profit.setVisibility("0".equals(userInfo) ? View.GONE : View.VISIBLE);
        goods_details_profit.setText("推广员奖励" + goods.getCommission() + getString(R.string.yuan));
        goods_details_leader_profit.setText("团长奖励" + goods.getGroup_leader_commission() + getString(R.string.yuan));
        String profitTips = "";
        // Level "0" stresses the promoter reward as an outline, level "5" fills the leader reward,
        // and any other level fills the promoter reward.
        if ("0".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            profitTips = "成为推广员，自购或分享，均可获得推广员奖励呦。";
        } else if ("5".equals(userInfo.getLevel())) {
            goods_details_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            goods_details_leader_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);
            profitTips = "团队成员越多，赚的越多！";
        } else {
            goods_details_profit.setTextColor(getResources().getColor(R.color.white));
            goods_details_profit.setBackgroundResource(R.drawable.shape_bg_ff794a_radius);
            goods_details_leader_profit.setTextColor(Color.parseColor("#ff794a"));
            goods_details_leader_profit.setBackgroundResource(R.drawable.shape_stroke_ff794a_radius);
            profitTips = "推广员升级为团长，不仅获得团长奖励，还有更多收益呦。";
        }
        profit_tips_tv.setText(profitTips);
        // This call sets the leader reward's visibility from the level and overrides the earlier
        // setVisibility on the same view.
        goods_details_leader_profit.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
        // Level "5" earns the leader commission and every other level the promoter commission.
        share_amount_tv.setText("￥" + ("5".equals(UserManager.getUserInfo().getLevel()) ? goods.getGroup_leader_commission() : goods.getCommission()));
        // The buy saving is the coupon plus the commission for the level; level "0" gets the
        // coupon only.
        if ("5".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText("￥" + goods.getCoupon_money() + "+￥" + goods.getGroup_leader_commission());
        } else if ("0".equals(UserManager.getUserInfo().getLevel())) {
            buy_amount_tv.setText("￥" + goods.getCoupon_money());
        } else {
            buy_amount_tv.setText("￥" + goods.getCoupon_money() + "+￥" + goods.getCommission());
        }
        //判断优惠券是否过期
        long endTime = DateUtils.toMillis(goods.getCoupon_end_time()) - System.currentTimeMillis();
        Logger.e("endTime == " + DateUtils.format(goods.getCoupon_end_time(), "yyyy-MM-dd HH:mm:ss"));
        // The coupon counts only when time remains and its value is not "0"; an end time one hour
        // ahead gives endTime of about 3,600,000 ms and shows the box with the end date.
        if (endTime > 0 && !"0".equals(goods.getCoupon_money())) {
            coupon_rl.setVisibility(View.VISIBLE);
            end_tips_tv.setText("有效期至");
            end_tips_tv.setVisibility(View.VISIBLE);
            end_time_tv.setText(DateUtils.format(goods.getCoupon_end_time(), "yyyy-MM-dd"));
        } else {
            coupon_rl.setVisibility(View.GONE);
        }
        // Without a valid coupon the share shortcut is hidden and a full-price buy button shows,
        // with the reward text that fits the level.
        if (coupon_rl.getVisibility() == View.GONE) {
            share_v.setVisibility(View.GONE);
            share_tv.setVisibility(View.GONE);
            no_coupon_buy_tv.setVisibility(View.VISIBLE);
            if (goods != null) {
                String commission = goods.getCommission();
                String group_leader_commission = goods.getGroup_leader_commission();
                if ("0".equals(userInfo.getLevel())) {
                    no_coupon_buy_tv.setText("原价购买");
                } else if ("5".equals(userInfo.getLevel())) {
                    no_coupon_buy_tv.setText("原价购买奖励" + group_leader_commission + "元");
                } else {
                    no_coupon_buy_tv.setText("原价购买奖励" + commission + "元");
                }
            }
        } else {
            no_coupon_buy_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each URL into a FIT_XY ImageView and installs them as pager pages. The pager height is
     * set to the screen width, so pages are square. Each call replaces the adapter and adds one
     * more page listener.
     */
    private void showGoodsImages(ArrayList<String> goodsImages) {
        // Images are decoded at half the screen width, e.g. 540 x 540 on a 1080 px screen, in
        // RGB_565 to halve the memory per pixel.
        int size = (int) (getDisplayMetrics().widthPixels * 0.5);
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < goodsImages.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(goodsImages.get(i)).resize(size, size).config(Bitmap.Config.RGB_565).into(iv);
            views.add(iv);
        }

        ViewGroup.LayoutParams layoutParams = goods_details_vp.getLayoutParams();
        layoutParams.height = getDisplayMetrics().widthPixels;
        goods_details_vp.setLayoutParams(layoutParams);
        goods_details_vp.setAdapter(new ViewPagerAdapter(views));
        total_count_tv.setText(String.valueOf(goodsImages.size()));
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
     * Copies display fields from goods and link fields from the server detail into a GoodsDetail2,
     * then passes it to ShareActivity; without the server detail it stops, as the fetch has just
     * restarted.
     */
    private void shareGoods() {
        if (getGoodsDetail() == null) {
            return;
        }
        // This local shadows the field, so the lines below use this.goodsDetail to read the server
        // detail.
        GoodsDetail2 goodsDetail = new GoodsDetail2();
        goodsDetail.setTitle(goods.getTitle());
        goodsDetail.setCoupon_price(goods.getCoupon_price());
        goodsDetail.setShare_url(this.goodsDetail.getShare_url());
        goodsDetail.setBuy_url(this.goodsDetail.getBuy_url());
        goodsDetail.setTao_kou_ling(this.goodsDetail.getTao_kou_ling());
        goodsDetail.setSale_num(goods.getSale_num());
        goodsDetail.setCoupon_money(goods.getCoupon_money());
        goodsDetail.setPrice(goods.getPrice());
        goodsDetail.setPic_url(goods.getPic_url());
        goodsDetail.setShop_type(goods.getShop_type());
        goodsDetail.setCommission(goods.getCommission());
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("data", goodsDetail);
        startActivity(intent);
    }

    /**
     * 分享商品到指定平台
     */
    private void shareTo(String platform, String content) {
        // The stored shareContent field, not the argument, is copied first. Then each platform
        // blanks what it does not use: Wechat and QQ send the image alone, and Moments keeps title
        // and text but drops the link. "save" stores the poster in the gallery and returns.
        copyToClipboard(shareContent);
        String title2 = goods.getTitle();
        String goodsUrl2 = getGoodsDetail().getShare_url();
        String platName = "";
        switch (platform) {
            case "wechat":
                platName = Wechat.NAME;
                content = "";
                title2 = "";
                goodsUrl2 = "";
                break;
            case "wechat_moments":
                platName = WechatMoments.NAME;
                goodsUrl2 = "";
                break;
            case "qq":
                platName = QQ.NAME;
                title2 = "";
                goodsUrl2 = "";
                content = "";
                break;
            case "save":
                // The poster is written to a fresh path and then registered with the system
                // gallery; the gallery result is ignored.
                String path = FileUtils.createImagePath();
                saveBitmap(shareBitmap, path);
                insertImageToGallery(LocalSearchGoodsDetailsActivity.this, path);
                showToast("保存成功！");
                return;
        }
        // The final flag is true only for Moments; an unrecognised alias falls through with an
        // empty platform name.
        shareContent(title2, content, shareImagePath, goodsUrl2, platName, WechatMoments.NAME.equals(platName));
    }

    /**
     * Receives the product picture for the poster: it re-encodes the picture, builds and saves the
     * poster, then resumes the pending share with the stored alias and content.
     */
    private Target picassoTarget = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The picture is compressed to JPEG at quality 50 and decoded back, so the poster is
            // built from the lighter copy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] imageBytes = baos.toByteArray();
            shareImagePath = FileUtils.createImagePath();
            shareBitmap = buildSharePoster(BitmapFactory.decodeByteArray(baos.toByteArray(), 0, imageBytes.length));
            saveBitmap(shareBitmap, shareImagePath);
            shareTo(shareAlias, shareContent);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // On failure the path becomes the picture URL; since it starts with "http", the next
            // share click tries to load the picture again.
            shareImagePath = goods.getPic_url();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            shade_v.setVisibility(View.GONE);
        }
    };

    /**
     * Handles a platform pick from the share list. It asks for storage permission first, then
     * shares at once when a saved poster exists, or loads the picture so picassoTarget can build
     * the poster.
     */
    private ItemClickListener<SharePlatform> shareListener = new ItemClickListener<SharePlatform>() {
        @Override
        public void onItemClick(SharePlatform platform, int position, String shareContent2) {
            if (goods == null) {
                return;
            }
            if (ContextCompat.checkSelfPermission(LocalSearchGoodsDetailsActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission this click only asks for it and shows a hint; nothing is
                // shared on this click.
                ActivityCompat.requestPermissions(LocalSearchGoodsDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                showToast(getString(R.string.getFilePermissionTip));
            } else {
                shareAlias = platform.getAlias();
                shareContent = shareContent2;
                Logger.e("shareImagePath == " + shareImagePath);
                // A non-empty path that does not start with "http" points to a poster already
                // saved on disk.
                if (!TextUtils.isEmpty(shareImagePath) && !shareImagePath.startsWith("http")
                        && (!"save".equals(platform.getAlias()) || !shareImagePath.startsWith("http"))) {
                    shareTo(platform.getAlias(), shareContent2);
                } else {
                    // The picture is loaded as a square of the screen width so the poster image
                    // fills the width.
                    ImageLoader.getInstance().load(goods.getPic_url()).resize(getDisplayMetrics().widthPixels, getDisplayMetrics().widthPixels).into(picassoTarget);
                }
            }
        }
    };

    @BindView(R.id.similar_tv)
    TextView similar_tv;

    /**
     * 加载商品详情
     */
    private void loadDescription() {
        // Marked loaded before the request is sent so further scroll events do not fire
        // duplicates; onError clears the flag.
        descriptionLoaded = true;
        HashMap<String, String> anaParams = new HashMap<>();
        anaParams.put("type", "desc");
        Analytics.onEventWithParams(this, "item_detail_more", anaParams);
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                onDescriptionLoaded((ApiResponse<GoodsDescription>) response);
            }

            // Wraps every description image URL in a full-width, margin-free img inside a
            // fixed-scale page and loads it into the WebView; an empty image list yields an empty
            // page.
            public void onDescriptionLoaded(ApiResponse<GoodsDescription> response) {
                descriptionLoaded = true;
                goods_details_load_tv.setText("商品详情");
                ArrayList<String> descriptions = response.getData().getImg_data();
                StringBuilder html = new StringBuilder();
                html.append("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n");
                html.append("<meta charset=\"UTF-8\"> ");
                html.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />");
                html.append("</head>\n");
                html.append("<body>\n");
                html.append("<div>\n");
                for (int i = 0; i < descriptions.size(); i++) {
                    html.append("<img style='width:100%;padding:0;margin:0;display:block' src=\"")
                            .append(descriptions.get(i)).append("\"")
                            .append(" alt=\"\" />\n");
                }
                html.append("</div>\n")
                        .append("</body>\n")
                        .append("</html>");
                // loadData takes the page inline, so there is no base URL and each image loads
                // from its own absolute URL.
                image_wv.loadData(html.toString(), "text/html", "UTF-8");
            }

            @Override
            public void onError(String code, Throwable message) {
                // Clearing the flag lets the next scroll near the details, or a click on the load
                // label, try again.
                descriptionLoaded = false;
            }
        }, new TypeToken<ApiResponse<GoodsDescription>>() {
        }.getType(), null, false).getGoodsDescription(getToken(), goodsId);
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // Reads the title and picture from goods when the item was passed in "data".
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                onGoodsDetailLoaded((ApiResponse<GoodsDetail>) response);
            }

            // Stores the detail for buy and share, then rebuilds the gallery: the passed picture
            // first when there is one, followed by the server's small images.
            public void onGoodsDetailLoaded(ApiResponse<GoodsDetail> response) {
                goodsDetail = response.getData();
                ArrayList<String> goodsImages = new ArrayList<>();
                if (goods != null) {
                    goodsImages.add(goods.getPic_url());
                }
                goodsImages.addAll(response.getData().getSmall_images());
                showGoodsImages(goodsImages);
            }

            @Override
            public void onError(String code, Throwable message) {
                // Only a toast is shown; goodsDetail stays null, so the next buy or share starts
                // the request again.
                showToast(message.getMessage());
            }
        }, new TypeToken<ApiResponse<GoodsDetail>>() {
        }.getType(), null, false).getGoodsDetail(getToken(), goods == null ? null : goods.getTitle(), goodsId, goods == null ? null : goods.getPic_url());
    }

    /**
     * 获取相似推荐商品
     */
    private void loadSimilarGoods() {
        // Fetches goods similar to this id and title, shows them in the grid, and scrolls to it.
        // The flag is set before sending and cleared on error, so there is only one request at a
        // time.
        HashMap<String, String> anaParams = new HashMap<>();
        anaParams.put("type", "similar");
        Analytics.onEventWithParams(this, "item_detail_more", anaParams);
        similarRequested = true;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                onSimilarLoaded((ApiResponse<ArrayList<GoodsItem>>) response);
            }

            public void onSimilarLoaded(ApiResponse<ArrayList<GoodsItem>> response) {
                similar_tv.setVisibility(View.VISIBLE);
                // A null or empty result changes the label to the "no similar goods" text; setData
                // below still receives that result.
                if (response.getData() == null || response.getData().size() <= 0) {
                    similar_tv.setText("暂无相似推荐");
                } else {
                    Logger.e("recommend_rv.getTop() == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
                }
                recommendAdapter.setData(response.getData());
                // The scroll waits 200 ms so the grid has been laid out with its new items and
                // getTop reflects their height.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        scrollToRecommend();
                    }
                }.sendEmptyMessageDelayed(1, 200);
                Logger.e("recommend_rv.getTop()1 == " + recommend_rv.getTop() + " &" + header_rl.getHeight());
            }

            @Override
            public void onError(String code, Throwable message) {
                similarRequested = false;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), null, false).fetchSimilarGoods(getToken(), goodsId, goods.getTitle());
    }

    /**
     * 把图片插入到系统图库
     */
    private String insertImageToGallery(Context context, String fileName) {
        // Copies the image file into the system gallery and returns the new entry's URI string, or
        // "" when the file cannot be found.
        String imageURL = "";
        try {
            imageURL = MediaStore.Images.Media.insertImage(context.getContentResolver(), fileName, "picture", getString(R.string.app_name));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return imageURL;
    }

    /**
     * Renders an offscreen poster view to a bitmap. The view is filled with the picture, prices,
     * title and a QR code of the share URL, measured at exactly screen width by the picture height
     * plus px300, laid out, and captured through its drawing cache.
     */
    private Bitmap buildSharePoster(Bitmap bitmap) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_share_goods1, null);
        ImageView share_goods_iv = (ImageView) view.findViewById(R.id.share_goods_iv);
        ImageView share_goods_qr_iv = (ImageView) view.findViewById(R.id.share_goods_qr_iv);
        TextView share_goods_sale_tv = (TextView) view.findViewById(R.id.share_goods_sale_tv);
        TextView share_goods_price1_tv = (TextView) view.findViewById(R.id.share_goods_price1_tv);
        TextView share_goods_title_tv = (TextView) view.findViewById(R.id.share_goods_title_tv);
        TextView share_goods_price_tv = (TextView) view.findViewById(R.id.share_goods_price_tv);
        TextView share_goods_old_price_tv = (TextView) view.findViewById(R.id.share_goods_old_price_tv);
        TextView goods_details_coupon_money = (TextView) view.findViewById(R.id.goods_details_coupon_money);
        TextView share_goods_price_str_tv = (TextView) view.findViewById(R.id.share_goods_price_str_tv);
        RelativeLayout share_goods_content_rl = (RelativeLayout) view.findViewById(R.id.share_goods_content_rl);
        share_goods_price_str_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        share_goods_old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        share_goods_iv.setImageBitmap(bitmap);
        share_goods_sale_tv.setText(goods.getSale_num());
        // Long prices get a smaller font: "19.9" (4 chars) is drawn at 32sp, "199.00" (6 chars) at
        // 30sp.
        share_goods_price1_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, goods.getCoupon_price().length() < 5 ? 32 : 30);
        share_goods_price1_tv.setText(goods.getCoupon_price());
        share_goods_price_tv.setText(goods.getCoupon_price());
        share_goods_title_tv.setText(goods.getTitle());
        share_goods_old_price_tv.setText(goods.getPrice());
        goods_details_coupon_money.setText(goods.getCoupon_money());
        // The QR code is drawn only when the server detail has a share URL; otherwise its
        // ImageView stays empty.
        if (!TextUtils.isEmpty(goodsDetail.getShare_url())) {
            share_goods_qr_iv.setImageBitmap(QrCodeUtils.createQrCode(goodsDetail.getShare_url(), (int) getResources().getDimension(R.dimen.px200)));
        }
        int width = getDisplayMetrics().widthPixels;
        int height = getDisplayMetrics().heightPixels;
        Logger.e("share_goods_content_rl == " + share_goods_content_rl.getHeight());
        Logger.e("height == " + height);
        view.setDrawingCacheEnabled(true);
        // The view is never attached to a window, so measure and layout must run by hand before
        // the drawing cache has a size.
        view.measure(View.MeasureSpec.makeMeasureSpec(getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (bitmap.getHeight() + getResources().getDimension(R.dimen.px300)), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Writes the bitmap through FileUtils; a FileNotFoundException is only printed, so the caller
     * carries on as if the file existed.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileUtils.saveBitmap(bitmap, path);
            Logger.e("saveBitmap == " + path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back from the trade page, the buy progress dialog is closed here even if no SDK
     * callback has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poster is recycled only once and the field is cleared so nothing draws from the
        // recycled bitmap.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }
}
