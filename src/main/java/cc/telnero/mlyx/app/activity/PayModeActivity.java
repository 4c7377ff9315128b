/*
 * Shows the price passed in by the launching Intent and handles taps on the back button and on two
 * payment rows. Back closes the screen, while either payment row only shows a short toast. The
 * layout, presenter and status-bar settings come from the BaseMvpActivity overrides below.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.PayModePresent;
import cc.telnero.mlyx.app.view.PayModeView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.utils.ToastUtils;

public class PayModeActivity extends BaseMvpActivity<PayModeView, PayModePresent> implements PayModeView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.pm_rl_ali)
    RelativeLayout rl_ali;

    @BindView(R.id.pm_rl_wechat)
    RelativeLayout rl_wechat;

    @BindView(R.id.pm_tv_price)
    TextView tv_price;

    /**
     * ButterKnife routes clicks on all three bound views to this one method, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.pm_rl_ali, R.id.pm_rl_wechat})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pm_rl_ali:
                ToastUtils.showShort(PayModeActivity.this, "暂未开发");
                break;
            case R.id.pm_rl_wechat:
                ToastUtils.showShort(PayModeActivity.this, "暂未开发");
                break;
        }
    }

    @Override
    public PayModePresent initPresenter() {
        return new PayModePresent();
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
        return R.layout.activity_pay_mode;
    }

    @Override
    public void initView() {
        // Reads the extras from the launching Intent. "price" is shown with a yuan sign in front,
        // so "12.50" appears as "¥12.50". A missing extra concatenates as the text "null", giving
        // "¥null".
        Intent intent = getIntent();
        // 订单ID
        String id = intent.getStringExtra("id");
        // 订单号
        String orderno = intent.getStringExtra("orderno");
        String price = intent.getStringExtra("price");
        tv_price.setText("¥" + price);
    }

    @Override
    public void initData() {

    }
}
