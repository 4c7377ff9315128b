/*
 * Lists the user's share records page by page. loadPage requests the current pageIndex and
 * advances it in the same call, so the callbacks see the following page number. Pull-to-refresh
 * resets paging and clears the list. Load-more, or a message from the adapter's handler, asks for
 * the next page only while hasNext is set and no request is running.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.ShareRecordAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.ShareRecord;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TaoBaoShareRecordActivity extends BaseActivity {

    RecyclerView record_rv;
    SmartRefreshLayout refresh_srl;
    TextView empty_tv;

    private ShareRecordAdapter adapter;
    /**
     * Page number the next request will ask for, starting at 1.
     */
    private int pageIndex = 1;
    private boolean hasNext = true;
    private boolean loading = false;

    private ArrayList<ShareRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_share_record);
        init();
    }

    private void init() {
        setToolbarTitle("分享记录");
        record_rv = findViewById(R.id.record_rv);
        refresh_srl = findViewById(R.id.refresh_srl);
        empty_tv = findViewById(R.id.empty_tv);
        empty_tv.setText("暂无分享记录~");

        record_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareRecordAdapter(this, records, handler);
        record_rv.setAdapter(adapter);

        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the page 1 response replaces the list.
                pageIndex = 1;
                hasNext = true;
                loading = false;
                records.clear();
                loadPage();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (hasNext && !loading)
                    loadPage();
                else
                    refresh_srl.finishLoadmore();
            }

        });
        loadPage();
    }

    private void loadPage() {
        loading = true;
        // The final pageIndex < 2 argument is evaluated before getShareRecords increments
        // pageIndex, so it is true only for the page 1 request.
        request(new ApiCallback<ApiResponse<ArrayList<ShareRecord>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<ShareRecord>> data) {
                loading = false;
                // pageIndex was incremented when the request was sent, so 2 here means page 1 just
                // arrived: page 1 is sent, pageIndex becomes 2, and the list is cleared before
                // adding.
                if (pageIndex == 2) {
                    records.clear();
                }
                // An empty or missing list ends paging; any non-empty page, even a short one,
                // keeps hasNext true.
                hasNext = data.getData() != null && data.getData().size() > 0;
                if (data.getData() != null) {
                    records.addAll(data.getData());
                }
                adapter.setData(records);
                empty_tv.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onFailure(String message, Throwable cause) {
                loading = false;
                // Undoes the increment made at send time, so the next attempt asks for the same
                // page again.
                pageIndex--;
            }

        }, new TypeToken<ApiResponse<ArrayList<ShareRecord>>>() {
        }.getType(), refresh_srl, pageIndex < 2).getShareRecords(getToken(), String.valueOf(pageIndex++));
    }

    private final RecordHandler handler = new RecordHandler(this);

    /**
     * Static and holding the activity through a WeakReference, so queued messages do not keep the
     * activity reachable.
     */
    private static class RecordHandler extends Handler {
        private final WeakReference<TaoBaoShareRecordActivity> activityRef;

        public RecordHandler(TaoBaoShareRecordActivity activity) {
            activityRef = new WeakReference<TaoBaoShareRecordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaoBaoShareRecordActivity activity = activityRef.get();
            switch (msg.what) {
                // Message what 1 asks for the next page under the same hasNext and loading checks
                // as load-more.
                case 1:
                    if (activity.hasNext && !activity.loading)
                        activity.loadPage();
                    break;
            }
        }
    }

}
