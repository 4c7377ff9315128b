/*
 * Shows a topic's goods in a two-column grid under a full-width header holding the topic banner
 * and description, loading them page by page from getTopicGoods. loadData marks a request as
 * running, sends the current page number and advances it; the callback appends the returned items
 * to goodsList, hands that list to GoodsAdapter4 and decides from the page size whether more pages
 * exist. The fields page, hasNext and loading are shared by the refresh listener, resetList,
 * loadData and ChoiceHandler, and every path that fetches a further page checks hasNext and
 * loading first. Both refresh gestures are switched off in init, and ChoiceHandler is passed to
 * the adapter.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import cc.telnero.mlyx.adapter.GoodsAdapter4;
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

public class ChoiceGoodsActivity extends BaseActivity {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.choice_rv)
    RecyclerView choice_rv;

    /**
     * Inflated once in initHeader before the adapter is built and given to GoodsAdapter4, which
     * the span lookup treats as position 0; bannerIv and contentTv are found inside it.
     */
    private View headerView;
    private ImageView bannerIv;
    private TextView contentTv;
    private GoodsAdapter4 goodsAdapter;
    /**
     * The single list every page is appended to; resetList clears it in place rather than
     * replacing it, so the adapter is always handed the same instance.
     */
    private ArrayList<GoodsItem> goodsList;

    /**
     * Next page number to request, starting at 1; it is incremented as each request is built and
     * decremented when that request fails.
     */
    private int page = 1;
    /**
     * hasNext turns false once a response has no data or fewer than 20 items; loading is true from
     * the start of loadData until its callback answers.
     */
    private boolean hasNext = true, loading = false;

    /**
     * Created at field initialisation, so it already exists when init passes it to the adapter.
     */
    private ChoiceHandler handler = new ChoiceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);

        init();
    }

    private void init() {
        ButterKnife.bind(this);

        // With both gestures disabled, the listener below fires only if they are enabled again.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setEnableRefresh(false);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Fetches only when the last page was full and no request is marked as running;
                // otherwise finishLoadmore is called on the layout.
                if (hasNext && !loading) {
                    loadData();
                } else {
                    // Ends the layout's load-more indicator even though no request was sent.
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // State is reset first so the new request asks for page 1 and its items fill an
                // empty list.
                resetList();
                loadData();
            }
        });

        goodsList = new ArrayList<>();
        // Must run before the adapter is created, since headerView is passed to its constructor.
        initHeader();
        goodsAdapter = new GoodsAdapter4(this, headerView, goodsList, handler);

        // Items take one span each, so positions 1 and 2 share the first row under the header, 3
        // and 4 the next, and so on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header spans the full row
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        choice_rv.setLayoutManager(gridLayoutManager);
        choice_rv.setAdapter(goodsAdapter);

        // First request: page is 1 when it is built and 2 afterwards.
        loadData();
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    private void initHeader() {
        // Inflated with a null parent; it is attached only when the adapter places it in the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_topic_header, null);
        bannerIv = (ImageView) headerView.findViewById(R.id.topic_banner_iv);
        contentTv = (TextView) headerView.findViewById(R.id.topic_content_tv);
    }

    private void resetList() {
        page = 1;
        hasNext = true;
        loading = false;
        goodsList.clear();
        // Hands the emptied list to the adapter before the new request is sent.
        goodsAdapter.setData(goodsList);
    }

    private void loadData() {
        // page++ is evaluated when the request is built, so the page advances before any response
        // arrives. onFailure steps the page back and clears the loading flag.
        loading = true;
        request(new ApiCallback() {
            public void handleResponse(ApiResponse<TopicData> response) {
                // A response without data ends paging; the header and the list are left as they
                // were.
                if (response.getData() == null) {
                    loading = false;
                    hasNext = false;
                    return;
                }
                ArrayList<GoodsItem> items = response.getData().getItems();

                loading = false;
                // a full page of 20 items means more may follow
                hasNext = response.getData() != null && items.size() == 20;

                // The banner is loaded only while the image view is still empty, so later pages do
                // not load it again.
                if (bannerIv.getDrawable() == null && !TextUtils.isEmpty(response.getData().getTopic_detail_pic())) {
                    ImageLoader.getInstance().load(response.getData().getTopic_detail_pic()).into(bannerIv);
                }
                String topic_desc = response.getData().getTopic_desc();
                if (TextUtils.isEmpty(topic_desc)) {
                    contentTv.setVisibility(View.GONE);
                }
                contentTv.setText(topic_desc);

                // Items are appended in arrival order; with 20 per page, the second page fills
                // grid positions 21 to 40 after the header at 0.
                goodsList.addAll(items);
                goodsAdapter.setData(goodsList);
            }

            @Override
            public void onFailure(String errmsg, Throwable e) {
                // hasNext is not touched, so a later load-more or handler message asks for this
                // same page again.
                page--;
                loading = false;
            }

            @Override
            public void onSuccess(Object obj) {
                // Casts to the raw ApiResponse; the TypeToken below is what makes getData return a
                // TopicData.
                handleResponse((ApiResponse) obj);
            }
        }, new TypeToken<ApiResponse<TopicData>>() {}.getType(),refresh_srl,false).getTopicGoods(String.valueOf(page++));
    }

    /**
     * Holds the activity through a WeakReference so a queued message does not keep it alive.
     * Message 1 asks for another page under the same guard as onLoadmore.
     */
    private static class ChoiceHandler extends Handler {

        private WeakReference<ChoiceGoodsActivity> activityRef;

        public ChoiceHandler(ChoiceGoodsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ChoiceGoodsActivity activity = activityRef.get();
            // If the activity has already been collected when the message arrives, the message is
            // dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Any other message code is ignored.
                case 1:
                    if (activity.hasNext && !activity.loading) {
                        activity.loadData();
                    }
                    break;
            }
        }

    }

}
