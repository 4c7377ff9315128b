/*
 * Shows shipment tracking for one order. initData reads the token through SPUtils and the order id
 * from the intent, shows a progress dialog and asks the presenter for the order's express data.
 * showExpressInfo always dismisses that dialog first. On result 1 it decrypts the payload with
 * SafeUtils, parses the JSON into an ExpressBean with Gson, then fills the courier header and the
 * tracking list; any other result only toasts the server message.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.ExpressInfoAdapter;
import cc.telnero.mlyx.app.presenter.ExpressPresenter;
import cc.telnero.mlyx.app.view.ExpressView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.bumptech.glide.Glide;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ExpressBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;

public class ExpressActivity extends BaseMvpActivity<ExpressView, ExpressPresenter> implements ExpressView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_express_tel)
    TextView tvExpressTel;
    @BindView(R.id.rv_express)
    RecyclerView rvExpress;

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
        return R.layout.activity_express;
    }

    @Override
    public void initView() {

        rvExpress.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        String token = (String) SPUtils.get(this, "user_token", "");
        // It is -1 when the intent has no order_id, and that value is still sent.
        int orderId = getIntent().getIntExtra("order_id", -1);

        // Paired with dismissProgressDialog at the start of showExpressInfo, which runs for
        // success and failure alike.
        showProgressDialog("正在加载");
        mPresenter.requestOrderExpress(token, orderId);
    }

    @Override
    public ExpressPresenter initPresenter() {
        return new ExpressPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void showExpressInfo(HttpRespond<String> respond) {
        dismissProgressDialog();
        if (respond.result == 1) {
            //解密
            String jsonString = SafeUtils.decrypt(this, respond.data);

            // The payload arrives encrypted, so Gson can parse it only after the decrypt step
            // above.
            ExpressBean bean = new Gson().fromJson(jsonString, ExpressBean.class);
            Glide.with(this)
                    .load(bean.expressPic)
                    .into(ivExpress);
            tvExpressName.setText(bean.expressName);
            // Label text is put in front of the raw values for the number and phone lines.
            tvExpressNo.setText("运单编号：" + bean.expressNo);
            tvExpressTel.setText("官方电话：" + bean.expressTel);
            // The tracking entries come from infoList; each reply sets a new adapter.
            rvExpress.setAdapter(new ExpressInfoAdapter(bean.infoList));
        } else {
            ToastUtils.showShort(this, respond.message);
        }
    }
}
