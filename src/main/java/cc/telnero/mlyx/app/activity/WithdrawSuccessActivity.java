/*
 * The confirmation screen after a withdrawal. initView copies the "name", "num" and "money" string
 * extras set by WithDrawActivity into three text views. The back icon and the done button both
 * just close the screen, and there is no presenter or network call.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.base.BaseActivity;

public class WithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_phone;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_back)
    ImageView ivBack;                   //返回
    @BindView(R.id.btn_done)
    Button ivDone;                      //完成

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
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives null, which setText shows as empty text.
        if(intent != null){
            String name = intent.getStringExtra("name");
            String num = intent.getStringExtra("num");
            String money = intent.getStringExtra("money");
            tv_name.setText(name);
            // The account number from "num" is shown in tv_phone.
            tv_phone.setText(num);
            tv_money.setText(money);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_done)
    public void onDoneClicked() {
        finish();
    }
}
