/*
 * Shows one paged two-column grid of goods for the featured selection or a chosen category. A
 * header holds a banner, a three-column hot-items grid, a featured button and a horizontal
 * category bar. One CategoryAdapter, built from category JSON stored by UserManager, drives both
 * the header's category bar and a sticky copy in the activity layout, which the scroll listener
 * shows and hides. categoryId, page, hasNext and loading are shared by every load path: onCreate,
 * refresh, load-more, choosing featured or a category, and what==1 messages to LoadHandler.
 * loadTopic fills the grid, and fills the banner and hot items while those are still empty.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.CategoryAdapter;
import cc.telnero.mlyx.adapter.CouponGridAdapter;
import cc.telnero.mlyx.adapter.HotItemAdapter;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Category;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.TopicBean;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.manager.UserManager;

import com.a.a.c;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 九块九精选
 */

public class ActiveNineActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.active_rv)
    RecyclerView active_rv;
    /**
     * Its height is subtracted from headerBottom in the test that shows the sticky category bar.
     */
    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    /**
     * This sticky category bar comes from the activity layout. It is bound before the header
     * exists, so it is a separate view from the header's home_category_rl.
     */
    @BindView(R.id.home_category_rl)
    RelativeLayout home_category_rl1;
    @BindView(R.id.choice_rl)
    RelativeLayout choice_rl1;
    @BindView(R.id.choice_tv)
    TextView choice_tv1;
    @BindView(R.id.choice_v)
    View choice_v1;
    @BindView(R.id.category_rv)
    RecyclerView category_rv1;
    private View headerView;
    private RecyclerView categoryList;
    private ImageView bannerIv;
    private RelativeLayout home_category_rl;
    private TextView choiceText;
    private View choiceView;

    private GridLayoutManager gridLayoutManager;
    private CategoryAdapter categoryAdapter;
    private CouponGridAdapter gridAdapter;
    private HotItemAdapter hotAdapter;
    private ArrayList<GoodsItem> items;
    private ArrayList<Category> categories;
    private int page = 1;
    private boolean hasNext = false, loading = false;
    private String categoryId = ""; //默认为精选
    /**
     * The largest header bottom seen in onScrolled, used as the scroll offset at which the header
     * ends.
     */
    private int headerBottom = 0;

    private LoadHandler handler = new LoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_nine);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        items = new ArrayList<>();
        // Parsed once here; the category list does not change while the activity lives.
        categories = new Gson().fromJson(UserManager.getCategoryJson(), new TypeToken<ArrayList<Category>>() {
        }.getType());
        initHeaderView();
        gridAdapter = new CouponGridAdapter(this, headerView, items, handler);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Position 0 is the header and spans both columns. Every goods row takes one column,
        // giving two per line.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        active_rv.setLayoutManager(gridLayoutManager);
        active_rv.setAdapter(gridAdapter);

        initListeners();
        loadTopic();
    }

    private void initListeners() {
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (hasNext && !loading) {
                    loadTopic();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetPaging();
                loadTopic();
            }
        });

        active_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header's bottom shrinks as it scrolls off, so only the largest value seen is
                // kept.
                if (headerView.getBottom() > headerBottom) {
                    headerBottom = headerView.getBottom();
                }
                Logger.e("recyclerView == " + gridLayoutManager.findFirstVisibleItemPosition() + " & " + recyclerView.computeVerticalScrollOffset());

                if (home_category_rl1.getVisibility() == View.VISIBLE) {
                    // Hiding needs an upward scroll, a first visible position of 0 or 1, and the
                    // header's own category bar still fully below the top edge.
                    if (dy < 0 && gridLayoutManager.findFirstVisibleItemPosition() < 2 && (headerView.getBottom() - home_category_rl.getHeight() > 0)) {
                        home_category_rl1.setVisibility(View.GONE);
                    }
                } else {
                    // Showing needs a downward scroll whose total offset has reached the header's
                    // end minus the title bar height. Example: a headerBottom of 900 and a 120 px
                    // title bar show the sticky bar once the offset reaches 780.
                    if (dy > 0 && (headerBottom - title_rl.getHeight() <= recyclerView.computeVerticalScrollOffset())) {
                        home_category_rl1.setVisibility(View.VISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Leaves items alone. The next page-1 response replaces the list in loadTopic, so the old rows
     * stay visible until then.
     */
    private void resetPaging() {
        page = 1;
        hasNext = false;
        loading = false;
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_active_nine_header, null);
        RecyclerView hotRv = (RecyclerView) headerView.findViewById(R.id.hot_rv);
        RelativeLayout choiceLayout = (RelativeLayout) headerView.findViewById(R.id.choice_rl);
        categoryList = (RecyclerView) headerView.findViewById(R.id.category_rv);
        home_category_rl = (RelativeLayout) headerView.findViewById(R.id.home_category_rl);
        bannerIv = (ImageView) headerView.findViewById(R.id.active_nine_banner_iv);
        choiceText = (TextView) headerView.findViewById(R.id.choice_tv);
        choiceView = headerView.findViewById(R.id.choice_v);

        // One adapter instance serves both category bars, so a selection appears in both.
        categoryAdapter = new CategoryAdapter(this, categories, categoryListener);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
        category_rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        category_rv1.setAdapter(categoryAdapter);

        hotRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts without data. loadTopic fills it from the first response that arrives while it is
        // still empty.
        hotAdapter = new HotItemAdapter(this, null);
        hotRv.setAdapter(hotAdapter);

        choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceState(true);
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.choice_rl)
    public void choiceClick() {
        setChoiceState(true);
    }

    /**
     * 切换精选状态
     *
     * @param isChoice 当前是否为选中状态
     */
    private void setChoiceState(boolean isChoice) {
        // true resets to featured: an empty categoryId, paging from page 1, a reload, and no
        // highlighted category. false only scrolls and restyles.
        if (isChoice) {
            categoryId = "";
            resetPaging();
            loadTopic();
            categoryAdapter.setSelection(-1);
        }
        // Every call scrolls the grid to position 1, the first goods row below the full-width
        // header.
        active_rv.scrollToPosition(1);
        choiceText.setTextColor(isChoice ? getResources().getColor(R.color.wholeColor) : getResources().getColor(R.color.txt_color_black));
        choiceView.setVisibility(isChoice ? View.VISIBLE : View.GONE);
        choice_tv1.setTextColor(isChoice ? getResources().getColor(R.color.wholeColor) : getResources().getColor(R.color.txt_color_black));
        choice_v1.setVisibility(isChoice ? View.VISIBLE : View.GONE);
    }

    private ItemClickListener categoryListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object obj, int position, String categoryName) {
            // Choosing a category turns off the featured styling, highlights the tapped position
            // and scrolls both bars to it, then reloads from page 1 with the new categoryId.
            choiceView.setVisibility(View.GONE);
            categoryId = ((Category) obj).getId();
            categoryAdapter.setSelection(position); //变更分类选择栏
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            c.b(ActiveNineActivity.this, "home_9_9_category", params);
            categoryList.scrollToPosition(position);
            category_rv1.scrollToPosition(position);
            setChoiceState(false);
            resetPaging();
            loadTopic();
        }
    };

    /**
     * 加载当前分类的商品列表
     */
    private void loadTopic() {
        // Loads the page numbered by page for the current categoryId and post-increments page in
        // the request call. requestPage records which page was asked for.
        loading = true;
        final int requestPage = page;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                onTopicLoaded((ApiResponse<TopicBean>) data);
            }

            public void onTopicLoaded(ApiResponse<TopicBean> response) {
                loading = false;
                // An empty payload ends paging but leaves the grid unchanged.
                if (response.getData() == null || response.getData().getItems() == null) {
                    hasNext = false;
                    return;
                }
                ArrayList<GoodsItem> tempItems = response.getData().getItems();
                // Exactly 20 rows means more may follow; any other count ends paging.
                hasNext = !(response.getData() == null || tempItems.size() != 20);
                if (bannerIv.getDrawable() == null && !TextUtils.isEmpty(response.getData().getTopic_detail_pic())) {
                    ImageLoader.getInstance().load(response.getData().getTopic_detail_pic()).into(bannerIv);
                }
                if (hotAdapter.getItemCount() == 0) {
                    hotAdapter.setData(response.getData().getHot_items());
                }
                // page reading 2 means page 1 just came back, so its rows replace the list and
                // drop any earlier category's rows. Later pages append.
                if (page == 2) {
                    items = tempItems;
                } else {
                    items.addAll(tempItems);
                }
                gridAdapter.setData(items);
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                loading = false;
                // Rolls back only if no other load has moved page since this request. Example:
                // page 3 is sent and page becomes 4, so a failure resets it to 3. If a reset and a
                // new load set page to 2 in the meantime, 2 is not 4 and the counter is left
                // alone.
                if (page == requestPage + 1) {
                    page = requestPage;
                }
            }
        }, new TypeToken<ApiResponse<TopicBean>>() {
        }.getType(), refresh_srl, false).getNineTopic(categoryId, String.valueOf(page++));
    }

    /**
     * 数据填充Handler，用于向列表数据中补数据
     */
    private class LoadHandler extends Handler {
        private WeakReference<ActiveNineActivity> activityRef;

        public LoadHandler(ActiveNineActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActiveNineActivity activity = activityRef.get();
            if (msg.what == 1) {
                // what==1 loads the next page only when one exists and no request is in flight.
                if (activity.hasNext && !activity.loading) {
                    loadTopic();
                }
            }
        }
    }
}
