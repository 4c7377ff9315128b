/*
 * Shows a paged, two-column grid of limited-time goods with pull-to-refresh and load-more.
 * loadPage sends one request per page through the host BaseActivity, appends the results to
 * goodsList and hands the whole list to the adapter. reload clears the list and restarts at page
 * 1. The refresh listener, the handler, the broadcast receiver and the request callbacks all share
 * page, hasNext, loading and generation. The generation counter makes callbacks from requests sent
 * before the latest reload return without effect.
 */
package cc.telnero.mlyx.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.e;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LimitBuyFragment extends BaseFragment {

    private final String timeKey = "limit_time";

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Activity activity;
    private GoodsAdapter5 goodsAdapter;
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();
    /**
     * The next page number to request. It is incremented as each request is built and decremented
     * again when that request fails.
     */
    private int page = 1;
    private boolean hasNext = true;
    /**
     * True while a request is in flight, which stops load-more and handler-triggered loads from
     * stacking requests.
     */
    private boolean loading = false;
    /**
     * Bumped on each reload so that responses to requests built before it are ignored.
     */
    private int generation = 0;

    /**
     * Passed to the adapter; it holds the fragment weakly, so queued messages do not keep the
     * fragment reachable.
     */
    private final LimitBuyHandler handler = new LimitBuyHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_goods_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        e.a(new WeakReference<>(getActivity()).get(), toolbar);

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("user_exit");
        // Registered here and unregistered in onDestroy; either action reloads the list from page
        // 1.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

        title_tv.setText("限时抢购");
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_medium));

        goods_rv.setLayoutManager(new GridLayoutManager(activity, 2));
        goodsAdapter = new GoodsAdapter5(activity, goodsList, handler);
        goodsAdapter.setLoadMore(true);
        goods_rv.setAdapter(goodsAdapter);

        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When no more pages exist or a request is running, the load-more spinner is
                // finished at once instead of sending a request.
                if (hasNext && !loading) {
                    loadPage();
                } else {
                    refresh_srl.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });

        loadPage();
    }

    private void reload() {
        goodsList.clear();
        // Bumping the counter before loading means any callback still pending from the old
        // sequence sees a different generation and is dropped.
        generation++;
        page = 1;
        hasNext = true;
        loadPage();
    }

    private void loadPage() {
        loading = true;
        // Captured per request so its callbacks can tell whether a reload happened since.
        final int gen = generation;

        ((BaseActivity) activity).request(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (gen != generation) {
                    return;
                }
                handleResponse((ApiResponse<ArrayList<GoodsItem>>) data);
            }

            public void handleResponse(ApiResponse<ArrayList<GoodsItem>> res) {
                // A null or empty page marks the end of the list; any non-empty page keeps
                // load-more enabled.
                if (null == res.getData() || 0 == res.getData().size()) {
                    hasNext = false;
                } else {
                    hasNext = true;
                }
                loading = false;

                if (null != res.getData()) {
                    goodsList.addAll(res.getData());
                }
                goodsAdapter.setData(goodsList);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                // Undoes the increment made when this request was built, so the next attempt asks
                // for the same page. For example, a failure on page 3 leaves page at 3 again.
                page--;
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_srl, false)
                .addParam(timeKey, String.valueOf(page++));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    private static class LimitBuyHandler extends Handler {

        private final WeakReference<LimitBuyFragment> fragmentRef;

        public LimitBuyHandler(LimitBuyFragment limitBuyFragment) {
            fragmentRef = new WeakReference<>(limitBuyFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LimitBuyFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 1:

                    // A message with what 1 asks for the next page. It is honoured only while the
                    // fragment is still reachable, more pages exist and no request is running.
                    if (fragment != null && fragment.hasNext && !fragment.loading) {
                        fragment.loadPage();
                    }
                    break;
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_success".equals(intent.getAction()) || "user_exit".equals(intent.getAction())) {
                reload();
            }
        }
    };
}
