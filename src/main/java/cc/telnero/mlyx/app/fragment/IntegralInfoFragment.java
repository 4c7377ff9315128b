/*
 * Shows one paged list of points records for the "type" passed in the fragment's arguments, using
 * the token saved in SPUtils. initData requests page 1 (flag false), swipe-refresh asks for page 1
 * again, and load-more asks for the next page (flag true). Replies come back encrypted through
 * showIntegralList, which replaces the shared lists, or showMoreIntegralList, which appends to it.
 * The adapter reads that same list, so tapping a row opens the detail screen for the record at
 * that position.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.ScoreDetailActivity;
import cc.telnero.mlyx.app.adapter.IntegralInfoAdapter;
import cc.telnero.mlyx.app.presenter.IntegralInfoPresent;
import cc.telnero.mlyx.app.view.IntegralInfoView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.MyIntegralBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分，收支管理
 */
public class IntegralInfoFragment extends BaseMvpFragment<IntegralInfoView, IntegralInfoPresent>
        implements IntegralInfoView,OnRefreshListener, OnLoadmoreListener {

    /**
     * Backing list shared with the adapter: it is changed in place and never reassigned after
     * initData, so notifyDataSetChanged shows the new rows.
     */
    @BindView(R.id.ii_listview)
    ListView mListView;
    private IntegralInfoAdapter adapter;
    private List<MyIntegralBean.PointsBean> lists;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number of the last page requested; the reply handlers and the refresh listeners
     * keep it in step.
     */
    private int page = 1;
    String type;
    String token;

    @Override
    public IntegralInfoPresent initPresenter() {
        return new IntegralInfoPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_info;
    }

    @Override
    protected void initView(Bundle arguments) {
        // The fragment must be created with a "type" string argument, which is sent with every
        // request.
        type = getArguments().getString("type");
        token = (String) SPUtils.get(getActivity(), "user_token","");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        lists = new ArrayList<>();
        adapter = new IntegralInfoAdapter(getActivity(),lists);
        mListView.setAdapter(adapter);
        showProgressDialog("");
        // The first load shows a progress dialog; only showIntegralList dismisses it.
        mPresenter.getIntegralList(token,type,page,false);;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ScoreDetailActivity.class);
                intent.putExtra("id",lists.get(position).getID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showIntegralList(HttpRespond<String> respond) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        Gson gson = new Gson();
        // The data field is decrypted and parsed as a JSON array before result is checked.
        List<MyIntegralBean.PointsBean> list = gson.fromJson(SafeUtils.decrypt(getContext(), respond.data), new TypeToken<List<MyIntegralBean.PointsBean>>() {
        }.getType());
        if (respond.result == 1) {
            lists.clear();
            lists.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getActivity(), respond.message);
        }
    }

    @Override
    public void showMoreIntegralList(HttpRespond<String> respond) {
        refreshLayout.finishLoadmore();
        Gson gson = new Gson();
        List<MyIntegralBean.PointsBean> list = gson.fromJson(SafeUtils.decrypt(getContext(), respond.data), new TypeToken<List<MyIntegralBean.PointsBean>>() {
        }.getType());
        if (respond.result == 1) {
            // An empty page still counts as success, so page stays advanced. For example, if page
            // 4 comes back empty, the next load-more asks for page 5.
            if(list.size() == 0){
                ToastUtils.showShort(getActivity(),"暂无更多数据");
            }
            lists.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Undoes the page++ from onLoadmore, so a failed request for page 3 leaves page at 2
            // and the next attempt asks for page 3 again.
            page--;
            ToastUtils.showShort(getActivity(), respond.message);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging, so after a refresh the next load-more asks for page 2.
        page=1;
        mPresenter.getIntegralList(token,type,page,false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        mPresenter.getIntegralList(token,type,page,true);
    }
}
