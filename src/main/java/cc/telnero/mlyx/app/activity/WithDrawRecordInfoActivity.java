/*
 * Shows one withdrawal record. initView takes the "id" string extra, and initData sends it with
 * the stored token to the presenter. showInfoData then writes the returned RebateBean's type text,
 * amount, time and current amount into four text views. id is read in initView and used in
 * initData, so that call order matters.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.WithDrawRecordInfoPresenter;
import cc.telnero.mlyx.app.view.WithDrawRecordInfoView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.RebateBean;

public class WithDrawRecordInfoActivity extends BaseMvpActivity<WithDrawRecordInfoView, WithDrawRecordInfoPresenter> implements WithDrawRecordInfoView {
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.tv_withdraw)
    TextView withDraw;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_money)
    TextView money;
    private String id;

    @Override
    public WithDrawRecordInfoPresenter initPresenter() {
        return new WithDrawRecordInfoPresenter();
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
        return R.layout.activity_with_draw_record_info;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no intent, id stays null and is sent as it is.
        if(intent != null){
            id = intent.getStringExtra("id");
            Log.e("sda", "initView: "+id);
        }
    }

    @Override
    public void initData() {
        String token = (String) SPUtils.get(this,"user_token","");
        mPresenter.getWithDrawInfoData(token,id);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void showInfoData(HttpRespond<RebateBean> respond) {
        RebateBean bean = respond.data;
        status.setText(bean.typeVal);
        // Concatenating with "" turns the values into Strings, so setText shows them as text.
        withDraw.setText(bean.amount+"");
        time.setText(bean.time);
        money.setText(bean.currentAmount+"");
    }
}
