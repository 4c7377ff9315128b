/*
 * Drives a product-search screen: the keyword, the chosen platform tab and the chosen sort go
 * through doSearch and requestSearch to either the app's own search API or an external item-search
 * JSON endpoint, and each returned page is appended to one shared goodsList shown by a list or
 * grid adapter. Paging state (pageNo, hasNext, loading) and the searchSeq generation counter are
 * shared by both fetch paths and by SearchHandler, which asks for the next page when a message
 * with what == 1 arrives on the handler given to both adapters. While the box is empty, a tag
 * panel of hot keywords and saved history replaces the results, and tapping a tag runs a search.
 * Keyword history is kept in shared preferences, newest first.
 */
package cc.telnero.mlyx.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.GoodsListAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.api.ApiService;
import cc.telnero.mlyx.model.DataRule;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.SearchPage;
import cc.telnero.mlyx.model.SearchPageItem;
import cc.telnero.mlyx.model.SearchResponse;
import cc.telnero.mlyx.util.DeviceUtil;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;
import cc.telnero.mlyx.ui.widget.FlowLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_style_iv)
    ImageView change_style_iv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_all_tv)
    TextView search_all_tv;
    @BindView(R.id.search_all_v)
    View search_all_v;
    @BindView(R.id.search_app_tv)
    TextView search_app_tv;
    @BindView(R.id.search_app_v)
    View search_app_v;
    @BindView(R.id.search_jd_tv)
    TextView search_jd_tv;
    @BindView(R.id.search_jd_v)
    View search_jd_v;
    @BindView(R.id.search_pdd_tv)
    TextView search_pdd_tv;
    @BindView(R.id.search_pdd_v)
    View search_pdd_v;
    @BindView(R.id.search_hot_fl)
    FlowLayout search_hot_fl;
    @BindView(R.id.search_hot_ll)
    LinearLayout search_hot_ll;
    @BindView(R.id.search_history_fl)
    FlowLayout search_history_fl;
    @BindView(R.id.search_history_ll)
    LinearLayout search_history_ll;
    /**
     * One params object reused for every hot and history tag, giving each a 14 px margin on all
     * four sides; initTagLayoutParams builds it before any tag is added.
     */
    private ViewGroup.MarginLayoutParams tagLayoutParams;
    @BindView(R.id.goods_rv)
    RecyclerView search_goods_rv;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.empty_tip_tv)
    TextView empty_tip_tv;
    @BindView(R.id.empty_action_tv)
    TextView empty_action_tv;
    @BindView(R.id.empty_advice_tv)
    TextView empty_advice_tv;
    @BindView(R.id.search_goods_rl)
    LinearLayout search_goods_rl;
    @BindView(R.id.search_tag_sv)
    ScrollView search_tag_sv;

    @BindView(R.id.search_type_ll)
    LinearLayout search_type_ll;
    @BindView(R.id.sort_all_tv)
    TextView sort_all_tv;
    @BindView(R.id.sort_all_v)
    View sort_all_v;
    @BindView(R.id.sort_sales_tv)
    TextView sort_sales_tv;
    @BindView(R.id.sort_sales_v)
    View sort_sales_v;
    @BindView(R.id.sort_rate_tv)
    TextView sort_rate_tv;
    @BindView(R.id.sort_rate_v)
    View sort_rate_v;
    @BindView(R.id.sort_coupon_tv)
    TextView sort_coupon_tv;
    @BindView(R.id.sort_coupon_v)
    View sort_coupon_v;
    @BindView(R.id.sort_coupon_up_iv)
    ImageView sort_coupon_up_iv;
    @BindView(R.id.sort_coupon_down_iv)
    ImageView sort_coupon_down_iv;
    @BindView(R.id.sort_sales_ll)
    LinearLayout sort_sales_ll;
    @BindView(R.id.sort_rate_ll)
    LinearLayout sort_rate_ll;

    @BindView(R.id.guide_rl)
    RelativeLayout guide_rl;

    /**
     * Both managers and both adapters are created once and swapped by changeStyle; both adapters
     * receive the same goodsList instance, so appending to it feeds whichever adapter is attached.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private GoodsListAdapter listAdapter;
    private GoodsAdapter5 gridAdapter;

    /**
     * Platform values sent as the platform argument of the search request; PLATFORM_ALL is also
     * the only platform for which the external endpoint may be used.
     */
    private final String PLATFORM_APP = "app";
    private final String PLATFORM_ALL = "all";
    private final String PLATFORM_JINGDONG = "jingdong";
    private final String PLATFORM_PINDUODUO = "pinduoduo";

    /**
     * Sort values sent to the search API; the empty string stands for the default order, and
     * buildAlimamaUrl maps each of these to its own code for the external endpoint.
     */
    private final String SORT_SALE = "sale";
    private final String SORT_RATE_DESC = "commission_rate_desc";
    private final String SORT_COUPON_ASC = "coupon_price_asc";
    private final String SORT_COUPON_DESC = "coupon_price_desc";

    /**
     * Colours for the selected and unselected sort labels, applied by applySort.
     */
    private int selectedColor;
    private int normalColor;

    /**
     * Accumulates every page of the current search; doSearch clears it and each handled page
     * response appends to it.
     */
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();

    /**
     * Next page number to request, starting at 1; both fetch paths post-increment it as they send,
     * so it is already 2 while the first page's response is handled.
     */
    private int pageNo = 1;
    /**
     * True when the last page returned at least 20 goods, the page size this class treats as full;
     * SearchHandler loads more only while it is true.
     */
    private boolean hasNext = false;
    /**
     * Set while a request is in flight so SearchHandler does not start a second page request on
     * top of it.
     */
    private boolean loading = false;
    /**
     * Generation counter bumped by every new search in doSearch; callbacks capture it and drop any
     * response whose value no longer matches, so a slow reply for an old keyword, platform or sort
     * cannot append to the new results.
     */
    private int searchSeq = 0;

    private String platform = PLATFORM_APP;
    private String sortType = "";
    /**
     * When true, an empty first page on PLATFORM_APP switches automatically to PLATFORM_ALL;
     * searchApp clears it so an explicit tap on the app tab can keep an empty result, and each
     * handled response sets it back to true.
     */
    private boolean searchAllOnEmpty = true;
    /**
     * Chooses the external endpoint for PLATFORM_ALL searches; onAlimamaSearchFailed turns it off
     * and requestSearch turns it back on once the recorded close time is more than five minutes
     * old.
     */
    private boolean useAlimamaSearch = false;

    private String lastKeyword = "";

    /**
     * Passed to both adapters so they can post paging requests back to this activity.
     */
    private final SearchHandler handler = new SearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        // Binding must come first, because every step below touches bound views.
        ButterKnife.bind(this);

        empty_tip_tv.setText(getString(R.string.empty_tips_search));
        empty_action_tv.setText(getString(R.string.empty_action_search));
        empty_iv.setImageResource(R.drawable.img_search_empty);
        empty_advice_tv.setText("或输入简洁的商品标题搜索");

        selectedColor = getResources().getColor(R.color.wholeColor);
        normalColor = getResources().getColor(R.color.t666666);

        initTagLayoutParams();

        linearLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);

        listAdapter = new GoodsListAdapter(this, goodsList, handler, "home_search_item");
        gridAdapter = new GoodsAdapter5(this, goodsList, handler, "home_search_item");

        // The last adapter position spans both grid columns while every other position takes one;
        // with 2 columns and 7 items, positions 0 to 5 fill three rows and position 6 gets a whole
        // row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Logger.log("position == " + position + " & " + gridAdapter.getItemCount());
                return position == gridAdapter.getItemCount() - 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        // Style 1 is the single-column list and any other stored value the two-column grid,
        // matching what changeStyle saves.
        if (UserManager.getListStyle() == 1) {
            change_style_iv.setImageResource(R.mipmap.ic_list_single);
            search_goods_rv.setLayoutManager(linearLayoutManager);
            search_goods_rv.setAdapter(listAdapter);
        } else {
            change_style_iv.setImageResource(R.mipmap.ic_list_double);
            search_goods_rv.setLayoutManager(gridLayoutManager);
            search_goods_rv.setAdapter(gridAdapter);
        }

        // The commission-rate sort is offered only to a user who has a token and whose level is
        // not "0".
        sort_rate_ll.setVisibility(!TextUtils.isEmpty(getToken()) && !"0".equals(UserManager.getUserInfo().getLevel()) ?
                View.VISIBLE : View.GONE);

        // Also calls showTagPanel, so the screen starts on the tag panel until a search runs.
        refreshHistoryTags();

        // Hot keywords come from app config and are all shown in their given order, with no cap
        // unlike the history tags.
        ArrayList<String> hotTags = getAppConfig().getSearch_keyword();
        for (int i = 0; i < hotTags.size(); i++) {
            addHotTag(hotTags.get(i));
        }

        setupListeners();

        // Falls back to a fixed hint when the config gives no search tip.
        search_et.setHint(TextUtils.isEmpty(getAppConfig().getSearch_tips()) ? "搜索优惠商品" : getAppConfig().getSearch_tips());

        // An incoming "key" extra starts a search at once through searchWithPlatform, which fills
        // the box and calls switchPlatform, which in turn runs doSearch.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            /*
                搜索平台选项：
                京，jd（搜索结果只有京东）
                拼，pdd（搜索结果只有拼多多）
                空或其它为 app
             */
            String type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                if ("jd".equals(type)) {
                    searchWithPlatform(key, PLATFORM_JINGDONG);
                } else if ("pdd".equals(type)) {
                    searchWithPlatform(key, PLATFORM_PINDUODUO);
                } else {
                    searchWithPlatform(key, PLATFORM_APP);
                }
            } else {
                searchWithPlatform(key, PLATFORM_APP);
            }
        }

        // Only a stored flag equal to "1" enables the external endpoint here; any other or empty
        // value leaves it off until the close-time check in requestSearch turns it on.
        useAlimamaSearch = !TextUtils.isEmpty(UserManager.getAlimamaFlag()) && "1".equals(UserManager.getAlimamaFlag());
    }

    private void setupListeners() {
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, by typing or through clearInput, brings back the tag panel and
                // hides the results, sort bar and empty view.
                if (TextUtils.isEmpty(s)) {
                    showTagPanel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagPanel();
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action is consumed even when the box holds only spaces, so
                // nothing else acts on it; blank input simply runs no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(search_et.getText().toString().trim())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("source", "normal");
                        if (!TextUtils.isEmpty(platform)) {
                            map.put("platform", getPlatform());
                        }
                        com.a.a.c.b(SearchActivity.this, "home_search", map);

                        doSearch();
                    }
                    return true;
                }

                return false;
            }
        });

        // 监听列表滚动事件
        search_goods_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the results hides the soft keyboard.
                hideKeyboard();
            }
        });
    }

    @OnClick(R.id.change_style_iv)
    public void changeStyle() {
        // The attached adapter tells which style is showing; the new style is saved, the other
        // manager and adapter are attached, the new adapter is refreshed from goodsList with the
        // end flag set when no more pages exist, and the first visible position is carried across
        // so the user keeps their place.
        if (search_goods_rv.getAdapter() instanceof GoodsAdapter5) {
            UserManager.setListStyle(1);
            change_style_iv.setImageResource(R.mipmap.ic_list_single);
            int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
            search_goods_rv.setLayoutManager(linearLayoutManager);
            search_goods_rv.setAdapter(listAdapter);
            listAdapter.refresh(goodsList, hasNext ? false : true);
            search_goods_rv.scrollToPosition(firstItem);
        } else {
            UserManager.setListStyle(2);
            change_style_iv.setImageResource(R.mipmap.ic_list_double);
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            search_goods_rv.setLayoutManager(gridLayoutManager);
            search_goods_rv.setAdapter(gridAdapter);
            gridAdapter.refresh(goodsList, hasNext ? false : true);
            search_goods_rv.scrollToPosition(firstItem);
        }
    }

    /**
     * Shows the tag panel and hides the results, the empty view and the sort bar; doSearch
     * reverses all of these except the empty view, which refreshGoodsList decides.
     */
    private void showTagPanel() {
        search_tag_sv.setVisibility(View.VISIBLE);
        search_goods_rl.setVisibility(View.GONE);
        empty_ll.setVisibility(View.GONE);
        search_type_ll.setVisibility(View.GONE);
    }

    /**
     * Called by applySort before a re-sorted search; doSearch also sets pageNo back to 1 on its
     * own.
     */
    private void resetPaging() {
        pageNo = 1;
        hasNext = false;
        loading = false;
    }

    /**
     * Setting a non-empty key fires the text watcher without showing the tag panel; the cursor
     * goes to the end and switchPlatform then searches.
     */
    private void searchWithPlatform(String key, String platform) {
        search_et.setText(key);
        search_et.setSelection(key.length());
        switchPlatform(platform);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.guide_know_tv)
    public void closeGuide() {
        guide_rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.guide_rl)
    public void guideClick() {
        // Swallows taps on the guide overlay so they do not reach the views under it.
        return;
    }

    @OnClick(R.id.search_tv)
    public void search() {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "normal");
        if (!TextUtils.isEmpty(platform)) {
            map.put("platform", getPlatform());
        }
        com.a.a.c.b(this, "home_search", map);

        doSearch();
    }

    @OnClick(R.id.clear_iv)
    public void clearInput() {
        search_et.setText("");
    }

    @OnClick(R.id.search_tag_sv)
    public void clickSpace() {
        hideKeyboard();
    }

    @OnClick(R.id.search_app_tv)
    public void searchApp() {
        switchPlatform(PLATFORM_APP);
        // The flag is cleared after switchPlatform has already started the search, so an empty app
        // result handled while it is false stays on the app tab instead of switching to
        // PLATFORM_ALL.
        searchAllOnEmpty = false;
    }

    @OnClick(R.id.search_all_tv)
    public void searchAll() {
        switchPlatform(PLATFORM_ALL);
    }

    @OnClick(R.id.search_jd_tv)
    public void searchJd() {
        switchPlatform(PLATFORM_JINGDONG);
    }

    @OnClick(R.id.search_pdd_tv)
    public void searchPdd() {
        switchPlatform(PLATFORM_PINDUODUO);
    }

    @OnClick(R.id.empty_action_tv)
    public void emptyClick() {
        // Retry from the empty view re-runs the current keyword with the current platform and
        // sort.
        doSearch();
    }

    @OnClick(R.id.search_clear_tv)
    public void clearHistory() {
        // Stores null under the history key, which loadSearchHistory turns back into an empty
        // list.
        SpUtil.put(this, Constants.SP_NAME, "SP_SEARCH_HISTORY", null);
        search_history_fl.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.sort_all_tv)
    public void sortOfAll() {
        sortBy("");
    }

    @OnClick(R.id.sort_sales_tv)
    public void sortOfSales() {
        sortBy(SORT_SALE);
    }

    @OnClick(R.id.sort_rate_tv)
    public void sortOfRate() {
        sortBy(SORT_RATE_DESC);
    }

    @OnClick(R.id.sort_coupon_tv)
    public void sortOfCoupon() {
        // Toggles coupon-price order: from ascending it goes to descending, from any other sort
        // (descending included) to ascending, so repeated taps go ascending, descending,
        // ascending.
        if (sortType.equals(SORT_COUPON_ASC)) {
            sortBy(SORT_COUPON_DESC);
        } else {
            sortBy(SORT_COUPON_ASC);
        }
    }

    private void updateCouponSortIcons() {
        // mutate gives each arrow its own drawable state, so the colour filter does not spread to
        // other users of the same drawable resource.
        Drawable upDrawable = (sort_coupon_up_iv).getDrawable().mutate();
        Drawable downDrawable = (sort_coupon_down_iv).getDrawable().mutate();
        if (sortType.equals(SORT_COUPON_ASC)) {//券价格升序时箭头变色
            upDrawable.setColorFilter(getResources().getColor(R.color.wholeColor), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        } else if (sortType.equals(SORT_COUPON_DESC)) {//券价格降序时箭头变色
            upDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.wholeColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            upDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void sortBy(String sort) {
        // Sort buttons always search at once; tag taps use applySort without searching because
        // they run doSearch themselves.
        applySort(sort, true);
    }

    private void applySort(String sort, boolean search) {
        // Stores the sort, records the event, resets every label and underline before highlighting
        // the chosen one, then resets paging; an empty or unrecognised sort highlights the default
        // tab.
        sortType = sort;

        HashMap<String, String> map = new HashMap<>();
        map.put("sort", TextUtils.isEmpty(sortType) ? "default" : sortType);
        if (!TextUtils.isEmpty(platform)) {
            map.put("platform", getPlatform());
        }
        com.a.a.c.b(this, "home_search", map);

        sort_all_tv.setTextColor(normalColor);
        sort_sales_tv.setTextColor(normalColor);
        sort_rate_tv.setTextColor(normalColor);
        sort_coupon_tv.setTextColor(normalColor);

        sort_all_v.setVisibility(View.INVISIBLE);
        sort_sales_v.setVisibility(View.INVISIBLE);
        sort_rate_v.setVisibility(View.INVISIBLE);
        sort_coupon_v.setVisibility(View.INVISIBLE);

        updateCouponSortIcons();

        switch (sortType) {
            case SORT_SALE:
                sort_sales_tv.setTextColor(selectedColor);
                sort_sales_v.setVisibility(View.VISIBLE);
                break;
            case SORT_RATE_DESC:
                sort_rate_tv.setTextColor(selectedColor);
                sort_rate_v.setVisibility(View.VISIBLE);
                break;
            case SORT_COUPON_ASC:
            case SORT_COUPON_DESC:
                sort_coupon_tv.setTextColor(selectedColor);
                sort_coupon_v.setVisibility(View.VISIBLE);
                break;
            default:
                sort_all_tv.setTextColor(selectedColor);
                sort_all_v.setVisibility(View.VISIBLE);
                break;
        }

        resetPaging();
        if (search) {
            doSearch();
        }
    }

    private void switchPlatform(String platform) {
        // Every platform change re-runs the search with the current keyword and keeps the current
        // sort; the sales sort group is shown again on each call and hidden only for
        // PLATFORM_JINGDONG.
        this.platform = platform;
        search_app_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        search_all_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        search_jd_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        search_pdd_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        search_app_v.setVisibility(View.INVISIBLE);
        search_all_v.setVisibility(View.INVISIBLE);
        search_jd_v.setVisibility(View.INVISIBLE);
        search_pdd_v.setVisibility(View.INVISIBLE);

        sort_sales_ll.setVisibility(View.VISIBLE);
        switch (platform) {
            case PLATFORM_APP:
                search_app_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                search_app_v.setVisibility(View.VISIBLE);
                break;
            case PLATFORM_ALL:
                search_all_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                search_all_v.setVisibility(View.VISIBLE);
                break;
            case PLATFORM_JINGDONG:
                sort_sales_ll.setVisibility(View.GONE);
                search_jd_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                search_jd_v.setVisibility(View.VISIBLE);
                break;
            case PLATFORM_PINDUODUO:
                search_pdd_tv.setTextColor(getResources().getColor(R.color.txt_color_black));
                search_pdd_v.setVisibility(View.VISIBLE);
                break;
        }
        doSearch();
    }

    private void doSearch() {
        // An empty box runs nothing but still hides the keyboard; otherwise results are cleared
        // and searchSeq is bumped before anything else, so callbacks from the previous search are
        // discarded.
        if (!TextUtils.isEmpty(search_et.getText())) {
            goodsList.clear();
            searchSeq++;
            gridAdapter.setData(goodsList);
            // Saving history calls refreshHistoryTags, which calls showTagPanel; the visibility
            // changes below must come after it or the tag panel would cover the new results.
            saveSearchHistory(search_et.getText().toString());
            pageNo = 1;
            search_tag_sv.setVisibility(View.GONE);
            search_goods_rl.setVisibility(View.VISIBLE);
            search_type_ll.setVisibility(View.VISIBLE);
            requestSearch();
        }
        hideKeyboard();
    }

    private void initTagLayoutParams() {
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        tagLayoutParams.leftMargin = 14;
        tagLayoutParams.rightMargin = 14;
        tagLayoutParams.topMargin = 14;
        tagLayoutParams.bottomMargin = 14;
    }

    private void addHistoryTag(String text) {
        search_history_fl.addView(createTagView(text, "history"), tagLayoutParams);
    }

    private void addHotTag(String text) {
        search_hot_fl.addView(createTagView(text, "recommend"), tagLayoutParams);
    }

    /**
     * Tapping a tag resets the sort to default without a search of its own, puts the tag text in
     * the box, records the tag source ("history" or "recommend") and then runs one search.
     */
    private TextView createTagView(String text, String source) {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(25, 15, 25, 15);
        tv.setBackgroundResource(R.drawable.shape_bg_f4_radius99);
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySort("", false);
                search_et.setText(text);
                search_et.setSelection(text.length());
                HashMap<String, String> map = new HashMap<>();
                map.put("source", source);
                if (!TextUtils.isEmpty(platform)) {
                    map.put("platform", getPlatform());
                }
                com.a.a.c.b(SearchActivity.this, "home_search", map);

                doSearch();
            }
        });

        return tv;
    }

    private void requestSearch() {
        // The guide overlay is shown on the first search and the flag is saved at once, so later
        // searches skip it.
        if (!UserManager.isGuideShown()) {
            guide_rl.setVisibility(View.VISIBLE);
            UserManager.setGuideShown(true);
        }

        if (!useAlimamaSearch) {
            // A close time above 0 means the external endpoint failed earlier; once more than 5 *
            // 60 * 1000 = 300000 ms have passed it is cleared and the endpoint is tried again.
            // Example: a failure at time t, then a request at t + 200000 ms stays on the app API,
            // while one at t + 301000 ms switches back.
            if (UserManager.getCloseTime() > 0) {
                Logger.log("close time == " + UserManager.getCloseTime());
                if (System.currentTimeMillis() - UserManager.getCloseTime() > 5 * 60 * 1000l) {
                    Logger.log("System.currentTimeMillis() == " + System.currentTimeMillis());
                    UserManager.setCloseTime(0l);
                    useAlimamaSearch = true;
                }
            }
        }

        // The external endpoint serves only PLATFORM_ALL; every other platform, and PLATFORM_ALL
        // while the endpoint is off, goes to the app API.
        if (useAlimamaSearch && PLATFORM_ALL.equals(this.platform)) {
            fetchAlimamaSearch();
        } else {
            fetchSearchPage();
        }
    }

    private void refreshGoodsList() {
        // Refreshes whichever adapter is attached, passing true as the second argument when
        // hasNext is false; the empty view shows while that adapter reports fewer than 2 items.
        if (search_goods_rv.getAdapter() instanceof GoodsAdapter5) {
            gridAdapter.refresh(goodsList, hasNext ? false : true);
            empty_ll.setVisibility(gridAdapter.getItemCount() >= 2 ? View.GONE : View.VISIBLE);
        } else {
            listAdapter.refresh(goodsList, hasNext ? false : true);
            empty_ll.setVisibility(listAdapter.getItemCount() >= 2 ? View.GONE : View.VISIBLE);
        }
    }

    private void fetchSearchPage() {
        // Marks loading and captures searchSeq before the request, so both callbacks can tell
        // whether a newer search has started.
        loading = true;
        final int seq = searchSeq;
        Logger.log("search_et.getText().toString() == " + search_et.getText().toString());
        // The fourth argument to request is true only for the first page, because it is evaluated
        // before the pageNo++ inside the search call; the page sent is the value before that
        // increment.
        request(new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((ApiResponse) result);
                    }

                    @Override
                    public void onError(String code, Throwable exception) {
                        if (seq != searchSeq) {
                            return;
                        }
                        loading = false;
                        // The post-increment already advanced pageNo past this failed page, so
                        // stepping it back lets the next load ask for the same page again.
                        pageNo--;
                    }

                    public void handleResponse(ApiResponse<ArrayList<GoodsItem>> response) {
                        if (seq != searchSeq) {
                            return;
                        }
                        loading = false;
                        // Example: 20 items set hasNext and allow another page; 19 items or none
                        // end paging.
                        hasNext = response.getData() != null && response.getData().size() >= 20;
                        if (response.getData() == null || response.getData().size() == 0) {
                            // pageNo is already 2 while the first page is handled; an empty first
                            // page on PLATFORM_APP moves to PLATFORM_ALL, which starts a new
                            // search and bumps searchSeq.
                            if (PLATFORM_APP.equals(platform) && 2 == pageNo) {
                                if (searchAllOnEmpty) {
                                    switchPlatform(PLATFORM_ALL);
                                }
                            } else if (2 == pageNo) {

                            }

                        }
                        if (response.getData() != null) {
                            goodsList.addAll(response.getData());
                        }
                        refreshGoodsList();

                        // Records the keyword of the last handled result; searchAllOnEmpty goes
                        // back to true so only the one search started by searchApp is exempt from
                        // the switch.
                        lastKeyword = search_et.getText().toString();
                        searchAllOnEmpty = true;
                    }
                }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
                }.getType(), null,
                pageNo < 2).search(search_et.getText().toString(), platform, sortType, String.valueOf(pageNo++));
    }

    private void fetchAlimamaSearch() {
        DataRule dataRule = new DataRule();
        // Both shares come from app config as text; Double.parseDouble throws for null or
        // non-numeric text before any request is sent.
        final double commissionRate = Double.parseDouble(getAppConfig().getBase_commission_rate());
        final double groupLeaderCommissionRate = Double.parseDouble(getAppConfig().getGroup_leader_commission_rate());

        // buildAlimamaUrl post-increments pageNo, so it runs exactly once per request here.
        String url = buildAlimamaUrl();
        loading = true;
        final int seq = searchSeq;

        // A new Retrofit client is built for each request and fetches the full URL as a raw body,
        // which is parsed below with Gson rather than by the converter.
        new Retrofit.Builder().baseUrl(ApiService.baseUrl())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
                .create(ApiService.class)
                .get(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // Stale responses are ignored outright, leaving loading to the newer
                        // search.
                        if (seq != searchSeq) {
                            return;
                        }
                        loading = false;
                        Logger.log("response == " + response.toString());
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                Logger.log("result == " + result);
                                Gson gson = new Gson();
                                SearchResponse searchRoot = gson.fromJson(result, new TypeToken<SearchResponse>() {
                                }.getType());
                                Logger.log("searchRoot == " + searchRoot);
                                if (searchRoot != null) {
                                    SearchPage searchData = searchRoot.getData();
                                    if (searchData != null) {
                                        // This local list shadows the field; the page is built
                                        // here and appended to the activity's goodsList only after
                                        // every item converts, so a failure partway through adds
                                        // nothing.
                                        ArrayList<GoodsItem> goodsList = new ArrayList<>();
                                        Logger.log("searchData == " + searchData.getPageList());
                                        ArrayList<SearchPageItem> pageList = searchData.getPageList();
                                        for (int i = 0; i < pageList.size(); i++) {
                                            SearchPageItem item = pageList.get(i);
                                            GoodsItem goods = new GoodsItem();
                                            goods.setLocal_search("1");
                                            goods.setId(item.getAuctionId());
                                            goods.setNum_iid(item.getAuctionId());
                                            goods.setTitle(item.getTitle());
                                            String picUrl = item.getPictUrl();
                                            // A scheme-relative picture path starting with "//"
                                            // gets "http:" in front; a value already starting with
                                            // "http" is kept.
                                            if (!picUrl.startsWith("http")) {
                                                goods.setPic_url("http:" + picUrl);
                                            } else {
                                                goods.setPic_url(picUrl);
                                            }
                                            goods.setCoupon_money(item.getCouponAmount());
                                            goods.setSale_num(item.getBiz30day());

                                            // Coupon price is the listed price minus the coupon
                                            // amount; both are shown to at most two decimals, so a
                                            // price of 50 with a coupon of 10 gives "50" and "40".
                                            double price = Double.parseDouble(item.getZkPrice());
                                            double couponPrice = price - Double.parseDouble(item.getCouponAmount());

                                            goods.setPrice(new DecimalFormat("#.##").format(price));
                                            goods.setCoupon_price(String.valueOf(new DecimalFormat("#.##").format(couponPrice)));
                                            // The highest value in the campaign rate map wins;
                                            // only when none is above 0 is the item's tkRate used.
                                            double rate = 0;
                                            if (item.getTkSpecialCampaignIdRateMap() != null) {
                                                ArrayList<String> rates = new ArrayList(item.getTkSpecialCampaignIdRateMap().values());
                                                if (rates != null && !rates.isEmpty()) {
                                                    for (int j = 0; j < rates.size(); j++) {
                                                        if (Double.parseDouble(rates.get(j)) > rate) {
                                                            rate = Double.parseDouble(rates.get(j));
                                                        }
                                                    }
                                                }
                                            }
                                            if (rate == 0) {
                                                rate = Double.parseDouble(item.getTkRate());
                                            }
                                            // Rates and commissions are scaled by the configured
                                            // share. Example: couponPrice 40 and rate 15 give 40 *
                                            // 15 / 100 = 6, so with commissionRate 0.5 the
                                            // commission is "3" and commission_rate is 15 * 0.5 =
                                            // "7.5"; the group leader value uses the same product
                                            // with groupLeaderCommissionRate.
                                            goods.setCommission_rate(formatCommission(rate, commissionRate));

                                            Logger.log("couponPrice == " + couponPrice + " & rate == " + rate + " & commissionRate == " + commissionRate);
                                            goods.setCommission(formatCommission(couponPrice * rate / 100, commissionRate));
                                            goods.setGroup_leader_commission(formatCommission((rate * couponPrice / 100), groupLeaderCommissionRate));
                                            // User type "1" becomes shop type "B" and anything
                                            // else "C".
                                            goods.setShop_type("1".equals(item.getUserType()) ? "B" : "C");
                                            goods.setCoupon_end_time(formatCouponEndTime(item.getCouponEffectiveEndTime(), "yyyy-MM-dd"));

                                            goodsList.add(goods);
                                        }
                                        // Same 20-item full-page rule as the app API path.
                                        hasNext = goodsList != null && goodsList.size() >= 20;
                                        SearchActivity.this.goodsList.addAll(goodsList);
                                        refreshGoodsList();

                                        lastKeyword = search_et.getText().toString();
                                        searchAllOnEmpty = true;
                                    } else {
                                        // A response without a data object only redraws the
                                        // current list; hasNext keeps its previous value.
                                        refreshGoodsList();
                                    }
                                } else {
                                    refreshGoodsList();
                                }

                            } else {
                                // A non-200 status, or any exception while reading or converting,
                                // marks the endpoint failed, so requestSearch uses the app API for
                                // the next five minutes.
                                onAlimamaSearchFailed();
                            }
                        } catch (Exception exception) {
                            onAlimamaSearchFailed();
                            Logger.log("request exception: " + exception.getMessage());
                            exception.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // loading is cleared only for the current search, while the endpoint is
                        // marked failed in every case.
                        if (seq == searchSeq) {
                            loading = false;
                        }
                        Logger.log("Throwable == " + t.toString());
                        onAlimamaSearchFailed();
                    }
                });
    }

    private void onAlimamaSearchFailed() {
        // Records the failure time that requestSearch compares against its five-minute window.
        useAlimamaSearch = false;
        UserManager.setCloseTime(System.currentTimeMillis());
    }

    private String formatCommission(double commission, double commissionRate) {
        // Multiplies before formatting with "#.##", which drops trailing zeros: 6 * 0.5 gives "3",
        // and 2.5 * 1 gives "2.5".
        return String.valueOf(new DecimalFormat("#.##").format(commission * commissionRate));
    }

    private String buildAlimamaUrl() {
        // Builds the GET URL for the external endpoint from the URL-encoded keyword, the page
        // number, a fixed page size of 20 and the sort code; if encoding fails the keyword is left
        // out, and pageNo is post-incremented as in fetchSearchPage.
        StringBuilder sb = new StringBuilder();
        sb.append("http://pub.alimama.com/items/search.json?q=");
        try {
            sb
                    .append(URLEncoder.encode(search_et.getText().toString(), "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        sb.append("&startPrice=0.4").append("&toPage=")
                .append(String.valueOf(pageNo++))
                .append("&queryType=2")
                .append("&sortType=");
        // Each sort constant maps to its own code; the default sort and any other value send "0".
        String sortTypeValue = "0";
        switch (sortType) {
            case SORT_SALE:
                sortTypeValue = "9";
                break;
            case SORT_RATE_DESC:
                sortTypeValue = "1";
                break;
            case SORT_COUPON_ASC:
                sortTypeValue = "4";
                break;
            case SORT_COUPON_DESC:
                sortTypeValue = "3";
                break;
        }
        sb.append(sortTypeValue)
                .append("&_t=");
        // The remaining parameters are derived from the current time, the device id and random
        // numbers, so each request URL differs.
        long currentTimeMillis = System.currentTimeMillis();
        sb.append(String.valueOf(currentTimeMillis))
                .append("&t=")
                .append(String.valueOf(16l + currentTimeMillis))
                .append("&pvid=")
                .append("10_")
                .append(DeviceUtil.getDeviceId(this))
                .append("_")
                .append(String.valueOf(1000 + (new Random()).nextInt(4000)))
                .append("_")
                .append(String.valueOf(currentTimeMillis - (new Random())
                        .nextInt(18000) + 2000l))
                .append("&perPageSize=20");
        return sb.toString();
    }

    private void refreshHistoryTags() {
        // Redraws history tags from storage and shows the tag panel; only the first 20 saved
        // keywords are shown, and the section is hidden when none are saved.
        ArrayList<String> historyTags = loadSearchHistory();
        showTagPanel();
        search_history_fl.removeAllViews();
        search_history_ll.setVisibility(historyTags.size() > 0 ? View.VISIBLE : View.GONE);
        int historyLength = historyTags.size() < 20 ? historyTags.size() : 20;
        for (int i = 0; i < historyLength; i++) {
            addHistoryTag(historyTags.get(i));
        }
    }

    private void saveSearchHistory(String text) {
        // Moves an existing keyword to the front instead of duplicating it: with history [b, a],
        // saving "a" stores [a, b]; matching is exact, so keywords differing in case or spacing
        // are kept apart.
        ArrayList<String> searchHistory = loadSearchHistory();
        if (searchHistory.contains(text)) {
            searchHistory.remove(text);
        }
        searchHistory.add(0, text);
        SpUtil.put(this, Constants.SP_NAME, "SP_SEARCH_HISTORY", searchHistory);

        refreshHistoryTags();
    }

    private ArrayList<String> loadSearchHistory() {
        ArrayList<String> searchHistory = (ArrayList<String>) SpUtil.get(this, Constants.SP_NAME, "SP_SEARCH_HISTORY");
        // Missing or cleared history yields an empty list, so callers never receive null.
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        return searchHistory;
    }

    private String getPlatform() {
        // Label added to each event map: PLATFORM_JINGDONG and PLATFORM_PINDUODUO pass through,
        // while PLATFORM_APP and PLATFORM_ALL both report the fixed default label.
        String from = "alimama";
        switch (platform) {
            case PLATFORM_JINGDONG:
                from = PLATFORM_JINGDONG;
                break;
            case PLATFORM_PINDUODUO:
                from = PLATFORM_PINDUODUO;
                break;
        }
        return from;
    }

    private String formatCouponEndTime(String time, String format) {
        // Parses the date with the given pattern in the default time zone and returns whole
        // seconds as text; empty input or a parse failure returns "".
        String coupon_end_time = "";
        if (TextUtils.isEmpty(time)) {
            return coupon_end_time;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(time);
            // end of the given day, in seconds
            long i = (date.getTime() / 1000) + 86399;
            coupon_end_time = String.valueOf(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coupon_end_time;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the clipboard feature on, text is handled only when it differs from the last saved
        // link text, and it is saved before handling, so returning with the same clipboard does
        // not handle it twice.
        if (UserManager.isClipOpen()) {
            String clipboardText = getClipboardText();
            Logger.log("clipboardTextclipboardText == " + clipboardText);
            Logger.log("getLinkText == " + getLinkText());
            if (!TextUtils.isEmpty(clipboardText) && (TextUtils.isEmpty(getLinkText()) || !clipboardText.equals(getLinkText()))) {
                saveLinkText(clipboardText);
                handleClipboardText(clipboardText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    /**
     * Holds the activity through a WeakReference so pending messages do not keep a finished
     * activity reachable.
     */
    private static class SearchHandler extends Handler {
        private final WeakReference<SearchActivity> activityRef;

        public SearchHandler(SearchActivity activity) {
            this.activityRef = new WeakReference<SearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchActivity activity = activityRef.get();
            switch (msg.what) {
                // Message 1 asks for the next page only while more pages exist and no request is
                // running; requestSearch leaves goodsList intact, so the new page is appended.
                case 1:
                    if (activity.hasNext && !activity.loading) {
                        Logger.log("handleMessagehandleMessagehandleMessage");
                        activity.requestSearch();
                    }
                    break;
            }
        }
    }
}
