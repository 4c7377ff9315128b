/*
 * Runs the app's home screen: it fetches the home data through the host BaseActivity, then fills a
 * header and a two-column goods grid that make up page 0 of a ViewPager. The header holds an
 * advert banner, an advert list, four entry tiles and a pager of selected items with three per
 * page. Every other page of the ViewPager is one category's goods list, with its own sort bar and
 * a switch between list styles. The fields page, loading, hasNext, currentCategory and sortOrder
 * hold the paging state of whichever tab is showing, and every goods request reads and updates
 * them. HomeHandler messages turn the selected-items pager and trigger load-more, and local login
 * or logout broadcasts reload the home data. Setup runs in a fixed order: initViews binds the
 * views and registers the receiver, init builds the views and starts loadHome, and only a
 * successful loadHome builds the category pages.
 */
package cc.telnero.mlyx.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.ActiveFashionActivity;
import cc.telnero.mlyx.activity.ActiveGoodActivity;
import cc.telnero.mlyx.activity.ActiveHighActivity;
import cc.telnero.mlyx.activity.ActiveNineActivity;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.activity.ChoiceGoodsActivity;
import cc.telnero.mlyx.activity.GoodsActivity;
import cc.telnero.mlyx.activity.GoodsDetailsActivity;
import cc.telnero.mlyx.activity.JDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.MoreGoodsActivity;
import cc.telnero.mlyx.activity.PDDGoodsDetailsActivity;
import cc.telnero.mlyx.activity.SearchActivity;
import cc.telnero.mlyx.activity.ShareAppActivity1;
import cc.telnero.mlyx.activity.WebViewActivity;
import cc.telnero.mlyx.adapter.ActiveAdapter;
import cc.telnero.mlyx.adapter.AdvertAdapter;
import cc.telnero.mlyx.adapter.BannerViewPagerAdapter;
import cc.telnero.mlyx.adapter.CategoryAdapter;
import cc.telnero.mlyx.adapter.CategoryGridAdapter;
import cc.telnero.mlyx.adapter.ChoiceItemAdapter;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.GoodsAdapter6;
import cc.telnero.mlyx.adapter.GoodsListAdapter;
import cc.telnero.mlyx.adapter.ViewPagerAdapter;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.Advert;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Category;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.HomeData;
import cc.telnero.mlyx.model.HomeEntry;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.ui.widget.BannerScroller;
import cc.telnero.mlyx.ui.widget.BannerView;
import cc.telnero.mlyx.ui.widget.ViewPagerIndicator;
import cc.telnero.mlyx.ui.widget.roundImage.RoundedImageView;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;

import com.a.a.c;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;
    @BindView(R.id.home_category_rl)
    RelativeLayout home_category_rl;
    @BindView(R.id.home_choice_tv)
    TextView home_choice_tv;
    @BindView(R.id.home_choice_v)
    View home_choice_v;
    @BindView(R.id.home_category_rv)
    RecyclerView home_category_rv;
    @BindView(R.id.home_vp)
    ViewPager home_vp;
    @BindView(R.id.return_top_iv)
    ImageView return_top_iv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.net_error_iv)
    ImageView net_error_iv;


    private Activity activity;
    /**
     * Delay in milliseconds between automatic turns of the selected-items pager once the chain is
     * running; the first turn waits 3000 ms instead.
     */
    private final long bannerInterval = 3500;
    /**
     * Value of currentCategory, and key in pageNumbers, for page 0; loadGoods and onRefresh route
     * this key, like an empty category, to the home feed.
     */
    private final String choiceTab = "choice";
    private final String sortAll = "";          //综合排序
    private final String sortSales = "sale";    //销量
    /**
     * These sort keys are sent unchanged as the sort argument of getGoodsList, and they are
     * compile-time constants so that selectSort can use them as case labels.
     */
    private final String sortRateDesc = "commission_rate_desc";
    private final String sortCouponAsc = "coupon_price_asc";
    private final String sortCouponDesc = "coupon_price_desc";
    private AlertDialog categoryDialog;
    private View headerView;
    private RecyclerView homeRecyclerView;
    private CategoryAdapter categoryAdapter;
    private ArrayList<Advert> moduleList;
    private ArrayList<GoodsItem> itemList;
    private ArrayList<Category> categoryList;
    private LinearLayoutManager categoryLayoutManager;
    private View pageChoice;
    /**
     * Next page number to request for each tab, keyed by category id or choiceTab, so a tab
     * carries on from where it stopped; setupChoicePager replaces it with an empty map.
     */
    private HashMap<String, Integer> pageNumbers;
    /**
     * Id of the tab on screen; choiceTab or an empty value means the home feed.
     */
    private String currentCategory = "";
    /**
     * Sort key for category requests; onPageSelected sets it back to "0" on every page change.
     */
    private String sortOrder = "0";
    private BannerView bannerView;
    /**
     * List of the selected category page, read from that page view's tag; stays null until a
     * category page is first selected.
     */
    private RecyclerView currentGoodsList;
    /**
     * Next page number to request for the current tab. It starts at 2 for the home feed, whose
     * first items come with loadHome.
     */
    private int page = 2;
    /**
     * True while a goods request is in flight; both the load-more listener and handler message 1
     * skip loading while it is set.
     */
    private boolean loading = false;
    private boolean hasNext = true;
    /**
     * Index of the page shown in the selected-items pager, moved by nextBanner and by user swipes;
     * bannerCount is its page count.
     */
    private int bannerIndex = 0;
    private int bannerCount = 0;
    private ActiveAdapter activeAdapter;
    private AdvertAdapter advertAdapter;
    private ViewPager choiceViewPager;
    private ViewPagerIndicator choiceIndicator;
    /**
     * Passed to every goods adapter; message 1 asks for more goods and message 2 turns the
     * selected-items pager.
     */
    private final HomeHandler handler = new HomeHandler(this);
    private GoodsAdapter6 homeAdapter;
    private BroadcastReceiver receiver;
    /**
     * Both listeners are kept so that a rebuild can remove the previous one before adding a new
     * one; otherwise each loadHome would add one more listener.
     */
    private ViewPager.OnPageChangeListener categoryPageListener;
    private ViewPager.OnPageChangeListener choicePageListener;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for views and intents, and cast to BaseActivity for every network
        // request.
        this.activity = activity;

    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        ButterKnife.bind(this, v);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("user_exit");
        // The receiver is created in the instance initializer when the fragment is constructed, so
        // it is already set here; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        init();
        showNewUserDialog();
    }

    private void init() {
        // If the stored JSON yields null, categoryList stays null: showCategoryDialog then does
        // nothing and setupChoicePager builds only the home page.
        String json = UserManager.getCategoryJson();
        categoryList = new Gson().fromJson(json, new TypeToken<ArrayList<Category>>() {
        }.getType());
        // Clicks on the horizontal tabs go to bannerListener, which maps tab i to pager page i +
        // 1.
        categoryAdapter = new CategoryAdapter(activity, categoryList, bannerListener);
        categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        home_category_rv.setLayoutManager(categoryLayoutManager);
        home_category_rv.setAdapter(categoryAdapter);
        // The views must exist before loadHome, because its success callback fills homeAdapter and
        // advertAdapter and adds homeView to the pager.
        initHomeView();
        setupRefresh();
        loadHome();
    }

    private void initHomeView() {
        // The header is built first because GoodsAdapter6 takes headerView as its first row.
        initHeaderView();
        // homeView becomes page 0 of home_vp when setupChoicePager runs.
        homeView = LayoutInflater.from(activity).inflate(R.layout.view_home, null);
        homeRecyclerView = homeView.findViewById(R.id.home_rv);
        itemList = new ArrayList<>();

        final GridLayoutManager gridManager = new GridLayoutManager(activity, 2);
        homeRecyclerView.setLayoutManager(gridManager);
        // the header takes the full width of the grid
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridManager.getSpanCount() : 1;
            }
        });
        homeAdapter = new GoodsAdapter6(activity, headerView, itemList, handler);
        homeRecyclerView.setAdapter(homeAdapter);
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The return-to-top button shows once the first visible position is past 8,
                // counting the header as position 0. For example, position 9 shows it and position
                // 8 hides it.
                int first = gridManager.findFirstVisibleItemPosition();
                int visibility = first > 8 ? View.VISIBLE : View.GONE;
                return_top_iv.setVisibility(visibility);
            }
        });
    }

    public void refresh() {
        // Public entry point that only repeats the once-a-day new-user check.
        showNewUserDialog();
    }


    @OnClick(R.id.return_top_iv)
    public void returnTop() {
        // Jumps without animation back to the header row.
        homeRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.net_error_iv)
    public void reload() {
        // Retries the whole home request after the error image was shown.
        loadHome();
    }

    @OnClick(R.id.home_choice_tv)
    public void selectChoice() {
        // Selecting page 0 runs categoryPageListener, which restores the home feed's paging state.
        home_vp.setCurrentItem(0);
    }

    @OnClick(R.id.search_rl)
    public void toSearch() {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    private void setupRefresh() {
        // Automatic load-more is switched off here. The handler's message 1 also starts paging,
        // and onLoadmore still refuses to start a second request.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                if (hasNext && !loading) {
                    loadGoods();
                } else {
                    // Ends the load-more indicator whenever no request is started.
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // On a category tab, the list is cleared and reloaded from page 1. On the home
                // tab, page goes back to 2 and the home data is fetched again, and loadHome clears
                // homeAdapter itself.
                if (!TextUtils.isEmpty(currentCategory) && !currentCategory.equals(choiceTab)) {
                    page = 1;
                    hasNext = true;
                    // A category list holds either GoodsAdapter5 (grid) or GoodsListAdapter
                    // (single column), depending on the style switch, so the cast follows the
                    // adapter type.
                    if (currentGoodsList.getAdapter() instanceof GoodsAdapter5) {
                        ((GoodsAdapter5) currentGoodsList.getAdapter()).clear();
                    } else {
                        ((GoodsListAdapter) currentGoodsList.getAdapter()).clear();
                    }
                    loadGoods();
                } else {
                    page = 2;
                    loadHome();
                }
            }
        });
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_home_header, null);
        bannerView = headerView.findViewById(R.id.home_banner_bv);
        RecyclerView home_banner2_rv = headerView.findViewById(R.id.home_banner_2_rv);
        RecyclerView homeActiveRecyclerView = headerView.findViewById(R.id.home_active_rv);
        choiceViewPager = headerView.findViewById(R.id.home_choice_vp);
        choiceIndicator = headerView.findViewById(R.id.home_choice_indicator);

        home_banner2_rv.setLayoutManager(new LinearLayoutManager(activity));
        // Both header adapters start without data; loadHome fills them later.
        advertAdapter = new AdvertAdapter(activity, null, advertListener);
        home_banner2_rv.setAdapter(advertAdapter);

        homeActiveRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        activeAdapter = new ActiveAdapter(activity, null, activeListener);
        homeActiveRecyclerView.setAdapter(activeAdapter);

        // The "more" link of the selected-items block opens the full selected-goods screen.
        headerView.findViewById(R.id.home_choice_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.A(activity, "home_handpick");
                Intent intent = new Intent(activity, ChoiceGoodsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void handleAdvertJump(Advert advert) {
        String link = advert.getContent();
        String title = advert.getTitle();
        // Dispatches on the jump type: "1" does nothing, "2" opens a web link, "3" handles an app
        // scheme or an external link, and "4" opens goods by id. Any other value does nothing, and
        // the type must not be null, since a switch on a null String throws NullPointerException.
        switch (advert.getJump_type()) {
            case "1":
                break;
            case "2":
                // Links with this exact title are handed to the system with ACTION_VIEW, outside
                // the app.
                if ("金服app".equals(title)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(link);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // Links that start with either of these two prefixes open through AlibcTrade
                    // with the native open type; any other link loads in WebViewActivity under the
                    // extra "url".
                    if (link.startsWith("https://s.click.taobao.com") || link.startsWith("https://www.tmall.com")) {
                        Logger.e("open baichuan ___________");
                        AlibcPage alibcPage = new AlibcPage(link);
                        Map<String, String> showParams = new HashMap<>();
                        showParams.put("isv_code", "appisvcode");
                        showParams.put("alibaba", "阿里巴巴");
                        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();

                        // The pid is set only when a user is stored.
                        UserInfo userInfo = UserManager.getUserInfo();
                        if (userInfo != null) {
                            alibcTaokeParams.pid = userInfo.getPid();
                        }

                        AlibcTrade.show(activity, alibcPage, alibcShowParams, null, showParams,
                                new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                        Log.e("onTradeSuccess", "onTradeSuccess");
                                        Logger.e("alibcTradeResult == " + tradeResult);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        Log.e("onTradeSuccess", "onFailure");
                                        Logger.e("code == " + code + "&" + msg);
                                    }
                                });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, WebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivity(intent);
                    }
                }
                break;
            case "3":
                // These three schemes are sent as local broadcasts for another receiver to handle.
                // Any other link goes to ACTION_VIEW; a link that nothing can open is dropped.
                if ("meiliyouxuan://User/index".equals(link)) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("user_push"));
                } else if ("meiliyouxuan://Item/special".equals(link)) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ranking_push"));
                } else if ("meiliyouxuan://Timeline/index".equals(link)) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("moments_push"));
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "4":
                // A comma means the content lists several ids, which go to MoreGoodsActivity
                // together with the image and the title. For example, "12,34" opens
                // MoreGoodsActivity, while "12" opens a details screen, but only when a token is
                // stored; without one, the login screen opens instead.
                if (link.contains(",")) {
                    Intent intent = new Intent(activity, MoreGoodsActivity.class);
                    intent.putExtra("imgUrl", advert.getImg_url());
                    intent.putExtra("id", link);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(getToken())) {
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        // GoodsDetailsActivity is the default. The platform values "jingdong" and
                        // "pinduoduo" switch to their own screen and add a matching "type" extra,
                        // and the id is added in every case.
                        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                        if ("jingdong".equals(advert.getItem_mall_platform())) {
                            intent = new Intent(activity, JDGoodsDetailsActivity.class);
                            intent.putExtra("type", "jingdong");
                        } else if ("pinduoduo".equals(advert.getItem_mall_platform())) {
                            intent = new Intent(activity, PDDGoodsDetailsActivity.class);
                            intent.putExtra("type", "pinduoduo");
                        }
                        intent.putExtra("id", link);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Builds the category pager. Page 0 is the home feed and page i > 0 is the goods list for
     * categories.get(i - 1), because the first category entry is dropped. Example: [A, B, C] gives
     * pages [homeView, B, C], so page 2 shows C. A non-null list must not be empty, or remove(0)
     * throws. A null list gives only the home page.
     */
    private void setupChoicePager(ArrayList<Category> list) {
        ArrayList<Category> categories = new ArrayList<>();
        if (list != null) {
            categories.addAll(list);
            categories.remove(0);
        }
        // A rebuild starts on the home tab with an empty pageNumbers, so every category starts
        // again from page 1.
        currentCategory = choiceTab;
        pageNumbers = new HashMap<>();
        final ArrayList<View> pages = new ArrayList<>();
        pages.add(homeView);

        for (int i = 0; i < categories.size(); i++) {
            // Each category page is created now, but its list stays empty until the page is first
            // selected.
            pages.add(createGoodsPage(categories.get(i).getId()));
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pages);
        home_vp.setAdapter(viewPagerAdapter);
        // Drops the previous listener; its pages list belongs to the old adapter.
        if (categoryPageListener != null) {
            home_vp.removeOnPageChangeListener(categoryPageListener);
        }
        categoryPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                sortOrder = "0";
                // The page counter of the tab being left is saved under the old currentCategory
                // before currentCategory changes.
                pageNumbers.put(currentCategory, page);
                if (position > 0) {
                    return_top_iv.setVisibility(View.GONE);
                    currentGoodsList = (RecyclerView) pages.get(position).getTag();
                    currentCategory = categories.get(position - 1).getId();
                } else {
                    currentCategory = choiceTab;
                }
                // Example: leaving home at page 3 stores choice → 3; opening a category page for
                // the first time gives page 1, and returning home gives 3 again.
                page = pageNumbers.get(currentCategory) == null ? 1 : pageNumbers.get(currentCategory);
                // The tab index is the page index minus one, so page 0 passes -1.
                categoryAdapter.setSelection(position - 1);
                if (position > 0) {
                    home_choice_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
                    home_choice_v.setVisibility(View.GONE);
                } else {
                    home_choice_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                    home_choice_v.setVisibility(View.VISIBLE);
                }
                // The size passed is the pager's category count, which is one less than the stored
                // list's.
                scrollCategoryTo(position - 1, categories.size());
                // Only an empty list starts a load, so returning to a page keeps its loaded items
                // and does not request them again.
                if (position != 0 && currentGoodsList.getAdapter().getItemCount() == 0) {
                    loadGoods();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        home_vp.addOnPageChangeListener(categoryPageListener);
    }

    private void scrollCategoryTo(int position, int size) {
        // Jumps near an end before the smooth centring scroll, using integer division. With size
        // 10, positions below 4 jump to the start, positions above 7 jump to the last tab, and
        // positions 4 to 7 do not jump.
        if (position < size / 2 - 1) {
            home_category_rv.scrollToPosition(0);
        } else if (position > size - size / 3) {
            home_category_rv.scrollToPosition(size - 1);
        }
        // getChildAt counts only the children that are laid out, so the index is made relative to
        // the first visible tab; an index out of range gives null, and then the centring is
        // skipped.
        View view = home_category_rv.getChildAt(position - categoryLayoutManager.findFirstVisibleItemPosition());
        if (view != null) {
            Logger.e("onPageSelected1 == " + view.getX());
            Logger.e("onPageSelected1 == " + getScreenMetrics().widthPixels / 2);
            // center the selected category on screen
            float x = view.getX() - getScreenMetrics().widthPixels / 2;
            // Example: on a 1080-pixel screen, a tab at x = 700 with width 200 scrolls by 700 −
            // 540 + 100 = 260, which moves its centre from 800 to 540.
            home_category_rv.smoothScrollBy((int) (x + view.getWidth() / 2), 0);
        }
    }

    /**
     * Page 0 of home_vp, inflated in initHomeView and holding the home grid.
     */
    private View homeView;

    private View createGoodsPage(String id) {
        // Each category page stores its RecyclerView as the page view's tag, which is how
        // onPageSelected finds currentGoodsList.
        final View pageView = LayoutInflater.from(activity).inflate(R.layout.view_home_goods, null);
        final RecyclerView categoryGoodsList = pageView.findViewById(R.id.goods_rv);
        final ImageView styleIv = pageView.findViewById(R.id.change_style_iv);

        LinearLayout sort_rate_ll = pageView.findViewById(R.id.sort_rate_ll);
        // The rate sort is offered only to logged-in users whose level is not "0". The && keeps
        // getUserInfo() from being called without a token, or read before a new login's profile
        // has arrived (the login answers before the profile does).
        int visibility = !TextUtils.isEmpty(getToken()) && getUserInfo() != null && !"0".equals(getUserInfo().getLevel()) ? View.VISIBLE : View.GONE;
        sort_rate_ll.setVisibility(visibility);

        // Each sort listener passes its own page view, so selectSort changes only this page's sort
        // bar.
        pageView.findViewById(R.id.sort_all_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(pageView, sortAll);
            }
        });
        pageView.findViewById(R.id.sort_sales_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(pageView, sortSales);
            }
        });
        pageView.findViewById(R.id.sort_rate_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(pageView, sortRateDesc);
            }
        });
        pageView.findViewById(R.id.sort_coupon_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon sort switches between its two orders: from any other sort, or from
                // descending, it goes to ascending, and from ascending it goes to descending.
                if (sortCouponAsc.equals(sortOrder)) {
                    selectSort(pageView, sortCouponDesc);
                } else {
                    selectSort(pageView, sortCouponAsc);
                }
            }
        });
        styleIv.setImageResource(UserManager.getListStyle() == 1 ? R.mipmap.ic_list_single : R.mipmap.ic_list_double);
        styleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style switch works on currentGoodsList, which is the page on screen, and
                // hands its current data to the other adapter type so the loaded items stay in
                // place. The chosen style is stored in UserManager and applies to pages built
                // later.
                if (currentGoodsList.getAdapter() instanceof GoodsAdapter5) {
                    UserManager.setListStyle(1);
                    styleIv.setImageResource(R.mipmap.ic_list_single);
                    currentGoodsList.setLayoutManager(new LinearLayoutManager(activity));
                    currentGoodsList.setAdapter(new GoodsListAdapter(activity, ((GoodsAdapter5) currentGoodsList.getAdapter()).getData(), handler, "home_item"));
                } else {
                    UserManager.setListStyle(2);
                    styleIv.setImageResource(R.mipmap.ic_list_double);
                    currentGoodsList.setLayoutManager(new GridLayoutManager(activity, 2));
                    currentGoodsList.setAdapter(new GoodsAdapter5(activity, ((GoodsListAdapter) currentGoodsList.getAdapter()).getData(), handler, "home_item"));
                }
            }
        });
        // Style 1 builds a single-column list; any other stored value builds a two-column grid.
        // The category id is set on the adapter in both cases.
        if (UserManager.getListStyle() == 1) {
            categoryGoodsList.setLayoutManager(new LinearLayoutManager(activity));
            GoodsListAdapter adapter1 = new GoodsListAdapter(activity, null, handler, "home_item");
            adapter1.setCategoryId(id);
            categoryGoodsList.setAdapter(adapter1);
        } else {
            categoryGoodsList.setLayoutManager(new GridLayoutManager(activity, 2));
            final GoodsAdapter5 adapter = new GoodsAdapter5(activity, null, handler, "home_item");
            adapter.setCategoryId(id);
            categoryGoodsList.setAdapter(adapter);
        }
        pageView.setTag(categoryGoodsList);
        return pageView;
    }

    private void selectSort(View pageView, String sort) {
        // sortOrder is set first, because updateSortArrows and the request both read it.
        sortOrder = sort;
        TextView sort_all_tv = pageView.findViewById(R.id.sort_all_tv);
        View sort_all_v = pageView.findViewById(R.id.sort_all_v);
        TextView sort_sales_tv = pageView.findViewById(R.id.sort_sales_tv);
        View sort_sales_v = pageView.findViewById(R.id.sort_sales_v);
        TextView sort_rate_tv = pageView.findViewById(R.id.sort_rate_tv);
        View sort_rate_v = pageView.findViewById(R.id.sort_rate_v);
        TextView sort_coupon_tv = pageView.findViewById(R.id.sort_coupon_tv);
        View sort_coupon_v = pageView.findViewById(R.id.sort_coupon_v);
        ImageView sort_coupon_up_iv = pageView.findViewById(R.id.sort_coupon_up_iv);
        ImageView sort_coupon_down_iv = pageView.findViewById(R.id.sort_coupon_down_iv);
        // Every label and underline is reset before the chosen one is highlighted, so only one
        // stays marked.
        sort_all_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        sort_sales_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        sort_rate_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        sort_coupon_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        sort_all_v.setVisibility(View.INVISIBLE);
        sort_sales_v.setVisibility(View.INVISIBLE);
        sort_rate_v.setVisibility(View.INVISIBLE);
        sort_coupon_v.setVisibility(View.INVISIBLE);
        updateSortArrows(sort_coupon_up_iv, sort_coupon_down_iv);

        switch (sort) {
            case sortAll:
                sort_all_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                sort_all_v.setVisibility(View.VISIBLE);
                break;
            case sortSales:
            // The key "6" marks the sales label as well.
            case "6":
                sort_sales_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                sort_sales_v.setVisibility(View.VISIBLE);
                break;
            case sortRateDesc:
                sort_rate_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                sort_rate_v.setVisibility(View.VISIBLE);
                break;
            // Both coupon orders mark the same label; only the arrows show which direction is
            // chosen.
            case sortCouponDesc:
                sort_coupon_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                sort_coupon_v.setVisibility(View.VISIBLE);
                break;
            case sortCouponAsc:
                sort_coupon_tv.setTextColor(getResources().getColor(R.color.wholeColor));
                sort_coupon_v.setVisibility(View.VISIBLE);
                break;
        }
        // If no category page has been selected yet, the pager goes back to the home page instead
        // of clearing a list.
        if (currentGoodsList == null) {
            home_vp.setCurrentItem(0);
        } else {
            if (currentGoodsList.getAdapter() instanceof GoodsAdapter5) {
                ((GoodsAdapter5) currentGoodsList.getAdapter()).clear();
            } else {
                ((GoodsListAdapter) currentGoodsList.getAdapter()).clear();
            }
        }
        // The reload starts from page 1; loadGoods then advances page to 2.
        page = 1;
        loadGoods();
    }

    /**
     * mutate() gives each image its own drawable state, so the colour filter does not also tint
     * other views that use the same resource.
     */
    private void updateSortArrows(ImageView up, ImageView down) {
        Drawable upDawable = up.getDrawable().mutate();
        Drawable downDawable = down.getDrawable().mutate();
        int upColor, downColor;
        // Ascending colours the up arrow, descending colours the down arrow, and any other sort
        // leaves both gray.
        if (sortOrder.equals(sortCouponAsc)) {
            upColor = getResources().getColor(R.color.wholeColor);
            downColor = getResources().getColor(R.color.gray);
        } else if (sortOrder.equals(sortCouponDesc)) {
            upColor = getResources().getColor(R.color.gray);
            downColor = getResources().getColor(R.color.wholeColor);
        } else {
            upColor = getResources().getColor(R.color.gray);
            downColor = getResources().getColor(R.color.gray);
        }
        upDawable.setColorFilter(upColor, PorterDuff.Mode.SRC_ATOP);
        downDawable.setColorFilter(downColor, PorterDuff.Mode.SRC_ATOP);
    }


    @OnClick(R.id.home_category_more_iv)
    public void showCategoryDialog() {
        // Does nothing while there is no category list.
        if (categoryList == null) return;
        // The dialog is built once and reused; each tap shows it or hides it.
        if (categoryDialog == null) {
            categoryDialog = new AlertDialog.Builder(activity, R.style.HomeCateDialogStyle).create();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_category, null);
            RecyclerView home_category_vertical_rv = view.findViewById(R.id.home_category_vertical_rv);
            home_category_vertical_rv.setLayoutManager(new GridLayoutManager(activity, 4));
            CategoryGridAdapter categoryGridAdapter = new CategoryGridAdapter(activity, categoryList, categoryListener);
            home_category_vertical_rv.setAdapter(categoryGridAdapter);
            view.findViewById(R.id.home_category_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryDialog.dismiss();
                }
            });
            // A tap on this view closes the dialog as well as the close icon does.
            view.findViewById(R.id.home_category_vertical_v).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryDialog.dismiss();
                }
            });
            categoryDialog.setView(view);
        }
        if (categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        } else {
            categoryDialog.show();
        }
        // The window settings run on every call, after show(), and set the size to fill the
        // screen.
        Window window = categoryDialog.getWindow();
        window.setGravity(Gravity.TOP);
        Logger.e("top_rl.getY() == " + top_rl.getHeight());
        Logger.e("top_rl.getY()1 == " + home_category_rl.getY());
        // show the dialog below the top bar
        window.getDecorView().setPadding(0, top_rl.getHeight(), 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    private ItemClickListener bannerListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object model, int position, String tag) {
            // Tab i selects page i + 1, because page 0 is the home feed; the open category dialog
            // is closed as well.
            home_vp.setCurrentItem(position + 1);
            if (categoryDialog != null && categoryDialog.isShowing()) {
                categoryDialog.dismiss();
            }
        }
    };


    private ItemClickListener categoryListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object model, int position, String tag) {
            Category category = (Category) model;
            // A category with id "0" goes back to the home page; any other category opens
            // GoodsActivity with the Category as the "data" extra, and the dialog stays open.
            if ("0".equals(category.getId())) {
                home_vp.setCurrentItem(0);
                if (categoryDialog != null && categoryDialog.isShowing()) {
                    categoryDialog.dismiss();
                }
            } else {
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("data", category);
                startActivity(intent);
            }

        }
    };

    private ItemClickListener advertListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object model, int position, String tag) {
            Advert advert = (Advert) model;
            // The advert list and the banner images share handleAdvertJump, so both follow the
            // same jump rules.
            handleAdvertJump(advert);
        }
    };

    private ItemClickListener activeListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object model, int position, String tag) {
            HomeEntry entry = (HomeEntry) model;
            // The tags match those set in setupActiveEntries; an unknown tag does nothing.
            switch (entry.getTag()) {
                case "good_goods":
                    c.A(activity, "home_good");
                    Intent intent = new Intent(activity, ActiveGoodActivity.class);
                    startActivity(intent);
                    break;
                case "fashion":
                    c.A(activity, "home_fashion");
                    Intent intent1 = new Intent(activity, ActiveFashionActivity.class);
                    startActivity(intent1);
                    break;
                case "nine_nine":
                    c.A(activity, "home_9_9");
                    Intent intent2 = new Intent(activity, ActiveNineActivity.class);
                    startActivity(intent2);
                    break;
                case "high_coupon":
                    Intent intent3 = new Intent(activity, ActiveHighActivity.class);
                    startActivity(intent3);
                    break;
            }

        }
    };

    private void setupSelectedItems(ArrayList<GoodsItem> list) {
        // The page count is the ceiling of size / 3. For example, 7 items give 2 full pages plus 1
        // for the remainder, so 3 pages cover [0,3), [3,6) and [6,7). An empty list gives no
        // pages, and a null list throws.
        int count = list.size() / 3;
        int mod = list.size() % 3;
        if (mod != 0) count++;
        bannerCount = count;
        ArrayList<View> pages = new ArrayList<>();

        // three items per page
        for (int i = 0; i < count; i++) {
            int start = i * 3;
            int end = start + 3;
            if (end > list.size()) {
                // Limits end to list.size() for the last, partly filled page.
                end -= (end - list.size());
            }
            if (start > end) break;
            View v_recycler = LayoutInflater.from(activity).inflate(R.layout.view_recycler, null);
            RecyclerView recyclerView = v_recycler.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            // subList is a view backed by the list, so the adapter shows items from the home
            // data's own list.
            ChoiceItemAdapter adapter = new ChoiceItemAdapter(activity, list.subList(start, end));
            recyclerView.setAdapter(adapter);
            pages.add(v_recycler);
        }

        BannerViewPagerAdapter bannerAdapter = new BannerViewPagerAdapter(pages);
        choiceViewPager.setAdapter(bannerAdapter);
        Logger.e("home_choice_vp == " + choiceViewPager.getAdapter());
        Resources res = activity.getResources();
        Drawable selectDrawable = res.getDrawable(R.drawable.shape_bg_gray_radius20);
        Drawable selectedDrawable = res.getDrawable(R.drawable.shape_bg_whole_radius);
        choiceIndicator.setIndicatorDrawables(selectDrawable, selectedDrawable);
        choiceIndicator.setIndicatorSize(20, 4);
        choiceIndicator.setIndicatorMargin(16);
        choiceIndicator.setupWithViewPager(choiceViewPager);

        // slow down the page change animation
        try {
            // Reflection swaps ViewPager's private scroller for a BannerScroller set to 500 ms;
            // any failure is ignored, and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            BannerScroller scroller = new BannerScroller(activity, new AccelerateInterpolator());
            scroller.setDuration(500);
            field.set(choiceViewPager, scroller);
        } catch (Exception e) {
        }

        // Removes a turn still pending from an earlier load, so only one timer chain runs. A chain
        // starts only when there are at least two pages, with the first turn after 3000 ms.
        handler.removeMessages(2);
        if (bannerCount > 1) {
            handler.sendEmptyMessageDelayed(2, 3000);
        }
        if (choicePageListener != null) {
            choiceViewPager.removeOnPageChangeListener(choicePageListener);
        }
        choicePageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes by the user update bannerIndex, so the next automatic turn continues from
                // the page on screen.
                bannerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        choiceViewPager.addOnPageChangeListener(choicePageListener);
    }

    private void nextBanner() {
        // Wraps back to the first page. With 3 pages the index goes 0 → 1 → 2 → 0. Each call
        // schedules the next one, so the chain runs until removeMessages(2) or onDestroy.
        bannerIndex++;
        if (bannerIndex >= bannerCount) {
            bannerIndex = 0;
        }
        choiceViewPager.setCurrentItem(bannerIndex);
        handler.sendEmptyMessageDelayed(2, bannerInterval);
    }

    private void setupAdverts(ArrayList<Advert> list) {
        // A null list leaves the banner as it was.
        if (list == null) return;
        bannerView.setViewFactory(new BannerImageFactory());
        bannerView.setDataList(list);
        bannerView.start();
    }


    private void loadGoods() {
        // Category tabs load their own goods with the current sort; the home tab loads more items
        // into the home grid.
        if (!TextUtils.isEmpty(currentCategory) && !currentCategory.equals(choiceTab)) {
            loadCategoryGoods();
        } else {
            loadChoiceItems();
        }
    }

    private void loadHome() {
        ((BaseActivity) activity).request(new ApiCallback<ApiResponse<HomeData>>() {
            @Override
            public void onSuccess(ApiResponse<HomeData> data) {
                net_error_iv.setVisibility(View.GONE);
                HomeData homeData = data.getData();
                setupAdverts(homeData.getAdvert_data());
                // The advert list is filled only while it is empty, so a reload keeps the first
                // list that arrived.
                if (advertAdapter.getItemCount() == 0) {
                    advertAdapter.setData(homeData.getAdvert2_data());
                }
                moduleList = homeData.getModule_data();          //模块
                // The four entry tiles need at least four image URLs.
                setupActiveEntries(homeData.getIndex_4_module_pics());
                setupSelectedItems(homeData.getSelected_item_data()); //精选好货
                itemList = homeData.getItem_data();   //首页商品
                // The grid is cleared before the new topics and items go in, so a refresh does not
                // add duplicate items.
                homeAdapter.clear();
                homeAdapter.setTopics(homeData.getItem_topics());
                homeAdapter.addData(itemList);
                // The pager is rebuilt on every successful load, which returns it to the home tab
                // state.
                home_vp.removeAllViews();
                setupChoicePager(categoryList);
            }

            @Override
            public void onError(String msg, Throwable e) {
                // The error image shows only while the adapter reports fewer than two items, so
                // content already on screen stays visible after a failed refresh.
                if (homeAdapter.getItemCount() < 2) {
                    net_error_iv.setVisibility(View.VISIBLE);
                }
            }


        }, new TypeToken<ApiResponse<HomeData>>() {
        }.getType(), refresh_srl, false).getHomeData(getToken());
    }

    private void loadChoiceItems() {
        loading = true;
        ((BaseActivity) activity).request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> data) {
                loading = false;
                ArrayList<GoodsItem> list = data.getData();
                homeAdapter.addData(list);
            }

            @Override
            public void onError(String msg, Throwable e) {
                loading = false;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_srl, false).getGoodsList("", String.valueOf(page++), "");
    }

    /**
     * Results go to whichever adapter the requesting page's list holds when the response arrives,
     * so a style toggle in between still receives the data. The page number is used, then
     * advanced, as in loadChoiceItems.
     */
    private void loadCategoryGoods() {
        // The loading flag is shared by all tabs, so a request in flight on one tab holds back
        // load-more on every tab.
        final RecyclerView targetList = currentGoodsList;
        loading = true;
        ((BaseActivity) activity).request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> data) {
                loading = false;
                if (targetList.getAdapter() instanceof GoodsAdapter5) {
                    ((GoodsAdapter5) targetList.getAdapter()).addData(data.getData());
                } else {
                    ((GoodsListAdapter) targetList.getAdapter()).addData(data.getData());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                loading = false;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_srl, false).getGoodsList(currentCategory, String.valueOf(page++), sortOrder);
    }

    private void setupActiveEntries(ArrayList<String> urls) {
        ArrayList<HomeEntry> entries = new ArrayList<>();
        // Reads the first four URLs and throws IndexOutOfBoundsException on a shorter list. Each
        // tile's tag picks its screen in activeListener.
        HomeEntry entry1 = new HomeEntry("0", "好物清单", urls.get(0), "good_goods");
        HomeEntry entry2 = new HomeEntry("1", "时尚范儿", urls.get(1), "fashion");
        HomeEntry entry3 = new HomeEntry("2", "9.9包邮", urls.get(2), "nine_nine");
        HomeEntry entry4 = new HomeEntry("3", "高额券", urls.get(3), "high_coupon");
        entries.add(entry1);
        entries.add(entry2);
        entries.add(entry3);
        entries.add(entry4);
        activeAdapter.setData(entries);
    }

    private void showNewUserDialog() {
        // The dialog shows at most once a day, and only to a stored user whose level is "0". The
        // time is stored only when the dialog is about to show, so days when the user does not
        // qualify record nothing.
        if (!DateUtils.isToday(UserManager.getNewUserDialogTime())) {
            UserInfo userInfo = UserManager.getUserInfo();
            if (userInfo == null || !"0".equals(userInfo.getLevel())) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
            final AlertDialog dialog = builder.create();
            UserManager.setNewUserDialogTime(System.currentTimeMillis());
            View v_new_user = LayoutInflater.from(activity).inflate(R.layout.view_new_user_dialog, null);
            v_new_user.findViewById(R.id.image_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c.A(activity, "home_ad_window");
                    Intent intent = new Intent(activity, ShareAppActivity1.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            v_new_user.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setView(v_new_user);
            // The dialog cannot be cancelled with back, so only the image or the close button
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    /**
     * Builds one rounded image view for each banner advert; a click runs the same jump as the
     * advert list.
     */
    public class BannerImageFactory implements BannerView.BannerViewFactory<Advert> {
        @Override
        public View createView(final Advert model, final int position, ViewGroup parent) {
            RoundedImageView imageView = new RoundedImageView(parent.getContext());
            imageView.setOval(false);
            imageView.setCornerRadius(14);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(model.getImg_url()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdvertJump(model);
                    Logger.e("positionposition == " + position);
                    HashMap<String, String> map = new HashMap<>();
                    // The recorded position starts at 1, so the first banner is recorded as "1".
                    map.put("position", String.valueOf(position + 1));
                    c.b(activity, "home_ad", map);
                }
            });
            return imageView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending handler message, which stops the banner chain and any queued
        // load-more, so neither runs after the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
    }

    private DisplayMetrics getScreenMetrics() {
        // Reads the default display's metrics fresh on each call.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;

    }

    /**
     * The handler is static and holds the fragment through a WeakReference, so queued messages do
     * not keep the fragment alive.
     */
    private static class HomeHandler extends Handler {
        private final WeakReference<HomeFragment> fragmentRef;


        public HomeHandler(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Logger.e("handler loadhandler == " + fragment.hasNext + " & " + fragment.loading);
                    // Load-more starts only when nothing is in flight, the same guard as
                    // onLoadmore.
                    if (fragment.hasNext && !fragment.loading) {
                        fragment.loadGoods();
                    }
                    break;
                case 2:
                    fragment.nextBanner();
                    break;
            }
        }
    }

    {
        // Created in the instance initializer, so it already exists when initViews registers it.
        // On login or logout, the pager returns to the home page, the home paging state is reset,
        // and the home data is fetched again.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("login_success".equals(intent.getAction()) || "user_exit".equals(intent.getAction())) {
                    home_vp.setCurrentItem(0);
                    page = 2;
                    hasNext = true;
                    loadHome();
                }
            }
        };
    }


}
