/*
 * A paged withdrawal history with pull-to-refresh and load-more. page holds the last page
 * requested. initData and onRefresh ask for page 1 with the flag false, and onLoadmore increments
 * page and asks with the flag true. The presenter answers through showList, which replaces the
 * list, or showMoreList, which appends to it. Both callbacks decrypt the string payload with
 * SafeUtils and parse it with Gson into WithdrawRecordBean items. The adapter is built on the
 * single list field, which is only cleared and refilled, never reassigned.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.WithDrawRecordAdapter;
import cc.telnero.mlyx.app.presenter.WithDrawRecordPresenter;
import cc.telnero.mlyx.app.view.WithDrawRecordView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.WithdrawRecordBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordActivity extends BaseMvpActivity<WithDrawRecordView, WithDrawRecordPresenter> implements WithDrawRecordView, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_order)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private WithDrawRecordAdapter adapter;
    private List<WithdrawRecordBean> list;
    /**
     * Pages are numbered from 1, so after two load-mores page is 3.
     */
    private int page = 1;
    private String token;

    @Override
    public WithDrawRecordPresenter initPresenter() {
        return new WithDrawRecordPresenter();
    }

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
        return R.layout.activity_with_draw_record;
    }

    @Override
    public void initView() {
        // The list is created before the adapter, because the adapter is built on this object.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawRecordAdapter(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void initData() {
        token = (String) SPUtils.get(this, "user_token", "");
        // The progress dialog is shown only for the first load, and showList dismisses it.
        showProgressDialog("正在加载");
        mPresenter.getRecordList(token, page, false);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 means a later load-more continues from page 2.
        page = 1;
        mPresenter.getRecordList(token, page, false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is incremented before the request, so from 1 it asks for page 2.
        page++;
        mPresenter.getRecordList(token, page, true);
    }

    @Override
    public void showList(HttpRespond<String> respond) {
        // This ends the refresh animation, and the same callback serves both the first load and
        // pull-to-refresh.
        refreshLayout.finishRefresh();
        dismissProgressDialog();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
        // WithdrawRecordBean items.
        List<WithdrawRecordBean> recordBeans = gson.fromJson(SafeUtils.decrypt(this, respond.data), new TypeToken<List<WithdrawRecordBean>>() {
        }.getType());
        list.clear();
        list.addAll(recordBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreList(HttpRespond<String> respond) {
        refreshLayout.finishLoadmore();
        Gson gson = new Gson();
        List<WithdrawRecordBean> recordBeans = gson.fromJson(SafeUtils.decrypt(this, respond.data), new TypeToken<List<WithdrawRecordBean>>() {
        }.getType());
        // An empty page adds nothing and shows a "no more data" toast. page has already moved
        // forward at this point.
        if(recordBeans.size()>0){
            list.addAll(recordBeans);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShort(this,"暂无更多数据");
        }
    }
}
