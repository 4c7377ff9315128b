/*
 * Shows a paged list of active goods under a header that holds a banner image, a three-column grid
 * of featured goods and a topic list. Each loadGoods call fetches one page. The first reply fills
 * the header once with its first three items, its topics and the banner, and the main list gets
 * the remaining items. Later pages are appended whole. Paging state lives in page, hasNext and
 * loading. page advances when a request is sent and rolls back on error. hasNext treats a 20-item
 * page as full. loading blocks overlapping requests on the guarded paths, which are the load-more
 * callback and GoodHandler.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.CouponRateAdapter;
import cc.telnero.mlyx.adapter.HeaderGoodsAdapter;
import cc.telnero.mlyx.adapter.TopicAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodListBean;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActiveGoodActivity extends BaseActivity {
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.active_rv)
    RecyclerView active_rv;
    private ImageView bannerView;
    /**
     * Handed to CouponRateAdapter. A message with what == 1 asks for the next page.
     */
    private GoodHandler handler = new GoodHandler(this);
    private int page = 1;
    private ArrayList<GoodsItem> goods;
    private CouponRateAdapter mainAdapter;
    private HeaderGoodsAdapter goodsAdapter;
    private TopicAdapter topicAdapter;
    private View headerView;
    /**
     * True while the last page came back full. Once false, the guarded paths stop requesting
     * pages.
     */
    private boolean hasNext = true;
    /**
     * Set when a request is sent and cleared on either reply, so the guarded paths never start a
     * second request while one is running.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_good);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        // Both gestures start disabled, so the listener below only takes effect once one of them
        // is enabled.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setEnableRefresh(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresh) {
                if (hasNext && !loading) {
                    loadGoods();
                } else {
                    // Ending load-more at once stops the footer from spinning when there is
                    // nothing to fetch or a request is already running.
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Clears the paging state and the list, then fetches page 1 again. The header
                // grid, topics and banner keep their first content.
                resetList();
                loadGoods();
            }
        });
        goods = new ArrayList<>();
        initHeader();

        active_rv.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new CouponRateAdapter(this, headerView, goods, handler, "home_good_general_other");
        active_rv.setAdapter(mainAdapter);
        loadGoods();
    }

    /**
     * Must run before the main adapter is created, because that adapter takes headerView as its
     * header.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_active_good_header, null);
        bannerView = (ImageView) headerView.findViewById(R.id.active_good_banner_iv);
        RecyclerView goods_rv = (RecyclerView) headerView.findViewById(R.id.header_goods_rv);
        RecyclerView topic_rv = (RecyclerView) headerView.findViewById(R.id.topic_rv);
        // Three columns, matching the at most three featured items taken from the first reply.
        goods_rv.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new HeaderGoodsAdapter(this, null);
        goods_rv.setAdapter(goodsAdapter);

        topic_rv.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(this, null);
        topic_rv.setAdapter(topicAdapter);
    }

    private void resetList() {
        page = 1;
        hasNext = true;
        loading = false;
        goods.clear();
        mainAdapter.setData(goods);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    private void loadGoods() {
        loading = true;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse<GoodListBean>) result);
            }

            public void handleResponse(ApiResponse<GoodListBean> result) {
                ArrayList<GoodsItem> items = result.getData() != null ? result.getData().getItems() : null;
                loading = false;
                // Exactly 20 items count as a full page, which means more may follow. For example,
                // 20 items give hasNext true, while 13 items or none give false.
                hasNext = items != null && items.size() == 20;
                // With no data the flags above are still updated, but no list changes.
                if (result.getData() == null) {
                    return;
                }

                if (goodsAdapter.getItemCount() == 0 && items != null) {
                    // Only on the first reply that has items, the header grid gets at most the
                    // first three. For example, a reply of two items gives a grid of two.
                    goodsAdapter.setNewData(new ArrayList<>(result.getData().getItems().subList(0, items.size() > 3 ? 3 : items.size())));
                }
                if (topicAdapter.getItemCount() == 0) {
                    topicAdapter.setNewData(result.getData().getTopics());
                }

                // The banner is set at most once, so later replies do not replace an image already
                // shown.
                if (bannerView.getDrawable() == null && !TextUtils.isEmpty(result.getData().getTopic_detail_pic())) {
                    ImageLoader.getInstance().load(result.getData().getTopic_detail_pic()).into(bannerView);
                }

                //第一次的数据要求显示 与推荐的商品重复
                if (mainAdapter.getItemCount() == 1) {
                    Logger.e("getItemCountgetItemCountgetItemCount");
                    // A count of 1 is taken as the first fill, and the first three items, already
                    // shown in the header grid, are skipped. For example, 20 items add 17 (indices
                    // 3 to 19), and three or fewer add none.
                    if (items != null && items.size() > 3) {
                        goods.addAll(items.subList(3, items.size()));
                    }
                } else if (items != null) {
                    // Later pages append every item they bring.
                    goods.addAll(items);
                }
                mainAdapter.showData(goods, !hasNext);
            }

            @Override
            public void onError(String title, Throwable t) {
                loading = false;
                // Undoes the page++ made when sending. For example, a failed request for "2"
                // leaves page at 3 until this line sets it back to 2, so the next load retries
                // that page.
                page--;
            }
        }, new TypeToken<ApiResponse<GoodListBean>>() {
        }.getType(), refresh_srl, false).getActiveGoods(String.valueOf(page++));
    }

    /**
     * Answers what == 1 by loading the next page, under the same hasNext and loading guards as the
     * load-more callback.
     */
    private class GoodHandler extends Handler {
        private WeakReference<ActiveGoodActivity> activityRef;

        public GoodHandler(ActiveGoodActivity activity) {
            activityRef = new WeakReference<ActiveGoodActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActiveGoodActivity activity = activityRef.get();
            if (msg.what == 1 && activity.hasNext && !activity.loading) {
                loadGoods();
            }
        }
    }
}
