/*
 * Shows one category's goods in a RecyclerView that pages through getCategoryGoods results, with
 * pull-to-refresh, load-more, four sort tabs and a switch between a one-column list and a
 * two-column grid. init reads the Category extra, picks the layout from UserManager.getListStyle
 * and starts the first load. sortBy and onRefresh both call resetPaging and then loadGoods. Both
 * adapters are given the same goodsList, so each load fills that one list and refreshAdapter
 * pushes it only to the adapter currently attached. pageNo, loading, hasNext and requestGeneration
 * together decide when another page may be requested and which responses are dropped as stale.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.adapter.GoodsListAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Category;
import cc.telnero.mlyx.model.GoodsItem;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 描述：商品列表
 */
public class GoodsActivity extends BaseActivity {

    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.refresh_sr)
    SmartRefreshLayout refresh_sr;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.sort_all_tv)
    TextView sort_all_tv;
    @BindView(R.id.sort_sales_tv)
    TextView sort_sales_tv;
    @BindView(R.id.sort_coupon_tv)
    TextView sort_coupon_tv;
    @BindView(R.id.sort_rate_tv)
    TextView sort_rate_tv;
    @BindView(R.id.sort_all_v)
    View sort_all_v;
    @BindView(R.id.sort_sales_v)
    View sort_sales_v;
    @BindView(R.id.sort_rate_v)
    View sort_rate_v;
    @BindView(R.id.sort_coupon_v)
    View sort_coupon_v;
    @BindView(R.id.sort_coupon_up_iv)
    ImageView sort_coupon_up_iv;
    @BindView(R.id.sort_coupon_down_iv)
    ImageView sort_coupon_down_iv;
    @BindView(R.id.change_style_iv)
    ImageView change_style_iv;
    @BindView(R.id.sort_rate_ll)
    LinearLayout sort_rate_ll;

    private GoodsAdapter5 gridAdapter;
    private GoodsListAdapter listAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private int selectedColor, normalColor;

    /**
     * sortBy switches on these values, so they must stay compile-time constants; the all tab sends
     * an empty string rather than sortAll.
     */
    private static final String sourceApp = "app", sortAll = "all", sortSales = "sale", sortRateDesc = "commission_rate_desc",
            sortCouponAsc = "coupon_price_asc", sortCouponDesc = "coupon_price_desc";

    /**
     * The one backing list handed to both adapters; it is cleared when a page-1 load starts and
     * appended to on each successful response.
     */
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();
    /**
     * The next page to request, starting at 1.
     */
    private int pageNo = 1;
    /**
     * True from the start of loadGoods until its matching callback runs; while set, load-more and
     * handler-triggered loads do nothing.
     */
    private boolean loading = false;
    /**
     * Set false when a page comes back null or empty, which stops further paging until resetPaging
     * sets it true again.
     */
    private boolean hasNext = true;
    private String categoryId = "";
    private String sourceType = sourceApp;
    private String sortType = "";
    /**
     * Incremented by resetPaging; each request captures the value when it is sent, and its
     * callbacks return early if the value has changed. For example, a sort change while page 3 is
     * in flight discards page 3's result.
     */
    private int requestGeneration = 0;

    private final GoodsHandler handler = new GoodsHandler(this);
    /**
     * Holds the activity through a WeakReference so queued messages don't keep it alive; if the
     * activity is gone when a message arrives, the message is ignored.
     */
    private static class GoodsHandler extends Handler{

        private final WeakReference<GoodsActivity> activityRef;

        public GoodsHandler(GoodsActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsActivity activity = activityRef.get();
            // what 1 asks for the next page; it is ignored while a load is running or once hasNext
            // is false. The handler is passed to both adapters.
            switch (msg.what) {
                case 1:
                    if (activity != null && activity.hasNext && !activity.loading) {
                        activity.loadGoods();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        // Needs a Category serializable extra under "data"; its id goes into every request and its
        // name becomes the toolbar title.
        Category category = (Category) getIntent().getSerializableExtra("data");
        categoryId = category.getId();
        setToolbarTitle(category.getName());
        selectedColor = getResources().getColor(R.color.wholeColor);
        normalColor = getResources().getColor(R.color.t666666);
        empty_tv.setText("暂无数据~");

        linearLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);

        gridAdapter = new GoodsAdapter5(this, goodsList, handler);
        listAdapter = new GoodsListAdapter(this, goodsList, handler);

        // Style 1 means the single-column list and any other stored value shows the grid, matching
        // the 1 and 2 that changeStyle stores.
        if (UserManager.getListStyle()==1){
            change_style_iv.setImageResource(R.mipmap.ic_list_single);
            goods_rv.setLayoutManager(linearLayoutManager);
            goods_rv.setAdapter(listAdapter);
        }else{
            change_style_iv.setImageResource(R.mipmap.ic_list_double);
            goods_rv.setLayoutManager(gridLayoutManager);
            goods_rv.setAdapter(gridAdapter);
        }

        // The commission-rate tab is hidden when there is no token or the user's level is "0".
        sort_rate_ll.setVisibility(TextUtils.isEmpty(getToken()) || "0".equals(UserManager.getUserInfo().getLevel()) ? View.GONE : View.VISIBLE);

        refresh_sr.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // When paging is exhausted or a load is running, refresh_sr.finishLoadmore() is
                // called instead of starting another request.
                if (hasNext && !loading) {
                    loadGoods();
                } else {
                    refresh_sr.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1; loadGoods then clears the list before sending the request.
                resetPaging();
                loadGoods();
            }
        });
        // First load, for page 1 with an empty sortType, which sortBy treats as the all tab.
        loadGoods();
    }

    /**
     * Starts a fresh query. Bumping requestGeneration orphans any callback still in flight, and
     * clearing loading lets the next loadGoods run at once even if the old request has not
     * answered.
     */
    private void resetPaging() {
        requestGeneration++;
        pageNo = 1;
        hasNext = true;
        loading = false;
    }

    @OnClick(R.id.change_style_iv)
    public void changeStyle(){
        // The attached adapter shows which style is on screen. The first visible position is read
        // from the outgoing layout manager and scrolled to after the swap, so the same item stays
        // in view. setData resyncs the incoming adapter, since refreshAdapter only updates the
        // attached one.
        if (goods_rv.getAdapter() instanceof GoodsAdapter5){
            UserManager.setListStyle(1);
            change_style_iv.setImageResource(R.mipmap.ic_list_single);
            int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
            goods_rv.setLayoutManager(linearLayoutManager);
            goods_rv.setAdapter(listAdapter);
            listAdapter.setData(goodsList);
            goods_rv.scrollToPosition(firstVisible);
        }else{
            UserManager.setListStyle(2);
            change_style_iv.setImageResource(R.mipmap.ic_list_double);
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            goods_rv.setLayoutManager(gridLayoutManager);
            goods_rv.setAdapter(gridAdapter);
            gridAdapter.setData(goodsList);
            goods_rv.scrollToPosition(firstVisible);
        }
    }

    @OnClick(R.id.sort_all_ll)
    public void sortOfAll() {
        sortBy("");
    }

    @OnClick(R.id.sort_sales_ll)
    public void sortOfSales() {
        sortBy(sortSales);
    }

    @OnClick(R.id.sort_rate_ll)
    public void sortOfTime() {
        sortBy(sortRateDesc);
    }

    /**
     * Tapping the coupon tab toggles between ascending and descending; coming from any other sort
     * it starts with ascending.
     */
    @OnClick(R.id.sort_coupon_ll)
    public void sortOfCoupon() {
        if (sortType.equals(sortCouponAsc)) {
            sortBy(sortCouponDesc);
        } else {
            sortBy(sortCouponAsc);
        }
    }

    /**
     * The arrow for the current coupon direction is tinted wholeColor and the other gray; both are
     * gray when coupon sort is off. mutate() keeps the tint from spreading to other users of the
     * same drawable.
     */
    private void updateSortArrows() {
        Drawable upDrawable = sort_coupon_up_iv.getDrawable().mutate();
        Drawable downDrawable = sort_coupon_down_iv.getDrawable().mutate();

        if (sortType.equals(sortCouponAsc)) {
            upDrawable.setColorFilter(getResources().getColor(R.color.wholeColor), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        } else if (sortType.equals(sortCouponDesc)) {
            upDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.wholeColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            upDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            downDrawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Every tab is reset to the normal color with its underline hidden, then the tab for sortType
     * is highlighted. Any unlisted value, including the empty string, highlights the all tab. The
     * method ends by restarting paging so the new order loads from page 1.
     */
    private void sortBy(final String sortType) {
        this.sortType = sortType;
        sort_all_tv.setTextColor(normalColor);
        sort_sales_tv.setTextColor(normalColor);
        sort_rate_tv.setTextColor(normalColor);
        sort_coupon_tv.setTextColor(normalColor);

        sort_all_v.setVisibility(View.INVISIBLE);
        sort_sales_v.setVisibility(View.INVISIBLE);
        sort_rate_v.setVisibility(View.INVISIBLE);
        sort_coupon_v.setVisibility(View.INVISIBLE);

        updateSortArrows();

        switch (this.sortType) {
            case sortSales:
                sort_sales_tv.setTextColor(selectedColor);
                sort_sales_v.setVisibility(View.VISIBLE);
                break;
            case sortRateDesc:
                sort_rate_tv.setTextColor(selectedColor);
                sort_rate_v.setVisibility(View.VISIBLE);
                break;
            case sortCouponAsc:
            case sortCouponDesc:
                sort_coupon_tv.setTextColor(selectedColor);
                sort_coupon_v.setVisibility(View.VISIBLE);
                break;
            default:
                sort_all_tv.setTextColor(selectedColor);
                sort_all_v.setVisibility(View.VISIBLE);
                break;
        }
        resetPaging();
        loadGoods();
    }

    /**
     * Pushes goodsList only to the adapter currently attached.
     */
    private void refreshAdapter(){
        if (goods_rv.getAdapter() instanceof GoodsAdapter5){
            gridAdapter.setData(goodsList);
        }else{
            listAdapter.setData(goodsList);
        }
    }

    /**
     * Marks a load as running. On page 1 it also clears the list and the adapter at once, so old
     * results vanish before the response arrives.
     */
    private void loadGoods() {
        loading = true;
        if (pageNo == 1) {
            goodsList.clear();
            refreshAdapter();
        }
        // pageNo++ sends the current page and then advances it. For example, "1" is sent and
        // pageNo becomes 2. onError rolls it back.
        final int generation = requestGeneration;
        request(new ApiCallback<ApiResponse<ArrayList<GoodsItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<GoodsItem>> result) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                // A null or empty page ends paging. For example, if page 4 returns 0 items,
                // hasNext becomes false and the next load-more only finishes the footer.
                hasNext = result.getData() != null && result.getData().size() > 0;
                if (result.getData() != null) {
                    goodsList.addAll(result.getData());
                }
                refreshAdapter();
                // The empty text shows only when the whole accumulated list is still empty after
                // this page.
                empty_tv.setVisibility(goodsList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message, Throwable t) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                // hasNext is left as it was, so the next load-more asks for the same page again.
                pageNo--;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_sr, false).getCategoryGoods(categoryId, String.valueOf(pageNo ++), sortType);
    }
}
