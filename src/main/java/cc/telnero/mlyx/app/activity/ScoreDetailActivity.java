/*
 * Shows one points record in detail. initView keeps the record id from the intent and the saved
 * user token. initData shows a progress dialog and asks the presenter for that record using them.
 * showPointDetail closes the dialog, decrypts the reply and fills the six text views from it.
 */
package cc.telnero.mlyx.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.ScoreDetailPresent;
import cc.telnero.mlyx.app.view.ScoreDetailView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.PointDetailBean;
import com.google.gson.Gson;

/**
 * 积分详情
 */
public class ScoreDetailActivity extends BaseMvpActivity<ScoreDetailView, ScoreDetailPresent> implements ScoreDetailView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_order_number)
    TextView tv_orderNumber;
    @BindView(R.id.tv_order_type)
    TextView tv_type;
    @BindView(R.id.tv_score_direction)
    TextView tv_direction;
    @BindView(R.id.tv_score_cost)
    TextView tv_point;
    @BindView(R.id.tv_order_time)
    TextView tv_time;
    @BindView(R.id.tv_score_overage)
    TextView tv_balance;
    /**
     * Both are set in initView and read by initData, which therefore depends on initView having
     * run.
     */
    private String token;
    private String id;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public ScoreDetailPresent initPresenter() {
        return new ScoreDetailPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // Falls back to an empty string when no token is stored; that value is still sent.
        token = (String) SPUtils.get(this, "user_token", "");
    }

    @Override
    public void initData() {
        showProgressDialog("");
        mPresenter.getPointDetail(token, id);
    }

    @OnClick(R.id.iv_back)
    void onClick() {
        finish();
    }

    @Override
    public void showPointDetail(HttpRespond<String> respond) {
        // Dismissed before the result check so a failed reply does not leave the dialog up.
        dismissProgressDialog();
        if (respond.result == 1) {
            // The data field is an encrypted string: SafeUtils.decrypt yields JSON text that Gson
            // maps onto PointDetailBean.
            PointDetailBean bean = new Gson().fromJson(SafeUtils.decrypt(this, respond.data), PointDetailBean.class);
            tv_orderNumber.setText(bean.getTradeCode());
            tv_type.setText(bean.getTypeVal());
            tv_direction.setText(bean.getTypeFal());
            tv_point.setText(bean.getScore());
            tv_time.setText(bean.getUpdateTime());
            tv_balance.setText(bean.getCurrentScore());
        }
    }
}
