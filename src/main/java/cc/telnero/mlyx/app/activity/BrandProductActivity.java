/*
 * Shows one brand's header (icon, name, remark) above a two-column grid of that brand's products,
 * loaded page by page. initData reads the brand id from the intent, hands the shared list to the
 * adapter and asks the presenter for the first page. The presenter answers through
 * showBrandProducts, which fills the header and then either replaces or extends the list depending
 * on currentPage. Pull-to-refresh sets currentPage back to 1 and load-more raises it before asking
 * again, so currentPage must always name the page whose reply arrives next. Tapping a product
 * opens it through one of two jump methods, picked by its getIshui flag.
 */
package cc.telnero.mlyx.app.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.presenter.BrandProductPresenter;
import cc.telnero.mlyx.app.view.BrandProductView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.BrandBean;
import com.symetec.okmaster.model.BrandProductsBean;
import com.symetec.okmaster.model.ProductBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BrandProductActivity extends BaseMvpActivity<BrandProductView, BrandProductPresenter> implements BrandProductView, CommonAdapter.onItemClickListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_brand_info)
    TextView tvBrandInfo;
    @BindView(R.id.view_border)
    View borderLine;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list, so it is cleared and extended in place and never
     * reassigned after initData.
     */
    private List<ProductBean> list;
    private CommonAdapter adapter;
    /**
     * Read once in initData; it is -1 when the intent has no brand_id, and that value is still
     * sent to the presenter.
     */
    private int brandId;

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
        return R.layout.activity_brand_product;
    }

    @Override
    public void initView() {
        borderLine.setVisibility(View.GONE);//隐藏底部的线
        // Two products per row.
        rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public BrandProductPresenter initPresenter() {
        return new BrandProductPresenter();
    }

    @Override
    public void initData() {
        brandId = getIntent().getIntExtra("brand_id", -1);
        list = new ArrayList<>();
        // Built only after list exists, because the adapter keeps that list instance.
        adapter = new CommonAdapter(this, rvGoodsList, list);
        adapter.setOnItemClick(this);
        rvGoodsList.setAdapter(adapter);

        //网络请求加载数据
        mPresenter.getBrandProducts(brandId, currentPage);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * @param respond 品牌物品列表信息
     */
    @Override
    public void showBrandProducts(HttpRespond<BrandProductsBean> respond) {
        // Both finish calls run on every reply, because the reply does not say whether it answers
        // the first load, a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // The header is rewritten from every page's reply, not only from page 1.
        BrandBean brand = respond.data.brand;
        RequestOptions options = new RequestOptions();
        // The launcher icon shows while the brand icon loads and stays if the load fails.
        options.error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher);

        Glide.with(this)
                .load(brand.iconUrl)
                .apply(options)
                .into(ivBrand);
        tvBrand.setText(brand.name);
        tvBrandInfo.setText(brand.remark);

        List<ProductBean> dataList = respond.data.list;
        // Page 1 (first load or refresh) replaces the list and any later page appends. After a
        // refresh currentPage is 1, so old items are dropped; a load-more then sets it to 2 and
        // that page's items are added after them.
        if(currentPage == 1){
            list.clear();
        }
        list.addAll(dataList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v, int position) {
        // Grid positions map one to one onto list, so the position indexes it directly.
        ProductBean bean = list.get(position);
        // A getIshui of 0 takes the model jump; any other value takes the YouHuiQuan jump.
        if(bean.getIshui() == 0){
            jumpToTaobaoWithModel(this, bean);
        }else {
            jumpToTaobaoYouHuiQuan(this, bean);
        }
    }


    /**
     * Field initializers run when the object is built, so this is already 1 before initData sends
     * the first request, even though it is declared below.
     */
    private int currentPage = 1;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        mPresenter.getBrandProducts(brandId, currentPage);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the call, so showBrandProducts sees a page other than 1 and appends
        // instead of clearing.
        currentPage++;
        mPresenter.getBrandProducts(brandId, currentPage);
    }
}
