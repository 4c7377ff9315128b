/*
 * Shows two paged lists of goods, one per tab ("rate" and "money"), in a single RecyclerView whose
 * adapter is swapped when the tab changes. Both adapters share one header view holding a banner
 * and a tab bar. Each tab keeps its own item list, next-page counter and has-more flag, but one
 * loading flag is shared, so a request for either tab blocks load-more on both. Loads start from
 * onCreate, pull-to-refresh, load-more, a switch to a tab with few rows, and what==1 messages to
 * LoadHandler. A copy of the tab bar in the activity layout appears once the header's own bar
 * scrolls away, and selectTab styles both copies alike.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.CouponRateAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.util.Logger;

import com.a.a.c;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 高额券列表 & 高返列表
 */

public class ActiveHighActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.active_rv)
    RecyclerView active_rv;
    private View headerView;
    private LinearLayout typeLayout;
    private ImageView bannerIv;

    /**
     * Bound from the activity layout, not the header. ButterKnife.bind runs before initHeaderView
     * inflates the header, so these fields are the sticky copy of the tab bar even though their
     * ids match the header's views.
     */
    @BindView(R.id.header_type_ll)
    LinearLayout header_type_ll1;
    private TextView rateText, amountText;
    private View rateIndicator, amountIndicator;
    @BindView(R.id.rate_tv)
    TextView rate_tv1;
    @BindView(R.id.amount_tv)
    TextView amount_tv1;
    @BindView(R.id.rate_v)
    View rate_v1;
    @BindView(R.id.amount_v)
    View amount_v1;
    /**
     * loadList replaces a tab's list reference with the response list when page 1 arrives and
     * appends otherwise, then hands the list to the adapter again.
     */
    private ArrayList<GoodsItem> rateItems, amountItems;
    private CouponRateAdapter rateAdapter, amountAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * The next page each tab will request. loadList sends the current value and then increments
     * it, so after a tab's first request its counter reads 2; that is how a response knows it
     * holds page 1.
     */
    private int ratePage = 1, amountPage = 1;
    /**
     * A has-more flag becomes true only after that tab's last response held exactly 20 rows.
     * loading is shared by both tabs.
     */
    private boolean rateHasNext = false, amountHasNext = false, loading = false;
    /**
     * Either "rate" or "money". It picks the adapter on screen and the list type sent with each
     * request.
     */
    private String type = "rate";
    private LoadHandler handler = new LoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_high);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        rateItems = new ArrayList<>();
        amountItems = new ArrayList<>();
        initHeaderView();
        layoutManager = new LinearLayoutManager(this);
        active_rv.setLayoutManager(layoutManager);
        // Both adapters get the same header view and this handler, whose what==1 messages load the
        // current tab's next page; only the string key differs between them.
        rateAdapter = new CouponRateAdapter(this, headerView, rateItems, handler, "home_high_coupon_rate_item");
        amountAdapter = new CouponRateAdapter(this, headerView, amountItems, handler, "home_high_coupon_rate_money");
        // The rate tab shows first, matching the initial value of type, so the first loadList
        // fetches rate page 1.
        active_rv.setAdapter(rateAdapter);

        initListeners();
        loadList();

        c.A(this, "home_high_coupon_rate");
    }

    private void initListeners() {
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Only the tab named by type is checked; any type other than "rate" reads the
                // amount flag. When there is no next page, finishLoadmore() is called instead of loadList().
                boolean hasNext = type.equals("rate") ? rateHasNext : amountHasNext;
                if (hasNext && !loading) {
                    loadList();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears both tabs but reloads only the one on screen. The other reloads
                // when selectTab finds that its adapter reports few items.
                resetPaging();
                loadList();
            }
        });

        active_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到RecyclerView中屏幕第一个见到的Item
                if (layoutManager.findFirstVisibleItemPosition() > 0 || headerView.getBottom() - typeLayout.getHeight() <= 0) {
                    header_type_ll1.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                    header_type_ll1.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initHeaderView() {
        // Inflated without a parent and handed to both adapters; nothing here adds it to a layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_active_high_header, null);
        bannerIv = (ImageView) headerView.findViewById(R.id.active_high_banner_iv);

        typeLayout = (LinearLayout) headerView.findViewById(R.id.header_type_ll);
        rateText = (TextView) headerView.findViewById(R.id.rate_tv);
        amountText = (TextView) headerView.findViewById(R.id.amount_tv);
        rateIndicator = headerView.findViewById(R.id.rate_v);
        amountIndicator = headerView.findViewById(R.id.amount_v);

        // Taps on the header's own tab bar only switch tabs. Unlike selectRate and selectAmount,
        // they skip the c.A call and the scroll.
        headerView.findViewById(R.id.select_rate_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        headerView.findViewById(R.id.select_amount_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * Also clears loading, so a refresh can send a request even while another is in flight. The
     * lists are cleared in place and handed back to the adapters, so both tabs show no rows until
     * data returns.
     */
    private void resetPaging() {
        ratePage = 1;
        amountPage = 1;
        rateHasNext = false;
        amountHasNext = false;
        loading = false;
        rateItems.clear();
        rateAdapter.setData(rateItems);
        amountItems.clear();
        amountAdapter.setData(amountItems);
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.select_rate_rl)
    public void selectRate() {
        c.A(this, "home_high_coupon_rate");
        selectTab(0);
        active_rv.scrollToPosition(1);
    }

    @OnClick(R.id.select_amount_rl)
    public void selectAmount() {
        selectTab(1);
        c.A(this, "home_high_coupon_money");
        active_rv.scrollToPosition(1);
    }

    /**
     * Index 0 selects the rate tab and any other index the money tab. Both the header bar and the
     * sticky copy are restyled so they always agree, and then the RecyclerView gets that tab's
     * adapter. A tab whose adapter reports fewer than three items calls loadList, which is how the
     * money tab gets its first page when it is first selected.
     */
    private void selectTab(int index) {
        if (index == 0) {
            type = "rate";
            rateIndicator.setVisibility(View.VISIBLE);
            amountIndicator.setVisibility(View.GONE);
            rateText.setTextColor(getResources().getColor(R.color.txt_color_black));
            amountText.setTextColor(getResources().getColor(R.color.txt_color_normal));

            rate_v1.setVisibility(View.VISIBLE);
            amount_v1.setVisibility(View.GONE);
            rate_tv1.setTextColor(getResources().getColor(R.color.txt_color_black));
            amount_tv1.setTextColor(getResources().getColor(R.color.txt_color_normal));
            active_rv.setAdapter(rateAdapter);
            Logger.e("rateAdapter == " + rateAdapter.getItemCount());
            if (rateAdapter.getItemCount() < 3) {
                loadList();
            }
        } else {
            type = "money";
            rateIndicator.setVisibility(View.GONE);
            amountIndicator.setVisibility(View.VISIBLE);
            amountText.setTextColor(getResources().getColor(R.color.txt_color_black));
            rateText.setTextColor(getResources().getColor(R.color.txt_color_normal));

            rate_v1.setVisibility(View.GONE);
            amount_v1.setVisibility(View.VISIBLE);
            amount_tv1.setTextColor(getResources().getColor(R.color.txt_color_black));
            rate_tv1.setTextColor(getResources().getColor(R.color.txt_color_normal));
            active_rv.setAdapter(amountAdapter);
            Logger.e("couponAdapter == " + amountAdapter.getItemCount());
            if (amountAdapter.getItemCount() < 3) {
                loadList();
            }
        }
    }

    /**
     * Sends one page request for the current tab. The page argument is read and post-incremented
     * in the same expression, so the counter already points at the following page when the
     * response arrives. Example: the first rate load sends "1" and leaves ratePage at 2, so the
     * success handler sees 2 and replaces the list instead of appending.
     */
    private void loadList() {
        loading = true;
        final String reqType = type;
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                onDataLoaded((ApiResponse<ArrayList<GoodsItem>>) data);
            }

            public void onDataLoaded(ApiResponse<ArrayList<GoodsItem>> response) {
                // A null data field counts as an empty page.
                ArrayList<GoodsItem> items = response.getData() != null ? response.getData() : new ArrayList<GoodsItem>();
                loading = false;
                // type is captured when the request is sent, so the rows go to the tab that
                // asked for them.
                switch (reqType) {
                    case "rate":
                        // Exactly 20 rows means more may follow. 19 rows, 0 rows or a null payload
                        // ends paging for this tab.
                        rateHasNext = !(response.getData() == null || items.size() != 20);
                        if (ratePage == 2) {
                            rateItems = items;
                        } else {
                            rateItems.addAll(items);
                        }
                        rateAdapter.setData(rateItems);
                        break;
                    case "money":
                        amountHasNext = !(response.getData() == null || items.size() != 20);
                        if (amountPage == 2) {
                            amountItems = items;
                        } else {
                            amountItems.addAll(items);
                        }
                        amountAdapter.setData(amountItems);
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                loading = false;
                // The counter steps back, so the failed page is asked for again on the next load.
                // Any reqType other than "rate" rolls back the money counter.
                if (reqType.equals("rate")) {
                    ratePage--;
                } else {
                    amountPage--;
                }
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_srl, false).getHighCouponList(reqType, String.valueOf(reqType.equals("rate") ? ratePage++ : amountPage++));
    }

    /**
     * 数据填充Handler，用于向列表数据中补数据
     */
    private class LoadHandler extends Handler {
        private WeakReference<ActiveHighActivity> activityRef;

        public LoadHandler(ActiveHighActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActiveHighActivity activity = activityRef.get();
            // Message code 1 asks for more rows. The current tab's next page loads only when that
            // tab has one and no request for either tab is in flight.
            if (msg.what == 1) {
                boolean hasNext = type.equals("rate") ? rateHasNext : amountHasNext;
                if (hasNext && !activity.loading) {
                    loadList();
                }
            }
        }
    }
}
