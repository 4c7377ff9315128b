package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.OrderAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.Order;
import cc.telnero.mlyx.model.OrderListData;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The income record: the settled orders (status "settle", every source and platform, no date
 * limit) with the commission each brought, and their total. Settled commission is what goes into
 * the withdrawable balance. Loaded 20 per page; pageNum always holds the next page to fetch.
 */
public class IncomeRecordActivity extends BaseActivity {

    RecyclerView income_record_rv;
    SmartRefreshLayout refresh_srl;
    TextView income_total_tv;
    TextView empty_tv;

    private OrderAdapter adapter;
    private ArrayList<Order> records = new ArrayList<>();

    private int pageNum = 1;
    private boolean hasNext = true;
    private boolean loading = false;

    /**
     * Passed to the adapter. A message with what == 1 asks for the next page.
     */
    private final RecordHandler handler = new RecordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);
        init();
    }

    private void init() {
        setToolbarTitle(getString(R.string.incomeRecord));
        income_record_rv = findViewById(R.id.income_record_rv);
        refresh_srl = findViewById(R.id.refresh_srl);
        income_total_tv = findViewById(R.id.income_total_tv);
        empty_tv = findViewById(R.id.empty_tv);

        income_record_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this, records, handler);
        income_record_rv.setAdapter(adapter);
        // One callback loads the next page while more may exist and nothing is loading; the other
        // starts again from page 1.
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasNext && !loading) {
                    loadRecords();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                hasNext = true;
                loading = false;
                loadRecords();
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        loading = true;
        // The loading dialog shows only for page 1, since pageNum < 2 is evaluated before
        // pageNum++.
        request(new ApiCallback<ApiResponse<OrderListData>>() {
            @Override
            public void onSuccess(ApiResponse<OrderListData> response) {
                refresh_srl.setEnableLoadmore(true);
                loading = false;
                OrderListData data = response.getData();
                // a full page of 20 means more records may follow
                hasNext = data.getList() != null && data.getList().size() == 20;
                income_total_tv.setText(getString(R.string.RMBSymbol) + data.getTotal_commission());
                // pageNum was already advanced, so 2 means the first page arrived
                if (pageNum == 2) {
                    records.clear();
                }
                if (data.getList() != null) {
                    records.addAll(data.getList());
                }
                empty_tv.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.setData(records);
            }

            @Override
            public void onError(String code, Throwable t) {
                loading = false;
                // the page was not loaded, so fetch it again next time
                pageNum--;
                refresh_srl.setEnableLoadmore(false);
            }
        }, new TypeToken<ApiResponse<OrderListData>>() {
        }.getType(), refresh_srl, pageNum < 2).getOrderList(getToken(), "", "", "settle", "all", "all",
                String.valueOf(pageNum++));
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive.
     */
    private static class RecordHandler extends Handler {

        private final WeakReference<IncomeRecordActivity> activityRef;

        RecordHandler(IncomeRecordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IncomeRecordActivity activity = activityRef.get();
            if (msg.what == 1 && activity != null && activity.hasNext && !activity.loading) {
                activity.loadRecords();
            }
        }
    }
}
