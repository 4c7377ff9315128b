/*
 * A withdrawal form. initData reads the stored token into a field and asks the presenter for the
 * account's withdrawal info. showWithInfo puts that info into the balance, the rules text and the
 * prefilled payee fields. Submit sends the token and the typed amount. On result 1, the amount and
 * the current payee field texts are passed on to WithdrawSuccessActivity and this screen closes.
 * The token field is set in initData and read by onSubmitClicked.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.WithDrawPresenter;
import cc.telnero.mlyx.app.view.WithDrawView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.WithdrawBean;
import com.symetec.okmaster.utils.ToastUtils;

public class WithDrawActivity extends BaseMvpActivity<WithDrawView, WithDrawPresenter> implements WithDrawView {
    @BindView(R.id.iv_back)
    ImageView ivBack;                   //返回
    @BindView(R.id.et_cash)
    EditText etCash;                    //输入提现金额
    @BindView(R.id.tv_cash)
    TextView tvCash;                    //当前可提现金额
    @BindView(R.id.et_name)
    EditText etName;                    //支付宝姓名
    @BindView(R.id.et_zfb_account)
    EditText etZfbAccount;              //支付宝账号
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_withdraw_limit)
    TextView tvWithdrawLimit;           //提现限制
    private String token;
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
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked() {
        // The amount is sent as the raw text of the field, with no parsing here, and the name and
        // account fields are not part of this call.
        mPresenter.submitWithdrawInfo(token,etCash.getText().toString());
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        finish();
    }

    @Override
    public WithDrawPresenter initPresenter() {
        return new WithDrawPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void initData() {
        token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.requestWithdrawInfo(token);
    }

    @Override
    public void showWithInfo(HttpRespond<WithdrawBean> respond) {
        tvCash.setText("¥"+respond.data.withdrawCash);
        // The (int) casts drop any fraction, so a cost of 2.5 would read as 2. The leading spaces
        // indent the first line of the notice.
        tvWithdrawLimit.setText("             提现手续费固定为"+(int)respond.data.withdrawCost+"元每笔，转账时自动扣除。最低提现金额"+
                (int)respond.data.lowestCash+"元，最高"+(int)respond.data.highestCash+"元。");
        etName.setText(respond.data.payName);
        etZfbAccount.setText(respond.data.payNo);
    }

    @Override
    public void onSubmitted(HttpRespond respond) {
        // The server message is shown as a toast whatever the result.
        ToastUtils.showShort(this,respond.message);
        // Only result 1 counts as success, and any other value leaves the form open for another
        // try.
        if (respond.result == 1) {
            Intent intent = new Intent(WithDrawActivity.this, WithdrawSuccessActivity.class);
            // The keys "name", "num" and "money" are the ones WithdrawSuccessActivity reads back.
            intent.putExtra("name", etName.getText().toString());
            intent.putExtra("num", etZfbAccount.getText().toString());
            intent.putExtra("money", etCash.getText().toString());
            startActivity(intent);
            finish();
        }
    }
}
