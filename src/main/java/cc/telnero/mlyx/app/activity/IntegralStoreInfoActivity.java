/*
 * Shows the details of one points-store item whose id arrives in the "id" intent extra. initData
 * asks the presenter for the item using the stored user token. showIntegralGoodsInfo parses the
 * decrypted JSON and fills the text views, the image banner and the HTML description. The parsed
 * bean is kept so the exchange button can pass it on as the "bean" extra to OrderConfirmActivity.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.IntegralStoreInfoPresent;
import cc.telnero.mlyx.app.view.IntegralStoreInfoView;
import cc.telnero.mlyx.common.utils.HtmlUtils;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.IntegralGoodsInfoBean;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

public class IntegralStoreInfoActivity extends BaseMvpActivity<IntegralStoreInfoView,IntegralStoreInfoPresent> implements IntegralStoreInfoView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.info_scroll)
    ScrollView scrollView;

    @BindView(R.id.info_banner)
    Banner banner;

    @BindView(R.id.tv_name)
    TextView tv_title;
    @BindView(R.id.tv_kucun)
    TextView tv_kucun;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_yiduihuan)
    TextView tv_yiduihuan;
    @BindView(R.id.info_web)
    WebView webView;
    @BindView(R.id.info_exchange)
    Button btn_exchange;

    /**
     * Holds null until a successful response has been parsed.
     */
    private IntegralGoodsInfoBean bean;

    @OnClick({R.id.iv_back,R.id.info_exchange})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
            break;
            case R.id.info_exchange:
                Intent intent = new Intent(this,OrderConfirmActivity.class);
                // Passes the bean parsed in showIntegralGoodsInfo, or null if no successful
                // response has arrived yet.
                intent.putExtra("bean",bean);
                startActivity(intent);
            break;
        }
    }
    @Override
    public IntegralStoreInfoPresent initPresenter() {
        return new IntegralStoreInfoPresent();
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
        return R.layout.activity_integral_store_info;
    }

    @Override
    public void initView() {
        // The banner loads its images through the Glide loader defined at the bottom of this
        // class.
        banner.setImageLoader(new GlideImageLoader());
    }

    @Override
    public void initData() {
        // If no token is stored, an empty string is sent.
        String id = getIntent().getStringExtra("id");
        String token = (String) SPUtils.get(this,"user_token","");
        showProgressDialog("");
        mPresenter.getIntegralStoreInfo(token,id);
    }

    @Override
    public void showIntegralGoodsInfo(HttpRespond<String> respond) {
        // The dialog is closed on every result. On failure the views keep their layout contents.
        dismissProgressDialog();
        if(respond.result==1){
            bean = new Gson().fromJson(SafeUtils.decrypt(this,respond.data),IntegralGoodsInfoBean.class);

            tv_title.setText(bean.getName());
            // An empty or "0" price shows points only. Otherwise price and points are joined, so
            // price "12" with 300 points shows ¥12+300积分.
            if(TextUtils.isEmpty(bean.getPrice()) || bean.getPrice().equals("0")){
                tv_jifen.setText(bean.getPoint()+"积分");
            }else{
                tv_jifen.setText("¥"+bean.getPrice()+"+"+bean.getPoint()+"积分");
            }
            tv_kucun.setText("库存剩余 "+bean.getGoodsNumber());
            tv_num.setText("每人限兑 "+bean.getTimes()+"次");
            tv_yiduihuan.setText(bean.getOrders()+"已兑换");

            banner.setImages(bean.getMultiPic());
            banner.start();

            // The content is passed through HtmlUtils.getNewContent first and loaded with no base
            // URL as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, HtmlUtils.getNewContent(bean.getContent()),"text/html", "UTF-8", null);
        }
    }

    /**
     * Loads each banner path with Glide and shows the launcher icon while loading and when loading
     * fails.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);

            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }
}
