/*
 * Shows a paged list of ranking goods for the "hot" category under a countdown, and reloads the
 * list when the countdown runs out. loadGoods asks the host BaseActivity for one page, appends the
 * result to goodsList and starts the countdown. The timer thread posts messages to RankingHandler,
 * which updates the countdown text on each tick or calls refresh on expiry. Pull-to-refresh and
 * expiry both go through refresh, which bumps loadGeneration so that older responses are dropped.
 * The login_success and user_exit local broadcasts restart the list from page one, and pause and
 * resume stop the timer and then restart it, subtracting the time spent paused.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.BaseActivity;
import cc.telnero.mlyx.adapter.GoodsAdapter3;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.util.DateUtils;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.callback.ApiCallback;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RankingFragment extends BaseFragment {
    private final String category = "hot";
    /**
     * One hour in milliseconds, 60 * 60 * 1000 = 3,600,000, used as the full countdown.
     */
    private final long countdownDuration = 60 * 60 * 1000;
    /**
     * The timer thread and the adapter post messages here, and they are handled on the thread that
     * created the fragment.
     */
    private final RankingHandler handler = new RankingHandler(this);
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cut_down_tv)
    TextView cut_down_tv;
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();
    private GoodsAdapter3 goodsAdapter;
    private Activity activity;
    private Timer countdownTimer;
    /**
     * The timer thread writes this under the fragment's lock, and the main thread reads it to show
     * the countdown.
     */
    private volatile long remainingTime;
    /**
     * Each request captures this value, so a response whose captured value no longer matches is
     * ignored, for example a request sent at 0 that answers after a refresh has set it to 1.
     */
    private int loadGeneration = 0;
    /**
     * The next page to request, starting at 1; it is post-incremented when a request is sent.
     */
    private int page = 1;
    private boolean hasNext = false;
    private boolean loading = false;
    private boolean timerStarted = false;
    /**
     * 0 means not paused; otherwise it is the wall-clock millisecond time of the last onPause.
     */
    private long pausedAt = 0;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_success".equals(intent.getAction()) || "user_exit".equals(intent.getAction())) {
                reloadOnLogin();
            }
        }
    };

    public RankingFragment() {
    }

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
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("user_exit");
        // Registered against the activity and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        remainingTime = countdownDuration;
        // A daemon timer, so its thread does not keep the process alive.
        countdownTimer = new Timer(true);
        goods_rv.setLayoutManager(new LinearLayoutManager(activity));
        goodsAdapter = new GoodsAdapter3(activity, goodsList, handler);
        goods_rv.setAdapter(goodsAdapter);
        refresh_srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more does nothing while a request is in flight or the last page was short,
                // but it still stops the footer spinner.
                if (!hasNext || loading) {
                    refresh_srl.finishLoadmore();
                } else {
                    loadGoods();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        loadGoods();
    }

    private void refresh() {
        // Reset under the same lock as the tick, so a tick cannot interleave with the reset.
        synchronized (this) {
            remainingTime = countdownDuration;
        }
        // Makes every outstanding request's callback ignore its result.
        loadGeneration++;
        goodsList.clear();
        goodsAdapter.setData(goodsList);
        page = 1;
        // Left false until the first page's response decides whether more pages exist.
        hasNext = false;
        loadGoods();
    }

    private void startCountdown() {
        // loadGoods calls this after every successful page, so the flag keeps a second task from
        // being scheduled.
        if (!timerStarted) {
            timerStarted = true;
            // onPause cancels the timer and nulls it, and a cancelled Timer cannot schedule again,
            // so a new one is created here.
            if (countdownTimer == null) {
                countdownTimer = new Timer(true);
            }
            // Ticks every millisecond, counting the remaining time down by one millisecond per tick
            countdownTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    boolean expired;
                    synchronized (RankingFragment.this) {
                        remainingTime -= 1;
                        expired = remainingTime <= 0;
                        if (expired) {
                            // The next hour starts here, so each expiry posts a single refresh.
                            remainingTime = countdownDuration;
                        }
                    }
                    // Message 3 triggers refresh on the handler's thread; message 2 only redraws
                    // the countdown text.
                    if (expired) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }, 0L, 1L);
        }
    }

    private void reloadOnLogin() {
        goodsList.clear();
        page = 1;
        // Restarts from page one without touching the countdown.
        hasNext = true;
        loadGoods();
    }

    private void loadGoods() {
        // The request below sends the current page and then advances it, so after asking for page
        // 1, page holds 2.
        loading = true;
        final int generation = loadGeneration;
        ((BaseActivity) activity).request(new ApiCallback(){
            @Override
            public void onSuccess(Object t) {
                if (generation != loadGeneration) {
                    return;
                }
                handleResponse((ApiResponse<ArrayList<GoodsItem>>)t);
            }

            @Override
            public void onError(String code, Throwable t) {
                if (generation != loadGeneration) {
                    return;
                }
                loading = false;
                // Undoes the post-increment, so the failed page is asked for again next time.
                page--;
            }

            public void handleResponse(ApiResponse<ArrayList<GoodsItem>> response) {
                // A full page of 20 or more means more may follow: 20 items set hasNext to true,
                // 13 set it to false.
                hasNext = response.getData() != null && response.getData().size() >= 20;
                loading = false;
                if (response.getData() != null) {
                    goodsList.addAll(response.getData());
                }
                goodsAdapter.setData(goodsList);
                // While paused the countdown stays stopped, and onResume restarts it.
                if (pausedAt == 0) {
                    startCountdown();
                }
            }
        }, new TypeToken<ApiResponse<ArrayList<GoodsItem>>>() {
        }.getType(), refresh_srl, false).getRankingGoods(category, String.valueOf(page++));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A second pause without a resume in between finds the timer already cancelled and skips
        // this step.
        if (pausedAt == 0) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
            timerStarted = false;
        }
        pausedAt = System.currentTimeMillis();
        Logger.e("frag onPause frag onPause frag onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedAt != 0) {
            // For example, 600,000 ms left and a 120,000 ms pause leaves 480,000 ms.
            remainingTime -= System.currentTimeMillis() - pausedAt;
            pausedAt = 0;
            startCountdown();
        }
        Logger.e("frag onResume frag onResume frag onResume ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Drops queued tick and refresh messages so none are handled after destruction.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment reachable.
     */
    private static class RankingHandler extends Handler {
        private final WeakReference<RankingFragment> fragmentRef;

        public RankingHandler(RankingFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RankingFragment fragment = fragmentRef.get();
            // Message 1 is not sent within this class; it comes through the handler given to
            // GoodsAdapter3, and it loads the next page under the same guard as load-more.
            switch (msg.what) {
                case 1:
                    if (fragment.hasNext && !fragment.loading) {
                        fragment.loadGoods();
                    }
                    break;
                case 2:
                    fragment.cut_down_tv.setText(DateUtils.formatCountdown(fragment.remainingTime));
                    break;
                case 3:
                    fragment.refresh();
                    break;
                default:
                    break;
            }
        }
    }
}
