/*
 * Shows a topic's goods list under a header with a banner image and a description. The topic id
 * comes from the "data" extra, or from the "id" query parameter when the activity is opened with a
 * data URI. loadPage fetches one page, fills the header along the way, appends the items to the
 * topics list and advances pageIndex at send time. Later pages are requested by messages to
 * TopicHandler, because both pull gestures are disabled on the refresh layout.
 */
package cc.telnero.mlyx.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.CouponRateAdapter;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.TopicData;
import cc.telnero.mlyx.util.ImageLoader;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.topic_rv)
    RecyclerView topic_rv;

    private View headerView;
    private ImageView bannerView;
    private TextView descView;

    private CouponRateAdapter adapter;
    private int pageIndex = 1;
    private boolean hasNext = true;
    private boolean loading = false;
    /**
     * Topic id sent with every page request; null when neither the extra nor the URI supplies one.
     */
    private String id;

    private ArrayList<GoodsItem> topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        id  = getIntent().getStringExtra("data");
        Uri uri = getIntent().getData();
        if(uri!=null){
            // A data URI overrides the extra even when it has no id parameter, which leaves id
            // null.
            id = uri.getQueryParameter("id");
        }
        // With both gestures off, next pages come from TopicHandler messages rather than from
        // load-more.
        refresh_srl.setEnableRefresh(false);
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (hasNext && !loading)
                    loadPage();
                else
                    refresh_srl.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetPaging();
                loadPage();
            }
        });
        topics = new ArrayList<>();
        initHeader();
        // The adapter takes the header view, so initHeader must run before this line.
        adapter = new CouponRateAdapter(this, headerView, topics, handler, "home_topic_item");
        topic_rv.setLayoutManager(new LinearLayoutManager(this));
        topic_rv.setAdapter(adapter);
        loadPage();
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_topic_header, null);
        bannerView = headerView.findViewById(R.id.topic_banner_iv);
        descView = headerView.findViewById(R.id.topic_content_tv);
    }

    /**
     * Also passes the emptied list to the adapter so the old items disappear before the first page
     * returns.
     */
    private void resetPaging() {
        pageIndex = 1;
        hasNext = true;
        loading = false;
        topics.clear();
        adapter.setData(topics);
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    private void loadPage() {
        loading = true;
        request(new ApiCallback<ApiResponse<TopicData>>() {

            @Override
            public void onSuccess(ApiResponse<TopicData> data) {
                loading = false;
                // A null payload ends paging without touching the header or the list.
                if (data.getData() == null) {
                    hasNext = false;
                    return;
                }
                ArrayList<GoodsItem> texts = data.getData().getItems();
                // Only a full page of exactly 20 items keeps paging on; for example, 20 items
                // means ask again, and 13 items means last page.
                hasNext = data.getData() != null && texts.size() == 20;
                // The banner loads only while the ImageView has no drawable, so normally from the
                // first response.
                if (bannerView.getDrawable() == null)
                    ImageLoader.getInstance().load(data.getData().getTopic_detail_pic()).into(bannerView);
                String desc = data.getData().getTopic_desc();
                descView.setText(desc);
                // An empty description hides the view, and nothing here shows it again.
                if (TextUtils.isEmpty(desc)) {
                    descView.setVisibility(View.GONE);
                }
                topics.addAll(texts);
                adapter.showData(topics, true);

            }

            @Override
            public void onFailure(String message, Throwable cause) {
                loading = false;
                // Rolls back the send-time increment so the same page is requested next time.
                pageIndex--;
            }

        }, new TypeToken<ApiResponse<TopicData>>() {
        }.getType(), refresh_srl, false).getTopicGoods(id, String.valueOf(pageIndex++));
    }

    private TopicHandler handler = new TopicHandler(this);

    /**
     * An inner class: it calls the enclosing activity's loadPage directly and reads hasNext and
     * loading through activityRef.
     */
    private class TopicHandler extends Handler {
        private WeakReference<TopicActivity> activityRef;

        public TopicHandler(TopicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TopicActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    if (activity.hasNext && !activity.loading)
                        loadPage();
                    break;
            }
        }
    }
}
