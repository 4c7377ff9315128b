/*
 * Shows the details of one order. initData reads the stored token and the order id from the intent
 * and asks the presenter for the order. The presenter then calls showOrderDetail with an encrypted
 * payload, which is decrypted, parsed by Gson into an OrderBean and written into the bound views.
 * initView does nothing, so every view is filled only when the response arrives.
 */
package cc.telnero.mlyx.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.OrderDetailPresenter;
import cc.telnero.mlyx.app.view.OrderDetailView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.OrderBean;
import com.symetec.okmaster.utils.GlideUtils;
import com.google.gson.Gson;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {


    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_address_and_zip_code)
    TextView tvAddressAndZipCode;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_back)
    ImageView ivBack;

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
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        final String token = (String) SPUtils.get(this,"user_token","");
        // When the intent has no "order_id", -1 is sent to the presenter unchanged.
        final int id = getIntent().getIntExtra("order_id", -1);

        // The loading dialog stays up until showOrderDetail dismisses it.
        showProgressDialog("正在加载");
        mPresenter.requestOrderDetail(token, id);
    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void showOrderDetail(HttpRespond<String> bean) {
        dismissProgressDialog();
        // The response data is decrypted with SafeUtils first, then parsed as a single OrderBean.
        OrderBean orderBean = new Gson().fromJson(SafeUtils.decrypt(this, bean.data), OrderBean.class);
        tvOrderNo.setText(orderBean.orderNo);
        tvOrderState.setText(getStateTextByValue(orderBean.state));
        tvNameAndPhone.setText("收件人：" + orderBean.userName + "   " + orderBean.phoneNum);
        tvAddressAndZipCode.setText(orderBean.address + "   " + orderBean.zipCode);
        GlideUtils.loadImage(OrderDetailActivity.this, orderBean.picUrl, ivOrder, R.mipmap.ic_launcher);
        tvName.setText(orderBean.title);
        tvOrderTime.setText(orderBean.time);
        tvRemark.setText(orderBean.remark);
        // The payment line shows the order's total points, while the price line below shows
        // per-unit values.
        tvPayment.setText(orderBean.integral + "积分");
        tvNum.setText("X" + orderBean.num);

        // price and integral are order totals, so each is divided by num to get per-unit values.
        // For example, price 20, integral 400 and num 2 give a unit price of 10 and 200 points per
        // unit; the "¥…+" part is left out when price is 0.
        String str1 = "";    //默认只有积分
        if(orderBean.price != 0){
            str1 = "¥" + orderBean.price / orderBean.num + "+"; //单价
        }
        String str2 = orderBean.integral / orderBean.num + " ";    //积分单价
        tvPrice.setText(str1 + str2);
    }

    /**
     * Maps state 0, 1 and 2 to awaiting shipment, shipped and signed for; any other value shows
     * "status unknown".
     */
    public String getStateTextByValue(int value) {
        String str = "状态未知";
        switch (value) {
            case 0: str = "待发货"; break;
            case 1: str = "已发货"; break;
            case 2: str = "已签收"; break;
            default: break;
        }

        return str;
    }

    /**
     * Closes the screen when back is tapped.
     */
    @OnClick(R.id.iv_back)
    public void onBakClicked() {
        finish();
    }



}
