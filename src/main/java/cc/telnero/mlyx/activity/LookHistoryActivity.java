/*
 * Shows the user's browsing history in a two-column grid and reveals it one chunk at a time. On
 * every resume, loadPages splits the stored history into chunks of at most 20 items, the shared
 * goodsList is cleared, and the first chunk is added. The handler is passed to HistoryAdapter, and
 * each message with what 1 appends the next chunk through showNextPage. The adapter and the span
 * lookup read the same goodsList instance, so it is cleared and filled in place rather than
 * replaced.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.common.AppFlags;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.adapter.HistoryAdapter;
import cc.telnero.mlyx.model.HistoryItem;
import cc.telnero.mlyx.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 浏览历史
 **/
public class LookHistoryActivity extends BaseActivity {


    @BindView(R.id.look_history_rv)
    RecyclerView look_history_rv;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.empty_tip_tv)
    TextView empty_tip_tv;
    @BindView(R.id.empty_action_tv)
    TextView empty_action_tv;

    /**
     * History split into chunks of at most 20 items, rebuilt on each onResume; pageIndex is the
     * index of the next chunk to append.
     */
    private ArrayList<List<HistoryItem>> pageLists;
    private int pageIndex = 0;

    /**
     * Grows as chunks are appended and is only cleared, never reassigned, so the adapter and the
     * span lookup keep reading the same object.
     */
    private CopyOnWriteArrayList<HistoryItem> goodsList;
    private HistoryAdapter adapter;

    private final HistoryHandler handler = new HistoryHandler(this);

    // Message 1 appends the next page of history
    private static class HistoryHandler extends Handler {
        private final WeakReference<LookHistoryActivity> activityRef;

        public HistoryHandler(LookHistoryActivity activity) {
            super();
            // The weak reference stops queued messages from keeping the activity alive.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LookHistoryActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    activity.showNextPage();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_history);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.lookHistory));
        empty_tip_tv.setText(getString(R.string.empty_tips_look));
        empty_action_tv.setText(getString(R.string.empty_action_look));
        empty_iv.setImageResource(R.drawable.img_look_empty);
        goodsList = new CopyOnWriteArrayList<>();
        GridLayoutManager qm = new GridLayoutManager(this, 2);
        look_history_rv.setLayoutManager(qm);
        adapter = new HistoryAdapter(LookHistoryActivity.this, goodsList, handler);
        look_history_rv.setAdapter(adapter);
        qm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item whose getGoods() is null fills the whole row (2 spans); any other item
                // takes one of the two columns.
                return goodsList.get(position).getGoods() == null ? qm.getSpanCount() : 1;
            }
        });
        // Focus moves off the list to the toolbar; once the list is not focusable in touch mode,
        // the final requestFocus cannot give it focus while in touch mode.
        look_history_rv.clearFocus();
        findViewById(R.id.toolbar).requestFocus();
        look_history_rv.setFocusableInTouchMode(false);
        look_history_rv.requestFocus();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The history is reloaded before the empty check, so items removed elsewhere are
        // reflected; with no history, showNextPage adds nothing because 0 < 0 is false.
        loadPages();
        empty_ll.setVisibility(pageLists == null || pageLists.isEmpty() ? View.VISIBLE : View.GONE);
        // Resetting the index and clearing the list makes each return to the screen start again
        // from the first chunk.
        pageIndex = 0;
        goodsList.clear();
        adapter.setData(goodsList);
        if (pageLists != null) {
            showNextPage();
        }
    }

    @OnClick(R.id.empty_action_tv)
    public void emptyAction() {
        AppFlags.setSwitchToHome(true);
        openActivity(MainActivity.class);
    }


    private void showNextPage() {
        // After the last chunk has been shown, further messages change nothing.
        if (pageIndex < pageLists.size()) {
            goodsList.addAll(pageLists.get(pageIndex++));
            Logger.e("currentPagecurrentPage == " + pageIndex);
            adapter.setData(goodsList);
        }
    }

    private void loadPages() {
        ArrayList<HistoryItem> list = UserManager.getLookHistory();
        pageLists = new ArrayList<>();
        if (list.size() > 20) {
            // Page count rounds up: 45 items gives 45 / 20 = 2 plus 1 for the remainder, so 3
            // pages covering 0–20, 20–40 and 40–45; exactly 40 items gives 2 pages.
            int index = list.size() % 20 == 0 ? list.size() / 20 : list.size() / 20 + 1;
            for (int i = 0; i < index; i++) {
                // Full chunks end at (i + 1) * 20; the last, shorter chunk ends at list.size().
                if (((i + 1) * 20) <= list.size()) {
                    pageLists.add(list.subList(i * 20, (i + 1) * 20));
                } else {
                    pageLists.add(list.subList(i * 20, list.size()));
                }
            }
        } else if (!list.isEmpty()) {
            pageLists.add(list);
        }
    }

}
