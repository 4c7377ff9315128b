/*
 * Shows the common problems list. initData makes one presenter request with the fixed arguments 1
 * and 20, and showProblemList installs a new ProblemListAdapter over the data it returns. The
 * screen has no paging and no refresh.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.ProblemListAdapter;
import cc.telnero.mlyx.app.presenter.CommonProblemPresenter;
import cc.telnero.mlyx.app.view.CommonProblemView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProblemBean;

import java.util.List;

public class CommonProblemActivity extends BaseMvpActivity<CommonProblemView, CommonProblemPresenter> implements CommonProblemView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;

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
        return R.layout.activity_common_problem;
    }

    @Override
    public void initView() {
        // A vertical single-column list.
        rvProblem.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // These arguments never change; no other call is made from this screen.
        mPresenter.requestProblemData(1, 20);
    }

    @Override
    public CommonProblemPresenter initPresenter() {
        return new CommonProblemPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showProblemList(HttpRespond<List<ProblemBean>> respond) {
        // Each reply installs a new adapter built from respond.data rather than updating an
        // existing one.
        rvProblem.setAdapter(new ProblemListAdapter(respond.data));
    }
}
