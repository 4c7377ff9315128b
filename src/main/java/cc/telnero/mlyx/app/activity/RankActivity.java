/*
 * Shows a paged product ranking in a pull-to-refresh list and opens each tapped product through
 * one of two jump methods. initData builds the adapter over the shared list and asks the presenter
 * for page 1. onRefresh and onLoadmore then change currentPage before each request.
 * showRankProducts stops both refresh indicators and, on success, either replaces the list (page
 * 1) or appends to it. The list field is the same object the adapter displays, so it is changed in
 * place and never reassigned after initData.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.presenter.RankPresenter;
import cc.telnero.mlyx.app.view.RankView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseMvpActivity<RankView, RankPresenter> implements RankView,
        CommonAdapter.onItemClickListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from preferences in initData and again on each refresh; load-more reuses the last value
     * read.
     */
    private String userToken;
    private List<ProductBean> list;
    /**
     * One-based page of the most recent request; it is moved before the request is sent, not after
     * the reply arrives.
     */
    private int currentPage = 1;
    /**
     * Keeps the list it was given, so changes to the list show up only after notifyDataSetChanged.
     */
    private CommonAdapter adapter;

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
        return R.layout.activity_rank;
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The layout manager is set here, before initData attaches the adapter.
        rvRank.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The empty string is the fallback when no token has been stored, for example before
        // login.
        userToken = (String) SPUtils.get(this, "user_token", "");
        list = new ArrayList<>();
        adapter = new CommonAdapter(this, rvRank, list, true);
        adapter.setOnItemClick(this);
        rvRank.setAdapter(adapter);
        // The first load always starts at page 1, since currentPage begins at 1.
        mPresenter.requestRankProducts(userToken, currentPage);
    }

    @Override
    public RankPresenter initPresenter() {
        return new RankPresenter();
    }

    @Override
    public void showRankProducts(HttpRespond<List<ProductBean>> respond) {
        // Both indicators are stopped because the reply may answer either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A result of 0 is treated as failure: the message is shown, the page counter steps back
        // so the same page is asked for again, and the list keeps its contents.
        if (respond.result == 0) {
            ToastUtils.showShort(this, respond.message);
            if (currentPage > 1) {
                currentPage -= 1;
            }
        } else {
            // Page 1 replaces the rows and later pages append. For example, after a refresh, the
            // page-1 rows replace whatever was loaded before.
            if (currentPage == 1) {
                list.clear();
            }
            list.addAll(respond.data);
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * The position indexes the same list the adapter shows, so taps always match the rows on
     * screen.
     */
    @Override
    public void onClick(View view, int position) {
        ProductBean bean = list.get(position);
        // An ishui value of 0 selects the plain product jump, and any other value selects the
        // coupon jump.
        if (bean.getIshui() == 0) {
            jumpToTaobaoWithModel(this, bean);
        } else {
            jumpToTaobaoYouHuiQuan(this, bean);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The token is read again so a login or logout since the last load is picked up.
        userToken = (String) SPUtils.get(this, "user_token", "");
        currentPage = 1;
        mPresenter.requestRankProducts(userToken, currentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after pages 1 and 2 have loaded, this asks for page 3. If the reply fails,
        // showRankProducts steps the page back to 2.
        currentPage += 1;
        mPresenter.requestRankProducts(userToken, currentPage);
    }
}
