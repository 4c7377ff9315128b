/*
 * Shows a two-column grid of points-store goods that match a keyword, with five sort buttons above
 * it. initView reads keyword and order from the intent's "data" bundle and highlights the matching
 * button. initData then requests page 1 with those values through getListByParams and the
 * presenter. Responses arrive in showIntegralGoodsList, which decrypts and parses the goods and
 * then replaces or extends lists depending on currentPage. Sort clicks, pull-to-refresh and
 * load-more all use this same request path and share the fields order, keyword and currentPage.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.IntegralStoreAdapter;
import cc.telnero.mlyx.app.presenter.IntegralStorePresent;
import cc.telnero.mlyx.app.view.IntegralStoreView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.model.IntegralGoodsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JFScreeningResultActivity extends BaseMvpActivity<IntegralStoreView,IntegralStorePresent> implements IntegralStoreView, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.screening_res_zonghe_tv)
    TextView zonghe_tv;
    @BindView(R.id.screening_res_xiaoliang_tv)
    TextView xiaoliang_tv;
    @BindView(R.id.screening_res_zuixin_tv)
    TextView zuixin_tv;
    @BindView(R.id.screening_res_daoshoujia_tv)
    TextView daoshoujia_tv;
    @BindView(R.id.screening_res_kedui_tv)
    TextView kedui_tv;
    @BindView(R.id.screening_res_zonghe)
    LinearLayout ll_zonghe;
    @BindView(R.id.screening_res_xiaoliang)
    LinearLayout ll_xiaoliang;
    @BindView(R.id.screening_res_zuixin)
    LinearLayout ll_zuixin;
    @BindView(R.id.screening_res_daoshoujia)
    LinearLayout ll_daoshoujia;
    @BindView(R.id.screening_res_kedui)
    LinearLayout ll_kedui;
    @BindView(R.id.screening_res_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String keyword;
    //order：1综合，2销量，3最新，4和5到手价（两次点击切换），6可兑
    private int order;
    /**
     * Starts at 0. It is set by onRefresh and onLoadmore, and sort clicks and initData reset it to
     * 1 when they ask for page 1.
     */
    private int currentPage;
    private IntegralStoreAdapter storeAdapter;
    /**
     * Filled only by showIntegralGoodsList; the item click handler indexes it by position to find
     * the id of the clicked goods.
     */
    private List<IntegralGoodsBean> lists;
    /**
     * Picks between the two price sort codes: true means the next price click sends 4 and false
     * means it sends 5, and each price click flips it. It starts true and only onClick changes it,
     * so price clicks send 4, then 5, then 4 again.
     */
    private boolean daoshoujia=true;
    /**
     * Each sort button sets order and highlights its own label. The request after the switch
     * always asks for page 1. iv_back only finishes.
     */
    @OnClick({R.id.iv_back,R.id.screening_res_zonghe, R.id.screening_res_xiaoliang, R.id.screening_res_zuixin, R.id.screening_res_daoshoujia, R.id.screening_res_kedui})
    public void onClick(View view){
        // Every branch except iv_back ends at the shared page-1 request below the switch.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                return;
            case R.id.screening_res_zonghe:
                order=1;
                changeTextColor(zonghe_tv,xiaoliang_tv,kedui_tv,zuixin_tv,daoshoujia_tv);
                break;
            case R.id.screening_res_xiaoliang:
                order=2;
                changeTextColor(xiaoliang_tv,zonghe_tv,kedui_tv,zuixin_tv,daoshoujia_tv);
                break;
            case R.id.screening_res_zuixin:
                changeTextColor(zuixin_tv,kedui_tv,xiaoliang_tv,zonghe_tv,daoshoujia_tv);
                order=3;
                break;
            case R.id.screening_res_daoshoujia:
                changeTextColor(daoshoujia_tv,kedui_tv,xiaoliang_tv,zonghe_tv,zuixin_tv);
                if(daoshoujia){
                    order=4;
                    daoshoujia=false;
                }else {
                    order=5;
                    daoshoujia=true;
                }
                break;
            case R.id.screening_res_kedui:
                order=6;
                changeTextColor(kedui_tv,xiaoliang_tv,zonghe_tv,zuixin_tv,daoshoujia_tv);
                break;
        }
        // Resetting the page before the request makes showIntegralGoodsList clear the old results
        // instead of appending the newly sorted page to them.
        currentPage=1;
        getListByParams(currentPage,keyword,"","",order);
        // The dialog is shown after the request is sent, and showIntegralGoodsList dismisses it
        // when the response arrives.
        showProgressDialog("");
    }
    @Override
    public IntegralStorePresent initPresenter() {
        return new IntegralStorePresent();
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
        return R.layout.activity_screening_result_jf;
    }
    @Override
    public void initView() {
        // The intent must carry a "data" bundle, because without one dataBundle is null and the
        // next line throws. A missing "order" reads as 0, which matches no case below, so no sort
        // label is highlighted.
        Bundle dataBundle=getIntent().getBundleExtra("data");
        keyword=dataBundle.getString("keyword");
        order=dataBundle.getInt("order");
        switch (order){
            case 1:
                changeTextColor(zonghe_tv,kedui_tv,xiaoliang_tv,zuixin_tv,daoshoujia_tv);
                break;
            case 2:
                changeTextColor(xiaoliang_tv,kedui_tv,zonghe_tv,zuixin_tv,daoshoujia_tv);
                break;
            case 3:
                changeTextColor(zuixin_tv,kedui_tv,zonghe_tv,xiaoliang_tv,daoshoujia_tv);
                break;
            case 4:
            case 5:
                changeTextColor(daoshoujia_tv,kedui_tv,zonghe_tv,xiaoliang_tv,zuixin_tv);
                break;
            case 6:
                changeTextColor(kedui_tv,zuixin_tv,zonghe_tv,xiaoliang_tv,daoshoujia_tv);
                break;
        }
        // Two columns per row. Both listeners are this activity, so a pull goes to onRefresh and
        // reaching the end goes to onLoadmore.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void initData() {
        // A new empty list is given to the adapter before the first request. The request uses the
        // keyword and order that initView sets, so initView must run first.
        lists =new ArrayList<>();
        storeAdapter=new IntegralStoreAdapter(this,recyclerView, lists);
        recyclerView.setAdapter(storeAdapter);
        currentPage=1;
        getListByParams(currentPage,keyword,"","",order);
        showProgressDialog("");
        storeAdapter.setOnItemClickListener(new IntegralStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(JFScreeningResultActivity.this, IntegralStoreInfoActivity.class);
                // position indexes lists directly, and the goods id travels to
                // IntegralStoreInfoActivity as the "id" extra.
                intent.putExtra("id", lists.get(position).getID());
                startActivity(intent);
            }
        });
    }
    /**
     * Every caller passes empty min and max, so the price range is always sent empty. The token
     * comes from preferences and is an empty string when none is stored. Each page asks for 20
     * items.
     */
    void getListByParams(int page,String title,String min,String max,int order) {
        String token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getIntegralGoodsList(token, page, 20, title, min,max, order);
    }
    @Override
    public void showIntegralGoodsList(HttpRespond<String> respond) {
        // The dialog and both refresh indicators are closed for every response, failures included,
        // so no spinner is left running.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        //成功获取商店list
        if (respond.result == 1) {
            //此处对respond.data解密，json转换成List<IntegralGoodsBean>
            Gson gson = new Gson();
            // respond.data is decrypted with SafeUtils before Gson parses it as a JSON array of
            // goods.
            List<IntegralGoodsBean> list = gson.fromJson(SafeUtils.decrypt(this, respond.data), new TypeToken<List<IntegralGoodsBean>>() {
            }.getType());
            // A page-1 response replaces the shown items; later pages are appended.
            if (currentPage == 1) {
                lists.clear();
            }
            // Example: page 1 gives 20 items and one load-more adds 20 from page 2, so lists holds
            // 40 and the grid redraws all of them.
            lists.addAll(list);
            storeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showBannerImg(HttpRespond<List<AdBean>> respond) {
    }
    /**
     * The first view gets the highlight colour and every later one gets the plain colour, so
     * callers pass the chosen label first and the other four after it. At least one view is
     * needed, since view[0] is read unconditionally.
     */
    public void changeTextColor(TextView... view){
        view[0].setTextColor(getResources().getColor(R.color.common_light_color));
        for (int i = 1; i < view.length; i++) {
            view[i].setTextColor(getResources().getColor(R.color.color_8f));
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike a sort click, a refresh sends page 1 without a progress dialog and relies on the
        // pull indicator that showIntegralGoodsList closes.
        currentPage=1;
        getListByParams(currentPage,keyword,"","",order);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // initData and sort clicks set currentPage to 1, so the next load-more asks for page 2,
        // then 3.
        currentPage++;
        getListByParams(currentPage,keyword,"","",order);
    }
}
