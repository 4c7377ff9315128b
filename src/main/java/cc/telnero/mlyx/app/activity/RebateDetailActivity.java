/*
 * Shows one rebate record, chosen by the "rebate_id" Intent extra. initData sends the id and the
 * stored token to the presenter. showRebateDetail fills the text views from the reply. The account
 * line comes from the locally stored phone, not from the reply.
 */
package cc.telnero.mlyx.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.RebateDetailPresenter;
import cc.telnero.mlyx.app.view.RebateDetailView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;

public class RebateDetailActivity extends BaseMvpActivity<RebateDetailView, RebateDetailPresenter> implements RebateDetailView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rebate_no)
    TextView tvRebateNo;
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;
    @BindView(R.id.tv_rebate_relation)
    TextView tvRebateRelation;
    @BindView(R.id.tv_rebate_time)
    TextView tvRebateTime;
    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.tv_rebate_state)
    TextView tvRebateState;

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
        return R.layout.activity_rebate_detail;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void initData() {
        // 获取Intent中的数据
        int rebateId = getIntent().getIntExtra("rebate_id", -1);
        // 获取登录Token
        String token = (String) SPUtils.get(this, "user_token", "");
        // An empty token is sent when no login has been stored.
        mPresenter.requestRebateDetail(token, rebateId);
    }

    @Override
    public RebateDetailPresenter initPresenter() {
        return new RebateDetailPresenter();
    }


    @Override
    public void showRebateDetail(HttpRespond<RebateBean> respond) {
        // The fields are read from respond.data without looking at respond.result.
        RebateBean bean = respond.data;
        tvRebateNo.setText(bean.tradeCode);
        // "user_phone" is written by RegisterActivity.loginSuccess when a login succeeds.
        String userPhone = (String) SPUtils.get(this, "user_phone", "");
        tvUserAccount.setText(userPhone);
        // 关系固定显示为一级
        tvRebateRelation.setText("一级");
        tvRebateTime.setText(bean.time);
        // The amount is shown as String.valueOf gives it, with no currency or decimal formatting.
        tvRebateMoney.setText(String.valueOf(bean.amount));
        tvRebateState.setText(bean.typeVal);
    }
}
