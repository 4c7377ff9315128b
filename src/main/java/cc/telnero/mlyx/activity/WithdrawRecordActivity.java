/*
 * Lists the user's past withdrawals page by page in a pull-to-refresh list. loadRecords requests
 * the current page and advances pageNum. Responses append to records, or replace them for the
 * first page, then update the adapter and the empty hint. Pull-to-refresh resets paging.
 * Load-more, or a message with what 1 from the adapter's handler, fetches the next page only while
 * hasNext is true and no load is running. requestGen ties each response to the paging round that
 * sent it, so a refresh discards replies still in flight.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.WithdrawRecordAdapter;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.WithdrawRecord;
import cc.telnero.mlyx.model.ApiResponse;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.withdraw_record_rv)
    RecyclerView withdraw_record_rv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    private WithdrawRecordAdapter adapter;
    /**
     * Shared list given to the adapter at construction and passed again through setData after each
     * change.
     */
    private ArrayList<WithdrawRecord> records = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it advances when the request is sent, not when the
     * reply arrives.
     */
    private int pageNum = 1;
    private boolean hasNext = true;
    /**
     * Blocks overlapping next-page loads; cleared by each reply of the current round and by
     * resetPaging.
     */
    private boolean loading = false;
    /**
     * Bumped by resetPaging, so responses to requests issued before it are ignored.
     */
    private int requestGen = 0;

    private final RecordHandler handler = new RecordHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.withdrawRecord));
        empty_tv.setText("暂无提现记录~");
        withdraw_record_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the handler so it can ask for more pages through message 1.
        adapter = new WithdrawRecordAdapter(this, records, handler);
        withdraw_record_rv.setAdapter(adapter);
        // One callback fetches the next page only when more may exist and nothing is loading,
        // otherwise it calls finishLoadmore. The other resets paging and reloads from page 1.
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
                resetPaging();
                loadRecords();
            }
        });
        loadRecords();
    }

    /**
     * Clearing loading lets the refresh load start even while an older request is pending, and the
     * bumped requestGen turns that older reply into a no-op.
     */
    private void resetPaging() {
        pageNum = 1;
        hasNext = true;
        loading = false;
        requestGen++;
    }


    private void loadRecords() {
        loading = true;
        // gen and page are captured now because pageNum is incremented while the call is built and
        // requestGen may change before the reply.
        final int gen = requestGen;
        final int page = pageNum;
        // Arguments are evaluated left to right: pageNum < 2 is true only for the first page, then
        // the current pageNum is sent as a string and pageNum++ advances it. For example, the
        // first call sends "1" and leaves pageNum at 2.
        request(new ApiCallback<ApiResponse<ArrayList<WithdrawRecord>>>() {
            @Override
            public void onError(String code, Throwable t) {
                if (gen != requestGen) {
                    return;
                }
                // Rolling pageNum back makes a retry ask for the same page; load-more stays
                // disabled until a later successful load enables it again.
                pageNum = page;
                loading = false;
                refresh_srl.setEnableLoadmore(false);
            }

            @Override
            public void onSuccess(ApiResponse<ArrayList<WithdrawRecord>> listApiResponse) {
                if (gen != requestGen) {
                    return;
                }
                refresh_srl.setEnableLoadmore(true);
                loading = false;
                // An empty or missing page ends paging, and once hasNext is false, later load-more
                // calls just finish.
                hasNext = listApiResponse.getData() != null && listApiResponse.getData().size() > 0;
                // pageNum was already advanced, so 2 means the first page arrived
                if (pageNum == 2) {
                    records.clear();
                }
                if (listApiResponse.getData() != null) {
                    records.addAll(listApiResponse.getData());
                }
                empty_tv.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.setData(records);
            }
        }, new TypeToken<ApiResponse<ArrayList<WithdrawRecord>>>() {
        }.getType(), refresh_srl, pageNum < 2).getWithdrawRecords(getToken(), String.valueOf(pageNum++));
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; once it has been
     * collected, messages are dropped.
     */
    private static class RecordHandler extends Handler {

        private final WeakReference<WithdrawRecordActivity> activityRef;

        public RecordHandler(WithdrawRecordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WithdrawRecordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Same guard as onLoadmore, so loads triggered from the adapter cannot overlap
                    // or run past the last page.
                    if (activity.hasNext && !activity.loading) {
                        activity.loadRecords();
                    }
                    break;
            }
        }
    }

}
