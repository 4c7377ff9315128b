/*
 * Shows the signed-in user's income summary and links to related screens. initData opens a
 * progress dialog, reads the saved "user_token" and asks InComePresenter for the figures.
 * showInCome closes the dialog and writes the balance, monthly, daily and count values into the
 * text views, adding a ￥ prefix to money amounts. The click handlers open the help page, the
 * store, withdrawal, income records and withdrawal records. Only the store link also closes this
 * screen.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.InComePresenter;
import cc.telnero.mlyx.app.view.InComeView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.InComeBean;

public class InComeActivity extends BaseMvpActivity<InComeView, InComePresenter> implements InComeView {

    @BindView(R.id.tv_current_money)
    TextView currentMoney;
    @BindView(R.id.tv_last_month)
    TextView lastMonth;
    @BindView(R.id.tv_current_month)
    TextView currentMonth;
    @BindView(R.id.tv_current_month2)
    TextView currentMonth2;
    @BindView(R.id.tv_today_num)
    TextView todayNum;
    @BindView(R.id.tv_today_money)
    TextView todayMoney;
    @BindView(R.id.tv_yesterday_num)
    TextView yesterdayNum;
    @BindView(R.id.tv_yesterday_money)
    TextView yesterdayMoney;

    @Override
    public InComePresenter initPresenter() {
        return new InComePresenter();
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
        return R.layout.activity_income;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_question)
    public void onQuestionClicked() {
        Intent questionIntent = new Intent(this, HtmlActivity.class);
        // Requests document 19. Because it is not 2, HtmlActivity uses the styled title bar.
        questionIntent.putExtra("id", 19);
        startActivity(questionIntent);
    }

    @OnClick(R.id.tv_go_shop)
    public void onShopClicked() {
        startActivity(new Intent(InComeActivity.this, IntegralStoreActivity.class));
        // Finishing here means backing out of the store does not return to this screen.
        finish();
    }

    @OnClick(R.id.tv_withdraw)
    public void onWithdrawClicked() {
        //我的收入-提现
        startActivity(new Intent(InComeActivity.this, WithDrawActivity.class));
    }

    @OnClick(R.id.rl_info)
    public void onInfoClicked() {
        startActivity(new Intent(InComeActivity.this, RecordActivity.class));
    }

    @OnClick(R.id.rl_record)
    public void onRecordClicked() {
        startActivity(new Intent(InComeActivity.this, WithDrawRecordActivity.class));
    }

    @Override
    public void initData() {
        showProgressDialog("正在加载");
        // Yields an empty string when no token is saved, and that value goes to the presenter
        // unchanged.
        String token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getInCome(token);
    }

    @Override
    public void showInCome(HttpRespond<InComeBean> httpRespond) {
        // This is the only place the dialog is dismissed, so it stays up until the presenter
        // delivers a result here.
        dismissProgressDialog();
        InComeBean incomeBean = httpRespond.data;
        // Balance and the two counts are shown as received, without the ￥ prefix.
        currentMoney.setText(incomeBean.balance);
        // Example: a lastMonth value of "12.50" displays as "￥12.50"; thisMonthOver goes to the
        // second current-month view.
        lastMonth.setText(String.format("￥%s", incomeBean.lastMonth));
        currentMonth.setText(String.format("￥%s", incomeBean.thisMonth));
        currentMonth2.setText(String.format("￥%s", incomeBean.thisMonthOver));
        todayNum.setText(incomeBean.thisDayNum);
        todayMoney.setText(String.format("￥%s", incomeBean.thisDay));
        yesterdayNum.setText(incomeBean.yesterDayNum);
        yesterdayMoney.setText(String.format("￥%s", incomeBean.yesterDay));
    }
}
