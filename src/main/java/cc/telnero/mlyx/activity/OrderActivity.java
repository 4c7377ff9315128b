/*
 * Shows a paged list of the user's orders with totals, filtered by a date range and by status,
 * source and platform chips. init binds the views, reads optional start, end and platform extras
 * from the intent, builds the filter chips and sends the first request. Pull-to-refresh, the
 * filter confirm button and the date confirm button each call resetPaging before loadOrders;
 * load-more and handler message 1 call loadOrders alone to append the next page. Chip taps only
 * store a value, and the wheels only store indices on confirm, so nothing reloads until a confirm
 * button is pressed. The page number, loading flag and request generation are shared by all these
 * paths.
 */
package cc.telnero.mlyx.activity;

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
import cc.telnero.mlyx.adapter.FilterAdapter;
import cc.telnero.mlyx.adapter.OrderAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.listener.ItemClickListener;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.FilterOption;
import cc.telnero.mlyx.model.Order;
import cc.telnero.mlyx.model.OrderListData;
import cc.telnero.mlyx.ui.widget.WheelView;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.Logger;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    @BindView(R.id.date_select_ll)
    LinearLayout date_select_ll;
    @BindView(R.id.order_filter_ll)
    LinearLayout order_filter_ll;
    @BindView(R.id.current_date_tv)
    TextView current_date_tv;
    @BindView(R.id.date_confirm_tv)
    TextView date_confirm_tv;
    @BindView(R.id.start_time_wv)
    WheelView start_time_wv;
    @BindView(R.id.end_time_wv)
    WheelView end_time_wv;
    @BindView(R.id.poster_date_tv)
    TextView poster_date_tv;
    @BindView(R.id.poster_date_iv)
    ImageView poster_date_iv;
    @BindView(R.id.order_status_rv)
    RecyclerView order_status_rv;
    @BindView(R.id.order_from_rv)
    RecyclerView order_from_rv;
    @BindView(R.id.order_platform_rv)
    RecyclerView order_platform_rv;
    @BindView(R.id.filter_confirm_tv)
    TextView filter_confirm_tv;
    @BindView(R.id.order_total_num_tv)
    TextView order_total_num_tv;
    @BindView(R.id.order_total_amount_tv)
    TextView order_total_amount_tv;
    @BindView(R.id.order_total_profit_tv)
    TextView order_total_profit_tv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * Kept as a field, unlike the status and source adapters, so init can preselect the chip that
     * matches the platform extra.
     */
    private FilterAdapter platformAdapter;

    private OrderAdapter orderAdapter;
    /**
     * Used both to build the wheel items and to read the selected items back through convertDate,
     * so the two must agree.
     */
    private final String dateFormat = "yyyy.MM.dd";
    /**
     * One list shared with OrderAdapter. loadOrders clears it when a first page arrives, otherwise
     * appends to it, and then hands it back through setData.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * Number of the next page to request. loadOrders sends it and then increments it, so it runs
     * one ahead of the last page sent.
     */
    private int page = 1;
    /**
     * hasNext turns false once a page comes back with fewer than 20 orders. loading is true while
     * a request is outstanding, and it stops load-more and the handler from sending a second one.
     */
    private boolean hasNext = true, loading = false;
    /**
     * Advanced by resetPaging, so responses to requests sent before a reset are ignored.
     */
    private int requestGeneration;
    /**
     * A value of -1 means unset, and setupDatePicker then picks the default range.
     */
    private int startTimeIndex = -1;
    private int endTimeIndex = -1;
    /**
     * Items for both wheels; startTimeIndex and endTimeIndex point into this list.
     */
    private ArrayList<String> dateList;
    /**
     * Query dates sent with every order request. setDateRange sets them from the intent, from the
     * default range or from the confirmed wheel selection.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        init();
    }

    private void init() {
        // Binding must come first, since every later line touches a bound view.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.orderInfo));
        empty_tv.setText("暂无订单~");
        order_rv.setLayoutManager(new LinearLayoutManager(this));
        // The handler already exists here because field initializers run when the activity is
        // constructed, before onCreate.
        orderAdapter = new OrderAdapter(this, orders, handler);
        order_rv.setAdapter(orderAdapter);
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        // Read by the switch below to preselect a chip. A missing or empty extra falls back to
        // all.
        platformFilter = getIntent().getStringExtra("platform");
        if (TextUtils.isEmpty(platformFilter))
            platformFilter = "all";

        dateList = new ArrayList<>();
        dateList.addAll(DateUtils.getRecentDates(365, dateFormat));
        // Both extras are needed; if either one is missing, the range defaults to six days ago
        // through today.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            poster_date_tv.setText(DateUtils.formatDaysAgo(6,dateFormat) + "-" + DateUtils.formatToday(dateFormat));
            setDateRange(DateUtils.getDaysAgo(6), DateUtils.getToday());
        } else {
            setDateRange(start, end);
            // The extras are stored as given, but hyphens are shown as dots so the label matches
            // the dotted style of dateFormat.
            poster_date_tv.setText(start.replaceAll("-", ".") + "-" + end.replaceAll("-", "."));
        }
        start_time_wv.setItems(dateList);
        end_time_wv.setItems(dateList);

        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Finishing at once stops the footer spinner when there is nothing more to fetch
                // or a request is already running.
                if (hasNext && !loading) loadOrders();
                else refresh_srl.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset comes first so page is back to 1 and any response still in flight for
                // the old query is ignored.
                resetPaging();
                loadOrders();
            }
        });
        initFilterRecyclers();
        // The indices follow the order in buildPlatformFilters. Any other value selects no chip
        // but is still sent as the platform filter.
        switch (platformFilter) {
            case "all":
                platformAdapter.setSelected(0);
                break;
            case "taobao":
                platformAdapter.setSelected(1);
                break;
            case "jingdong":
                platformAdapter.setSelected(2);
                break;
            case "pinduoduo":
                platformAdapter.setSelected(3);
                break;
        }
        // First load: page is 1, so the request is flagged as a first page and the success path
        // clears the list.
        loadOrders();
    }

    private void initFilterRecyclers() {
        order_status_rv.setLayoutManager(new GridLayoutManager(this, 4));
        order_from_rv.setLayoutManager(new GridLayoutManager(this, 4));
        order_platform_rv.setLayoutManager(new GridLayoutManager(this, 4));

        // The status and source adapters are not kept; their listeners write straight into
        // statusFilter and fromFilter.
        order_status_rv.setAdapter(new FilterAdapter(this, buildStatusFilters(), statusListener));
        order_from_rv.setAdapter(new FilterAdapter(this, buildFromFilters(), fromListener));

        platformAdapter = new FilterAdapter(this, buildPlatformFilters(), platformListener);
        order_platform_rv.setAdapter(platformAdapter);
    }

    /**
     * Called before any load that starts a new query. Setting loading to false lets the new
     * request go out even while an older one is pending.
     */
    private void resetPaging() {
        page = 1;
        hasNext = true;
        loading = false;
        requestGeneration++;
    }

    private void loadOrders() {
        loading = true;
        // Captured now so the callbacks can tell whether resetPaging ran while this request was in
        // flight.
        final int generation = requestGeneration;
        // request builds the call and getOrderList sends it. Its last argument, page++, sends the
        // current page number and then advances it. After a reset, page 1 goes out and page
        // becomes 2, and the page < 2 flag passed to request is true only for that first page.
        request(new ApiCallback<ApiResponse<OrderListData>>() {
            @Override
            public void onSuccess(ApiResponse<OrderListData> response) {
                if (generation != requestGeneration) return;
                refresh_srl.setEnableLoadmore(true);
                loading = false;
                // a full page of 20 means more orders may follow
                hasNext = response.getData().getList() != null && response.getData().getList().size() == 20;
                order_total_num_tv.setText(response.getData().getTotal_num());
                order_total_amount_tv.setText(getString(R.string.RMBSymbol)+response.getData().getTotal_money());
                order_total_profit_tv.setText(getString(R.string.RMBSymbol)+response.getData().getTotal_commission());
                // page was already advanced, so 2 means the first page arrived
                if (page == 2) orders.clear();
                // A null list leaves orders unchanged, apart from the clear above on a first page.
                if (response.getData().getList() != null) orders.addAll(response.getData().getList());
                empty_tv.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                orderAdapter.setData(orders);
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                if (generation != requestGeneration) return;
                loading = false;
                // page was already advanced when the request was sent, so step it back and a
                // later load asks for the failed page again.
                page--;
                refresh_srl.setEnableLoadmore(false);
            }
        }, new TypeToken<ApiResponse<OrderListData>>() {
        }.getType(), refresh_srl, page < 2).getOrderList(getToken(), startDate, endDate, statusFilter, fromFilter, platformFilter, String.valueOf(page++));
    }

    @OnClick(R.id.poster_date_ll)
    public void selectDate() {
        order_filter_ll.setVisibility(View.GONE);
        // Toggles the date panel and always hides the filter panel, so only one overlay is open at
        // a time.
        date_select_ll.setVisibility(date_select_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Runs on every toggle and puts the wheels back on the last confirmed indices, so any
        // selection left unconfirmed is discarded.
        setupDatePicker();
        if (date_select_ll.getVisibility() == View.VISIBLE)
            poster_date_iv.setImageResource(R.mipmap.icon_triangle_up);
        else
            poster_date_iv.setImageResource(R.mipmap.icon_triangle);
    }

    @OnClick(R.id.date_select_space)
    public void clickSpace() {
        date_select_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.filter_select_space)
    public void clickFilterSpace() {
        order_filter_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_filter_iv)
    public void orderFilter() {
        date_select_ll.setVisibility(View.GONE);
        // Mirrors selectDate: closes the date panel and toggles the filter panel.
        order_filter_ll.setVisibility(order_filter_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.filter_confirm_tv)
    public void filterConfirm() {
        // Chip taps only stored values; this applies them by restarting from page 1.
        resetPaging();
        order_filter_ll.setVisibility(View.GONE);
        loadOrders();
    }

    private void setupDatePicker() {
        current_date_tv.setText(DateUtils.getCurrentDate());
        // Unset indices default to the last seven entries. With 365 entries that is index 358 to
        // index 364.
        if (startTimeIndex < 0)
            startTimeIndex = dateList.size() - 7;
        if (endTimeIndex < 0)
            endTimeIndex = dateList.size() - 1;
        start_time_wv.setSeletion(startTimeIndex);
        end_time_wv.setSeletion(endTimeIndex);
        // Both wheels recolour the confirm button after each selection, and it turns grey while
        // the range fails isDateRangeValid.
        start_time_wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                if (isDateRangeValid(start_time_wv, end_time_wv))
                    date_confirm_tv.setBackgroundResource(R.drawable.selector_whole_default);
                else
                    date_confirm_tv.setBackgroundResource(R.drawable.shape_bg_gray_radius10);
            }
        });
        end_time_wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                if (isDateRangeValid(start_time_wv, end_time_wv))
                    date_confirm_tv.setBackgroundResource(R.drawable.selector_whole_default);
                else
                    date_confirm_tv.setBackgroundResource(R.drawable.shape_bg_gray_radius10);
            }
        });
        date_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same limits as isDateRangeValid are checked again here, because a grey
                // button still receives clicks.
                if (start_time_wv.getSeletedIndex() > end_time_wv.getSeletedIndex())
                    showToast("开始时间不能大于结束时间");
                else if (end_time_wv.getSeletedIndex() - start_time_wv.getSeletedIndex() > 30)
                    showToast("最多可查看31天的数据");
                else {
                    // The new indices are saved only here, after both checks pass.
                    resetPaging();
                    startTimeIndex = start_time_wv.getSeletedIndex();
                    endTimeIndex = end_time_wv.getSeletedIndex();
                    // convertDate is given dateFormat so it can read the wheel items.
                    setDateRange(DateUtils.convertDate(start_time_wv.getSeletedItem(), dateFormat), DateUtils.convertDate(end_time_wv.getSeletedItem(), dateFormat));
                    poster_date_tv.setText(start_time_wv.getSeletedItem() + "-" + end_time_wv.getSeletedItem());
                    loadOrders();
                    date_select_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setDateRange(String start, String end) {
        Logger.e("startstart == " + start);
        startDate = start;
        endDate = end;
    }

    private boolean isDateRangeValid(WheelView start, WheelView end) {
        // Start must not come after end, and the two may be at most 30 indices apart, which is 31
        // entries inclusive. Indices 300 and 330 pass; 300 and 331 fail.
        return start.getSeletedIndex() <= end.getSeletedIndex() && end.getSeletedIndex() - start.getSeletedIndex() <= 30;
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<OrderActivity> activityRef;

        public MessageHandler(OrderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderActivity activity = activityRef.get();
            switch (msg.what) {
                // request for the next page
                case 1:
                    // Loads the next page only when more may exist and no request is running, the
                    // same guard used by onLoadmore.
                    if (activity.hasNext && !activity.loading) {
                        activity.loadOrders();
                    }
                    break;
            }
        }
    }

    /**
     * Passed to OrderAdapter in init.
     */
    private final MessageHandler handler = new MessageHandler(this);


    private ArrayList<FilterOption> buildStatusFilters() {
        ArrayList<FilterOption> options = new ArrayList<>();
        FilterOption option = new FilterOption();
        option.setName("all");
        option.setTagValue("全部");
        options.add(option);

        option = new FilterOption();
        option.setName("paid");
        option.setTagValue("已付款");
        options.add(option);

        option = new FilterOption();
        option.setName("settle");
        option.setTagValue("已结算");
        options.add(option);
        return options;
    }

    /**
     * Sent with each request; the default of all matches the first chip.
     */
    private String statusFilter = "all";
    private ItemClickListener<FilterOption> statusListener = new ItemClickListener<FilterOption>() {
        @Override
        public void onItemClick(FilterOption option, int position, String value) {
            // Stored only; filterConfirm applies it.
            statusFilter = value;
        }
    };

    private ArrayList<FilterOption> buildFromFilters() {
        ArrayList<FilterOption> options = new ArrayList<>();
        FilterOption option = new FilterOption();
        option.setName("all");
        option.setTagValue("全部");
        options.add(option);

        option = new FilterOption();
        option.setName("self");
        option.setTagValue("自购推广");
        options.add(option);

        option = new FilterOption();
        option.setName("son");
        option.setTagValue("邀请奖励");
        options.add(option);

        option = new FilterOption();
        option.setName("group_leader");
        option.setTagValue("团长奖励");
        options.add(option);
        return options;
    }

    /**
     * Sent with each request; the default of all matches the first chip.
     */
    private String fromFilter = "all";
    private ItemClickListener<FilterOption> fromListener = new ItemClickListener<FilterOption>() {
        @Override
        public void onItemClick(FilterOption option, int position, String value) {
            fromFilter = value;
        }
    };

    private ArrayList<FilterOption> buildPlatformFilters() {
        ArrayList<FilterOption> options = new ArrayList<>();
        FilterOption option = new FilterOption();
        option.setName("all");
        option.setTagValue("全部");
        options.add(option);

        option = new FilterOption();
        option.setName("taobao");
        option.setTagValue("淘宝");
        options.add(option);

        option = new FilterOption();
        option.setName("jingdong");
        option.setTagValue("京东");
        options.add(option);

        option = new FilterOption();
        option.setName("pinduoduo");
        option.setTagValue("拼多多");
        options.add(option);
        return options;
    }

    /**
     * Sent with each request. init may replace it with the platform extra before the first load.
     */
    private String platformFilter = "all";
    private ItemClickListener<FilterOption> platformListener = new ItemClickListener<FilterOption>() {
        @Override
        public void onItemClick(FilterOption option, int position, String value) {
            platformFilter = value;
        }
    };
}
