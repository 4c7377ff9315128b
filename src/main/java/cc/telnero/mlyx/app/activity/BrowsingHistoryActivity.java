/*
 * Lists the user's browsing history grouped by day and lets the user choose records to delete.
 * initData reads the saved token and asks the presenter for history; showHistoryList refills the
 * list and installs a new HistoryAdapter in mode 0. The delete icon toggles mode 1, which shows
 * the delete button and rebuilds the adapter over the same list. Pressing that button joins the
 * chosen ids and asks the presenter to delete them, and onFinishDelete reloads the history, which
 * puts the screen back in mode 0. Tapping a product opens it through one of two jump methods,
 * picked by getIshui.
 */
package cc.telnero.mlyx.app.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.HistoryAdapter;
import cc.telnero.mlyx.app.adapter.HistoryDayAdapter;
import cc.telnero.mlyx.app.presenter.BrowsingHistoryPresenter;
import cc.telnero.mlyx.app.view.BrowsingHistoryView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.HistoryDayBean;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowsingHistoryActivity extends BaseMvpActivity<BrowsingHistoryView, BrowsingHistoryPresenter> implements BrowsingHistoryView, HistoryDayAdapter.OnHistoryProductClickListener {

    /**
     * Read from the share_data preferences; it is an empty string when no user_token is stored,
     * and it is still sent.
     */
    private String token;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Every adapter built here shares this one list; showHistoryList clears and refills it in
     * place.
     */
    private List<HistoryDayBean> list;
    /**
     * Replaced, never updated, whenever the mode or the data changes; tv_delete reads the chosen
     * ids from whichever adapter is current.
     */
    private HistoryAdapter adapter;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    public void initView() {
        // Starts in mode 0: the icon is unselected and the delete button is hidden.
        ivDelete.setSelected(false);
        tvDelete.setVisibility(View.GONE);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void initData() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences("share_data", 0);
        token = sp.getString("user_token", "");

        list = new ArrayList<>();

        //请求历史浏览数据
        mPresenter.requestHistoryData(token);
    }

    @Override
    public BrowsingHistoryPresenter initPresenter() {
        return new BrowsingHistoryPresenter();
    }


    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Toggle first, then read the state back. Selected means mode 1, so the delete
                // button shows and the adapter is built with mode 1; a second tap returns to mode
                // 0. Because a new adapter is built, earlier choices are dropped.
                ivDelete.setSelected(!ivDelete.isSelected());
                tvDelete.setVisibility(ivDelete.isSelected() ? View.VISIBLE : View.GONE);
                adapter = new HistoryAdapter(list, ivDelete.isSelected() ? 1 : 0);
                adapter.setOnItemClickListener(BrowsingHistoryActivity.this);
                rvHistory.setAdapter(adapter);
                break;
            case R.id.tv_delete:
                //删除选中的
                if (adapter.getCurrentChosenIds().size() > 0) {
                    // Reached only when at least one id is chosen, so the joined text always ends
                    // in a comma that needs trimming.
                    StringBuilder sb = new StringBuilder();
                    List<String> currentChosenIds = adapter.getCurrentChosenIds();
                    for (String currentChosenId : currentChosenIds) {
                        sb.append(currentChosenId + ",");
                    }
                    String ids = sb.toString();
                    // Drops the trailing comma. For ids a and b the builder holds "a,b,",
                    // lastIndexOf finds index 3, and the result is "a,b".
                    ids = ids.substring(0, sb.lastIndexOf(","));
                    mPresenter.deleteHistoryRecords(token, ids);
                }
                break;
        }
    }


    @Override
    public void showHistoryList(HttpRespond<List<HistoryDayBean>> respond) {
        // Only result 1 changes the screen; any other result leaves the list and the mode as they
        // were.
        if (respond.result == 1) {
            list.clear();
            list.addAll(respond.data);
            adapter = new HistoryAdapter(list, 0);
            adapter.setOnItemClickListener(BrowsingHistoryActivity.this);
            rvHistory.setAdapter(adapter);
            // Returns to mode 0, so the reload after a delete also closes selection mode.
            ivDelete.setSelected(false);
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishDelete(HttpRespond respond) {
        ToastUtils.showShort(this, respond.message);
        // Reloads whatever the delete outcome, so the list matches the server's records.
        mPresenter.requestHistoryData(token);
    }

    @Override
    public void onItemClick(ProductBean bean) {
        if(bean.getIshui() == 0){
            jumpToTaobaoWithModel(this, bean);
        }else {
            jumpToTaobaoYouHuiQuan(this, bean);
        }
    }
}
