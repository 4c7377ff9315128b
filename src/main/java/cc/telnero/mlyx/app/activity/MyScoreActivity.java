/*
 * Shows the user's current and not-yet-arrived amounts and a list of rebate records. initData
 * shows a loading dialog and asks the presenter for the data with the saved token. The presenter
 * answers through showMyRebate, which hides the dialog, decrypts and parses the reply and fills
 * both amounts. It then sets a new RecordsAdapter on the list. The four clickable views close this
 * screen or open the record, store or withdraw screens.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.RecordsAdapter;
import cc.telnero.mlyx.app.presenter.MyScorePresenter;
import cc.telnero.mlyx.app.view.MyScoreView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.MyRebateBean;
import com.symetec.okmaster.model.RebateBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分界面
 */

public class MyScoreActivity extends BaseMvpActivity<MyScoreView, MyScorePresenter> implements MyScoreView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_score_records)
    RecyclerView rvScoreRecords;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_score_record)
    TextView tvScoreRecord;
    @BindView(R.id.tv_not_arrived)
    TextView tvNotArrived;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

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
        return R.layout.activity_my_score;
    }

    @Override
    public void initView() {
        // The layout manager is set up front so the RecyclerView can lay out the adapter that
        // arrives later in showMyRebate.
        rvScoreRecords.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({ R.id.iv_back })
    public void onBackClicked() {
        finish();
    }

    @OnClick({ R.id.tv_score_record })
    public void onRecordClicked() {
        startActivity(new Intent(this, RecordActivity.class));
    }

    /**
     * Going to the store finishes this screen, so back from the store does not return here.
     */
    @OnClick(R.id.tv_go_shop)
    public void onShopClicked() {
        startActivity(new Intent(this, IntegralStoreActivity.class));
        finish();
    }

    @OnClick(R.id.tv_withdraw)
    public void onWithdrawClicked() {
        startActivity(new Intent(this, WithDrawActivity.class));
    }

    @Override
    public void initData() {
        showProgressDialog("正在加载");
        // An empty string is used when no token is saved.
        String token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.requestMyScore(token);
    }

    @Override
    public MyScorePresenter initPresenter() {
        return new MyScorePresenter();
    }

    @Override
    public void showMyRebate(HttpRespond<String> respond) {
        dismissProgressDialog();
        // The payload is decrypted to JSON and parsed straight into MyRebateBean.
        MyRebateBean rebateBeanRespond = new Gson().fromJson(SafeUtils.decrypt(this,respond.data), MyRebateBean.class);

        // Records are copied into a new list, and each reply replaces the adapter entirely instead
        // of notifying an existing one.
        List<RebateBean> rebateBeans = new ArrayList<>();
        rebateBeans.addAll(rebateBeanRespond.rebateBeans);
        rvScoreRecords.setAdapter(new RecordsAdapter(rebateBeans));
        // %s formats the value with a "元" suffix; for example, a currentMoney of 12.5 displays as
        // "12.5元".
        tvCurrentMoney.setText(String.format("%s元", rebateBeanRespond.currentMoney));
        tvNotArrived.setText(String.format("%s元", rebateBeanRespond.notArrivedMoney));
    }
}
