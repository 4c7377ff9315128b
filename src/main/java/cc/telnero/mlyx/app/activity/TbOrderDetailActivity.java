/*
 * Shows the details of one order. initData reads the stored user token and the "order_id" intent
 * extra, shows a progress dialog and asks the presenter for the order. The presenter answers
 * through showTbOrderDetail, which closes the dialog, turns the response payload into a
 * TbOrderBean and fills the views. The payload arrives as a string that goes through
 * SafeUtils.decrypt before Gson parses it, so the presenter and this screen must agree on that
 * string format.
 */
package cc.telnero.mlyx.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.TbOrderDetailPresenter;
import cc.telnero.mlyx.app.view.TbOrderDetailView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.bumptech.glide.Glide;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.TbOrderBean;
import com.google.gson.Gson;

public class TbOrderDetailActivity extends BaseMvpActivity<TbOrderDetailView, TbOrderDetailPresenter> implements TbOrderDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;                 //订单号
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_integral)
    TextView tvOrderIntegral;
    @BindView(R.id.tv_order_payment)
    TextView tvOrderPayment;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_after_coupon)
    TextView tvAfterCoupon;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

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
        return R.layout.activity_tb_order_detail;
    }

    @Override
    public TbOrderDetailPresenter initPresenter() {
        return new TbOrderDetailPresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String token = (String) SPUtils.get(this,"user_token","");
        // A missing extra gives -1, and the request is still sent with that value.
        int order_id = getIntent().getIntExtra("order_id",-1);
        showProgressDialog("正在加载");
        mPresenter.requestOrderDetail(token,order_id);
    }

    @OnClick(R.id.iv_back)
    public void onBakClicked(){
        finish();
    }

    @Override
    public void showTbOrderDetail(HttpRespond<String> respond) {
        dismissProgressDialog();
        Gson gson = new Gson();
        // Gson maps the decrypted JSON text onto TbOrderBean fields by name.
        TbOrderBean orderBean = gson.fromJson(SafeUtils.decrypt(this,respond.data),TbOrderBean.class);
        tvOrderNo.setText(orderBean.orderNo);
        tvOrderState.setText(orderBean.stateText);
        tvOrderIntegral.setText(orderBean.userIntegral+"");
        tvOrderPayment.setText("¥"+orderBean.payment);
        tvName.setText(orderBean.productName);
        // A zero price hides the after-coupon label instead of writing a price, so tvPrice keeps
        // its layout text. For example, price 0 sets tvAfterCoupon to GONE, and price 12.5 shows
        // "¥12.5".
        if(orderBean.price!=0){
            tvPrice.setText("¥"+orderBean.price);
        }else{
            tvAfterCoupon.setVisibility(View.GONE);
        }
        // The same rule applies to the integral: with userIntegral 0 the return icon is hidden and
        // tvIntegral keeps its layout text.
        if(orderBean.userIntegral!=0){
            tvIntegral.setText(orderBean.userIntegral+"");
        }else{
            ivReturn.setVisibility(View.GONE);
        }
        // Glide loads picUrl asynchronously, and the request is tied to this activity's lifecycle.
        Glide.with(this).load(orderBean.picUrl).into(ivOrder);
    }
}
