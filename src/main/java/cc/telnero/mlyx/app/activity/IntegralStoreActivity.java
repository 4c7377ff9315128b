/*
 * Shows a points-store page with an ad banner and a paged list of goods, which can be shown as a
 * two-column grid or a single-column list. initView sets up the layout managers and refresh
 * listeners, and initData asks the presenter for the banner and the first page. The presenter
 * answers through showBannerImg and showIntegralGoodsList. Sort changes, pull-to-refresh and
 * load-more all go through getListByParams and share currentPage and orderId.
 * showIntegralGoodsList then reads currentPage to decide whether to replace the list or add to it.
 * Tapping a row opens IntegralStoreInfoActivity with that goods ID.
 */
package cc.telnero.mlyx.app.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.IntegralStoreAdapter;
import cc.telnero.mlyx.app.adapter.OrderAdapter;
import cc.telnero.mlyx.app.fragment.HomeFragment;
import cc.telnero.mlyx.app.presenter.IntegralStorePresent;
import cc.telnero.mlyx.app.view.IntegralStoreView;
import cc.telnero.mlyx.common.utils.AdHandlerUtils;
import cc.telnero.mlyx.common.utils.LogUtil;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class IntegralStoreActivity extends BaseMvpActivity<IntegralStoreView,IntegralStorePresent> implements IntegralStoreView, OnRefreshListener,OnLoadmoreListener {
    @BindView(R.id.banner_home)
    Banner bannerHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.store_duihuanrd)
    TextView tv_dhrd;
    @BindView(R.id.store_display)
    ImageView rv_display;
    @BindView(R.id.store_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.store_shaixuan)
    LinearLayout ll_shaixuan;
    @BindView(R.id.gray_layout)
    View gray_layout;

    @BindView(R.id.rv_goods_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * When this is true at the moment showPopWindow runs, the popup opens with no row highlighted,
     * and the flag is cleared afterwards. A sort tap normally sets it false first, so in practice
     * only a tap on the exchange tab (through isXLFirstSelect) leads to a popup with no highlight.
     */
    boolean isFirstSelect =true;
    /**
     * Set by the exchange tab. The next sort tap clears it and sets isFirstSelect to true.
     */
    boolean isXLFirstSelect = false;
    /**
     * Sort code reused by load-more and refresh requests. It starts at 1 and is assigned by a
     * popup row click or the exchange tab.
     */
    private int orderId = 1;
    /**
     * Page number of the latest request. A value of 1 makes the next successful response replace
     * the list instead of adding to it.
     */
    private int currentPage = 1;
    /**
     * The same list object is shared with the adapter and the row click listener. It is changed in
     * place so that notifyDataSetChanged shows the new contents.
     */
    private List<IntegralGoodsBean> lists;
    private IntegralStoreAdapter storeAdapter;

    /**
     * Both managers are built once and swapped by toggleListDisplay. layoutManager holds whichever
     * one is currently set.
     */
    private GridLayoutManager gl_manager;
    private LinearLayoutManager ll_manager;
    private RecyclerView.LayoutManager layoutManager;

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
        return R.layout.activity_integral_store;
    }

    @Override
    public void initView() {
        bannerHome.setImageLoader(new HomeFragment.GlideImageLoader());

        // The two-column grid is the starting mode, which matches rv_display starting unselected.
        // onClick flips the two together.
        gl_manager = new GridLayoutManager(this, 2);
        ll_manager = new LinearLayoutManager(this);
        layoutManager = gl_manager;
        recyclerView.setLayoutManager(layoutManager);
        rv_display.setSelected(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public IntegralStorePresent initPresenter() {
        return new IntegralStorePresent();
    }

    @OnClick({R.id.iv_back,R.id.store_zonghe,R.id.store_duihuanrd,R.id.store_display,R.id.store_shaixuan})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.store_zonghe:
                // If the exchange tab was used last, this resets the flags so the popup opens with
                // nothing highlighted. Otherwise the popup highlights the row that matches the
                // current label.
                if(isXLFirstSelect){
                    isXLFirstSelect = false;
                    isFirstSelect= true;
                }else{
                    isFirstSelect = false;
                }
                showPopWindow(tv_zonghe.getText().toString().trim());
                break;
            case R.id.store_duihuanrd:
                isXLFirstSelect = true;
                // The exchange tab uses sort code 2, a value none of the popup rows sends. It
                // always asks for page 1.
                orderId = 2;
                getListByParams(1,"","","",orderId);
                changeTextColor(tv_dhrd,tv_zonghe);
                break;
            case R.id.store_display:
                // The selected state flips on each toggle, so it keeps tracking which layout is
                // shown.
                toggleListDisplay();
                rv_display.setSelected(!rv_display.isSelected());
                break;
            case R.id.store_shaixuan:
                Intent intent = new Intent(this,ScreeningActivity.class);
                intent.putExtra("isJF",true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        mPresenter.getBannerUrl();
        lists = new ArrayList<>();
        storeAdapter = new IntegralStoreAdapter(this,recyclerView,lists);
        recyclerView.setAdapter(storeAdapter);
        // First request: page 1, 20 items, empty title and range filters, sort code 1. The
        // progress dialog shown next is closed in showIntegralGoodsList.
        getListByParams(1,"","","",1);
        showProgressDialog("");

        storeAdapter.setOnItemClickListener(new IntegralStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(IntegralStoreActivity.this,IntegralStoreInfoActivity.class);
                // position indexes lists, the same list the adapter displays, so the ID belongs to
                // the tapped row.
                intent.putExtra("id",lists.get(position).getID());
                startActivity(intent);
            }
        });
    }

    /**
     * Every list request goes through here, with a fixed page size of 20. The token comes from
     * SPUtils, and an empty string is used if none is stored.
     */
    void getListByParams(int page,String title,String min,String max,int order){
        // keep the page counter in step so a fresh first page replaces the list
        currentPage = page;
        String token = (String) SPUtils.get(this,"user_token","");
        mPresenter.getIntegralGoodsList(token,page,20,title,min,max,order);
    }

    /**
     * 获取顶部轮播图
     * @param respond
     */
    @Override
    public void showBannerImg(HttpRespond<List<AdBean>> respond) {
        // bannerBeans keeps the same order as imgUrls, so a banner click position picks the
        // matching AdBean.
        final List<AdBean> bannerBeans = respond.data;
        List<String> imgUrls = new ArrayList<>();
        for (AdBean bean: bannerBeans) {
            imgUrls.add(bean.picUrl);
        }
        bannerHome.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AdHandlerUtils.handleAdBean(bannerBeans.get(position), IntegralStoreActivity.this);
            }
        });
        bannerHome.setImages(imgUrls);
        bannerHome.start();
    }

    /**
     * orderName is the label currently shown on tv_zonghe. pos becomes the index of the matching
     * label, or stays -1 if nothing matches.
     */
    private void showPopWindow(String orderName) {
        final String[] orderdata={"综合排序","最新","积分从低到高","积分从高到低","当前可兑换"};
        // orderIds runs parallel to orderdata. For example, the row at index 2 sends sort code 4.
        final int[] orderIds={1,3,4,5,6};
        int pos=-1;
        for (int i = 0; i < orderdata.length; i++) {
            if(orderdata[i].equals(orderName)){
                pos = i;
            }
        }
        final PopupWindow window = new PopupWindow(this);
        // The popup spans the full display width and is as tall as its content. It opens directly
        // below tv_zonghe.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        window.setWidth(width);
        window.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.window_order,null);
        window.setContentView(view);
        window.showAsDropDown(tv_zonghe);

        // The gray overlay is shown while the popup is open. The dismiss listener hides it
        // whichever way the popup is closed.
        gray_layout.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
            }
        });

        ListView lv = (ListView) view.findViewById(R.id.window_order_listview);
        final OrderAdapter orderAdapter = new OrderAdapter(this, orderdata);
        lv.setAdapter(orderAdapter);
        if (isFirstSelect) {
            orderAdapter.setSelect(-1);
            isFirstSelect = false;
        } else{
            orderAdapter.setSelect(pos);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a row click, the row is highlighted, the label and colours are updated and
                // the popup is closed. Then the new sort code is stored for later refresh and
                // load-more calls, and page 1 is requested.
                orderAdapter.setSelect(position);
                orderAdapter.notifyDataSetChanged();
                tv_zonghe.setText(orderdata[position]);
                changeTextColor(tv_zonghe,tv_dhrd);
                window.dismiss();
                orderId = orderIds[position];
                getListByParams(1,"","","",orderId);
            }
        });
    }

    /**
     * The check reads the manager actually set on the view, not the field. Each call therefore
     * switches between grid and list.
     */
    private void toggleListDisplay(){
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                layoutManager = ll_manager;
        } else {
            layoutManager = gl_manager;
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 热门兑换物品 列表
     * @param respond
     */
    @Override
    public void showIntegralGoodsList(HttpRespond<String> respond) {
        // Both the refresh and load-more indicators, and the progress dialog, are closed on every
        // response, success or failure. Which action started the request does not matter.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dismissProgressDialog();
        if(respond.result==1){
            // respond.data is decrypted with SafeUtils, and the resulting JSON is parsed by Gson
            // into a list of goods.
            List<IntegralGoodsBean> list = new Gson().fromJson(SafeUtils.decrypt(this,respond.data),new TypeToken<List<IntegralGoodsBean>>(){}.getType());
            if (currentPage == 1) {
                lists.clear();
            }
            lists.addAll(list);
            storeAdapter.notifyDataSetChanged();
        }else{
            // On failure, the load-more increment is undone so the same page is asked for again.
            // For example, a failed page 3 sets currentPage back to 2, and the next load-more asks
            // for 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            LogUtil.e("IntegralStoreFragment",respond.message);
        }
    }

    /**
     * The first view gets common_light_color and every later one gets color_8f. At least one view
     * must be passed, or view[0] throws.
     */
    public void changeTextColor(TextView... view){
        view[0].setTextColor(getResources().getColor(R.color.common_light_color));
        for(int i=1;i<view.length;i++){
            view[i].setTextColor(getResources().getColor(R.color.color_8f));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads the banner too and restarts at page 1 with the current sort code.
        currentPage = 1;
        mPresenter.getBannerUrl();
        getListByParams(1,"","","",orderId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The pre-increment makes the page after 1 become 2. getListByParams writes the same value
        // back into currentPage.
        getListByParams(++currentPage,"","","",orderId);
    }
}
