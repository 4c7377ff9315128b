/*
 * Shows a paged list of rebate orders for the saved user token and a list type taken from the
 * fragment arguments, with pull-to-refresh and load-more through a SmartRefreshLayout. Each
 * request goes through RebatePagePresenter. showRebateList receives the reply, decrypts its data
 * string with SafeUtils, parses it with Gson into RebateOrderBean items and updates the list that
 * backs RebateListAdapter. currentPage holds the page last shown and requestPage the page asked
 * for, so a load-more whose reply has result 0 leaves currentPage where it was. Tapping a row
 * opens RebateDetailActivity with that row's recordId.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.RebateDetailActivity;
import cc.telnero.mlyx.app.adapter.RebateListAdapter;
import cc.telnero.mlyx.app.presenter.RebatePagePresenter;
import cc.telnero.mlyx.app.view.RebatePageView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.interfaces.OnItemClickListener;
import com.symetec.okmaster.model.RebateOrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 返利订单Fragment类
 */
public class RebatePageFragment extends BaseMvpFragment<RebatePageView, RebatePagePresenter>
        implements RebatePageView, OnItemClickListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_order)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private RebateListAdapter adapter;
    /**
     * Backing list, shared by reference with the adapter and only assigned in initData; it is
     * changed in place and the adapter is then notified.
     */
    private List<RebateOrderBean> list;
    /**
     * List type from the arguments, or -1 when the "type" key is missing; it is sent unchanged
     * with every request.
     */
    private int type;
    /**
     * Page whose data is in the list; it moves to requestPage only when a reply with a nonzero
     * result arrives.
     */
    private int currentPage = 1;
    /**
     * Page of the latest request, kept so showRebateList can tell whether to clear the list or
     * append to it.
     */
    private int requestPage = 1;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle arguments) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        type = arguments.getInt("type", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        showProgressDialog("正在加载");
        // The token is read once here and reused for refresh and load-more; an empty string is
        // sent if none was stored.
        token = (String) SPUtils.get(getContext(), "user_token", "");
        list = new ArrayList<>();
        adapter = new RebateListAdapter(list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load uses currentPage, which is still 1, so its reply clears the list and then
        // fills it.
        mPresenter.requestRebateList(token, type, currentPage);
    }

    @Override
    public RebatePagePresenter initPresenter() {
        return new RebatePagePresenter();
    }

    @Override
    public void showRebateList(HttpRespond<String> respond) {
        // The dialog and both refresh indicators are closed before the result check, so they stop
        // even when the reply reports failure.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A result of 0 leaves both the list and currentPage untouched; any other value is treated
        // as data to show.
        if (respond.result != 0) {
            List<RebateOrderBean> beanList = new Gson().fromJson(SafeUtils.decrypt(getContext(), respond.data),
                    new TypeToken<List<RebateOrderBean>>() {
                    }.getType());
            currentPage = requestPage;
            // Example: after a refresh requestPage is 1, so the old rows are cleared and replaced;
            // after one load-more it is 2, and the new rows are appended after page 1.
            if (currentPage == 1) {
                list.clear();
            }
            list.addAll(beanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), RebateDetailActivity.class);
        // position indexes the same list the adapter shows, so the id matches the tapped row.
        intent.putExtra("rebate_id", list.get(position).recordId);
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh resets both counters before sending, so the reply is handled as page 1 and
        // clears the list.
        currentPage = 1;
        requestPage = currentPage;
        mPresenter.requestRebateList(token, type, requestPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is requested and the page only advances once it arrives, so the first
        // load-more asks for page 2.
        requestPage = currentPage + 1;
        mPresenter.requestRebateList(token, type, requestPage);
    }
}
