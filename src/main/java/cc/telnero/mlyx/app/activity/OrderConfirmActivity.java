/*
 * Shows a confirmation screen for one item passed in the intent under "bean", then submits the
 * order. initView fills the item details and parses its price and points. initData reads the saved
 * token and asks the presenter for the default address, and the presenter reports back through
 * showDefaultAddress and showCreateOrderRes. The user can pick a different address in
 * AddressActivity (handled in onActivityResult), change the quantity, and submit. currentNum,
 * goodPrice and goodPoint are shared between initView and the click handler, so the totals shown
 * depend on initView having parsed the item first.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.OrderConfirmPresent;
import cc.telnero.mlyx.app.view.OrderConfirmView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AddressBean;
import com.symetec.okmaster.model.CreateOrderResBean;
import com.symetec.okmaster.model.IntegralGoodsInfoBean;
import com.symetec.okmaster.utils.GlideUtils;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmView,OrderConfirmPresent> implements OrderConfirmView{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.oc_have_address)
    RelativeLayout have_address;
    @BindView(R.id.oc_no_address)
    TextView no_address;
    @BindView(R.id.oc_ll_address)
    LinearLayout layout_choose_address;
    @BindView(R.id.oc_tv_name)
    TextView tv_name;
    @BindView(R.id.oc_tv_phone)
    TextView tv_phone;
    @BindView(R.id.oc_tv_address)
    TextView tv_address;

    @BindView(R.id.oc_title)
    TextView tv_title;
    @BindView(R.id.oc_iv)
    ImageView iv_goods;
    @BindView(R.id.oc_dic)
    TextView tv_dic;
    @BindView(R.id.oc_jifen)
    TextView tv_jifen;
    @BindView(R.id.oc_iv_jia)
    ImageView iv_jia;
    @BindView(R.id.oc_iv_jian)
    ImageView iv_jian;
    @BindView(R.id.oc_tv_cur_num)
    TextView tv_curNum;
    @BindView(R.id.oc_tv_count)
    TextView tv_count;
    @BindView(R.id.oc_tv_price)
    TextView tv_price;
    @BindView(R.id.oc_tv_submit)
    TextView tv_submit;
    @BindView(R.id.oc_edt_remark)
    EditText edt_remark;
    /**
     * Matched in onActivityResult to recognise a return from the address picker started in
     * onClick.
     */
    private static final int REQUEST_CODE = 10;
    private AddressBean addressBean;
    private String token;
    private IntegralGoodsInfoBean data;
    /**
     * Starts at 1 and is kept at 1 or more by the decrement branch of onClick.
     */
    private int currentNum = 1;
    private int goodPoint;
    /**
     * Zero means a points-only item, and this value picks the price format in onClick.
     */
    private int goodPrice = 0;

    @OnClick({R.id.iv_back,R.id.oc_ll_address,R.id.oc_iv_jia,R.id.oc_iv_jian,R.id.oc_tv_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.oc_ll_address:
                Intent intent = new Intent(OrderConfirmActivity.this,AddressActivity.class);
                intent.putExtra("is_choose",true);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.oc_iv_jia:
                // Worked example: with goodPrice 5 and goodPoint 100, going from 1 to 2 items
                // shows "¥10+200积分"; a points-only item shows "200积分".
                currentNum++;
                tv_curNum.setText(""+currentNum);
                tv_count.setText("共"+currentNum+"件商品");
                if(goodPrice == 0){
                    tv_price.setText(currentNum*goodPoint+"积分");
                }else{
                    tv_price.setText("¥"+currentNum*goodPrice+"+"+currentNum*goodPoint+"积分");
                }
                break;
            case R.id.oc_iv_jian:
                currentNum--;
                // Going below 1 shows "quantity cannot be less than 1" and restores 1; the text is
                // not rewritten because it still shows 1.
                if(currentNum < 1){
                    ToastUtils.showShort(OrderConfirmActivity.this,"数量不能小于1");
                    currentNum = 1;
                }else{
                    tv_curNum.setText(""+currentNum);
                    tv_count.setText("共"+currentNum+"件商品");
                    if(goodPrice == 0){
                        tv_price.setText(currentNum*goodPoint+"积分");
                    }else{
                        tv_price.setText("¥"+currentNum*goodPrice+"+"+currentNum*goodPoint+"积分");
                    }
                }
                break;
            case R.id.oc_tv_submit:
                // Submitting needs both a chosen address and an item; the toast asks for an
                // address in either case.
                if(addressBean == null || data == null){
                    ToastUtils.showShort(OrderConfirmActivity.this,"请先选择收货地址");
                    return;
                }
                // Builds the order body from the item id, the current quantity, the address id and
                // the trimmed remark.
                JSONObject map = new JSONObject();
                try {
                    map.put("ProID",data.getID());
                    map.put("Num",currentNum);
                    map.put("Address",addressBean.id);
                    map.put("Remark",edt_remark.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog stays up until showCreateOrderRes dismisses it.
                showProgressDialog("");
                // The JSON text is encrypted with SafeUtils before the presenter sends it along
                // with the stored token.
                mPresenter.createOrder(token,SafeUtils.encrypt(OrderConfirmActivity.this,map.toString()));
                break;
            default:
                break;
        }
    }

    @Override
    public OrderConfirmPresent initPresenter() {
        return new OrderConfirmPresent();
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
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView() {
        // If the extra is missing, the views keep their layout defaults and goodPoint stays 0.
        data = (IntegralGoodsInfoBean) getIntent().getSerializableExtra("bean");
        if(data != null){
            GlideUtils.loadImage(OrderConfirmActivity.this,data.getMainPic(),iv_goods,R.mipmap.ic_launcher);
            tv_title.setText(data.getName());
            // An empty price or "0" means points only; otherwise both values are shown and the
            // price is parsed into goodPrice. For example, price "5" and points "100" show
            // "¥5+100积分".
            if(!TextUtils.isEmpty(data.getPrice()) && !data.getPrice().equals("0")){
                tv_jifen.setText("¥"+data.getPrice()+"+"+data.getPoint()+"积分");
                goodPrice = Integer.parseInt(data.getPrice());
                tv_price.setText("¥"+data.getPrice()+"+"+data.getPoint()+"积分");
            }else{
                tv_jifen.setText(data.getPoint()+"积分");
                tv_price.setText(data.getPoint()+"积分");
            }
            // Matches currentNum's starting value of 1.
            tv_count.setText("共1件商品");
            goodPoint = Integer.parseInt(data.getPoint());
        }

    }

    @Override
    public void initData() {
        showProgressDialog("");
        // Reads the token stored under "user_token", defaulting to an empty string, and keeps it
        // for the later submit.
        token = (String) SPUtils.get(OrderConfirmActivity.this,"user_token","");
        mPresenter.getDefaultAddress(token);
    }

    @Override
    public void showDefaultAddress(HttpRespond<String> bean) {
        dismissProgressDialog();
        // The response payload is encrypted, so it is decrypted before Gson parses it into an
        // address list; the first entry becomes the selected address.
        String result = SafeUtils.decrypt(OrderConfirmActivity.this,bean.data);
        List<AddressBean> list = new Gson().fromJson(result,new TypeToken<List<AddressBean>>(){}.getType());
        // With a null or empty list, addressBean stays null, which keeps submit blocked until an
        // address is picked.
        if(list != null && list.size() > 0){
            have_address.setVisibility(View.VISIBLE);
            no_address.setVisibility(View.GONE);
            addressBean = list.get(0);
            tv_name.setText(addressBean.name);
            tv_phone.setText(addressBean.phoneNum);
            tv_address.setText(addressBean.addressText);
        }else{
            have_address.setVisibility(View.GONE);
            no_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCreateOrderRes(HttpRespond<CreateOrderResBean> bean) {
        dismissProgressDialog();
        // A result of 1 means success. A child value of 0 completes the exchange here, showing
        // "exchange successful" and closing; any other value opens PayModeActivity with the item's
        // price string, the order id and the order number.
        if(bean.result == 1){
            CreateOrderResBean createOrderResBean = bean.data;
            if(createOrderResBean.getChild() == 0){
                ToastUtils.showShort(OrderConfirmActivity.this,"兑换成功");
                finish();
            }else{
                Intent intent = new Intent(OrderConfirmActivity.this, PayModeActivity.class);
                intent.putExtra("price",data.getPrice());
                intent.putExtra("id",createOrderResBean.getId());
                intent.putExtra("orderno",createOrderResBean.getOrderno());
                startActivity(intent);
            }
        }else{
            // On failure, the server's message is shown as is.
            ToastUtils.showShort(OrderConfirmActivity.this,bean.message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE:
                switch (resultCode){
                    // Only result code 20 is handled; the chosen address is read from extra "data"
                    // and replaces the current one.
                    case 20:
                        AddressBean picked = (AddressBean) data.getSerializableExtra("data");
                        if(picked != null){
                            addressBean = picked;
                            have_address.setVisibility(View.VISIBLE);
                            no_address.setVisibility(View.GONE);
                            tv_name.setText(addressBean.name);
                            tv_phone.setText(addressBean.phoneNum);
                            tv_address.setText(addressBean.addressText);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
