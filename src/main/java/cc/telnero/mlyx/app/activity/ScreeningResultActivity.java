/*
 * Shows a two-column grid of products for the filter values passed in the intent's "data" bundle,
 * and lets the user re-sort, pull to refresh and load more pages. initData reads the filters once
 * into fields, highlights the sort label that matches order, and asks the presenter for page 1.
 * The presenter answers through showProduceList, which either replaces or appends to lists
 * depending on currentPage. The four sort buttons, refresh and load-more all reuse the stored
 * filters and differ only in order and page. Tapping a row opens the product through one of two
 * jump methods, chosen by its getIshui value.
 */
package cc.telnero.mlyx.app.activity;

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
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.presenter.ScreeningResultPresent;
import cc.telnero.mlyx.app.view.ScreeningResultView;
import cc.telnero.mlyx.common.utils.LogUtil;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ScreeningResultActivity extends BaseMvpActivity<ScreeningResultView, ScreeningResultPresent> implements ScreeningResultView, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.screening_res_zonghe)
    LinearLayout ll_zonghe;
    @BindView(R.id.screening_res_xiaoliang)
    LinearLayout ll_xiaoliang;
    @BindView(R.id.screening_res_zuixin)
    LinearLayout ll_zuixin;
    @BindView(R.id.screening_res_daoshoujia)
    LinearLayout ll_daoshoujia;
    @BindView(R.id.screening_res_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.screening_res_zonghe_tv)
    TextView zonghe_tv;
    @BindView(R.id.screening_res_xiaoliang_tv)
    TextView xiaoliang_tv;
    @BindView(R.id.screening_res_zuixin_tv)
    TextView zuixin_tv;
    @BindView(R.id.screening_res_daoshoujia_tv)
    TextView daoshoujia_tv;

    /**
     * Backing list shared with the adapter; it is only cleared and appended to, never replaced, so
     * notifyDataSetChanged always sees the same instance.
     */
    private List<ProductBean>  lists;
    private CommonAdapter adapter;
    private String classid, userToken, keyword;
    /**
     * currentPage is the page last requested; order is the sort code 0 to 4 sent to the presenter,
     * and other is passed through unchanged from the bundle.
     */
    private int currentPage = 1, order,other;
    private String low, high;
    /**
     * Toggle for the fourth sort button: true means its next click sends order 3, and false means
     * it sends order 4.
     */
    private boolean daoshoujia = true;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public ScreeningResultPresent initPresenter() {
        return new ScreeningResultPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening_result;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("extra_title");
        if (title != null) {
            tvTitle.setText(title);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void initData() {
        userToken = (String) SPUtils.get(this, "user_token", "");
        // Expects the starting intent to carry a "data" bundle; all filters below come from it and
        // stay fixed for the life of this screen.
        Bundle bundle = getIntent().getBundleExtra("data");
        keyword = bundle.getString("keyword");
        low = bundle.getString("low");
        high = bundle.getString("high");
        other = bundle.getInt("other");
        classid = bundle.getString("classid");
        order = bundle.getInt("order");
        // Codes 3 and 4 share one label, so both highlight daoshoujia_tv; any other code leaves
        // all four labels in their layout colors.
        switch (order){
            case 0:
                changeTextColor(zonghe_tv,xiaoliang_tv,zuixin_tv,daoshoujia_tv);
                break;
            case 1:
                changeTextColor(xiaoliang_tv,zonghe_tv,zuixin_tv,daoshoujia_tv);
                break;
            case 2:
                changeTextColor(zuixin_tv,zonghe_tv,xiaoliang_tv,daoshoujia_tv);
                break;
            case 3:
            case 4:
                changeTextColor(daoshoujia_tv,zonghe_tv,xiaoliang_tv,zuixin_tv);
                break;
        }
        LogUtil.e("lll", keyword +","+ low+","+ high+","+ other+","+ classid+","+ order);
        lists = new ArrayList<>();
        // The first page is requested before the adapter is built; the adapter is then wired to
        // the same lists instance that showProduceList fills.
        getListByParams(order);
        adapter = new CommonAdapter(this, recyclerView, lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.setOnItemClick(new CommonAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ProductBean p = lists.get(position);
                // A getIshui value of 0 picks jumpToTaobaoWithModel; any other value picks
                // jumpToTaobaoYouHuiQuan.
                if (p.getIshui() == 0) {
                    jumpToTaobaoWithModel(ScreeningResultActivity.this, p);
                } else {
                    jumpToTaobaoYouHuiQuan(ScreeningResultActivity.this, p);
                }
            }
        });
    }

    //查询列表
    private void getListByParams(int order) {
        // Resets paging so the response handler clears the old rows; the presenter is given page 1
        // directly.
        currentPage = 1;
        mPresenter.getProduceList(userToken,1,classid,keyword,order,low,high,other);
    }

    @Override
    public void showProduceList(HttpRespond<List<ProductBean>> result) {
        // Both indicators are closed, whichever action started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (result.result == 1) {
            // Page 1 replaces the rows and later pages append, e.g. loading page 2 after 20 rows
            // gives those 20 plus the new ones.
            if (currentPage == 1){
                lists.clear();
            }
            lists.addAll(result.data);
            adapter.notifyDataSetChanged();
        } else {
            // Example: a failed page-3 load sets currentPage back to 2, so the next load-more asks
            // for page 3 again; a failed page 1 stays at 1.
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtils.showShort(this, result.message);
        }
    }

    @OnClick({R.id.iv_back, R.id.screening_res_zonghe, R.id.screening_res_xiaoliang, R.id.screening_res_zuixin, R.id.screening_res_daoshoujia})
    public void onClick(View view) {
        // The sort cases only set order and recolor the labels; the shared request after the
        // switch reloads page 1 with the new order.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.screening_res_zonghe:
                order = 0;
                changeTextColor(zonghe_tv,xiaoliang_tv,zuixin_tv,daoshoujia_tv);
                break;
            case R.id.screening_res_xiaoliang:
                order = 1;
                changeTextColor(xiaoliang_tv,zonghe_tv,zuixin_tv,daoshoujia_tv);
                break;
            case R.id.screening_res_zuixin:
                changeTextColor(zuixin_tv,xiaoliang_tv,zonghe_tv,daoshoujia_tv);
                order = 2;
                break;
            case R.id.screening_res_daoshoujia:
                changeTextColor(daoshoujia_tv,xiaoliang_tv,zonghe_tv,zuixin_tv);
                // The flag starts true whatever order came in the bundle, so the first click here
                // always sends 3, the next sends 4, then 3 again.
                if (daoshoujia){
                    order = 3;
                    daoshoujia = false;
                }else {
                    order = 4;
                    daoshoujia = true;
                }
                break;
            default:
                break;
        }
        getListByParams(order);
    }

    /**
     * The first view gets the highlight color and views 1 to 3 get the grey one; callers must pass
     * at least four views, and any beyond the fourth are left alone.
     */
    public void changeTextColor(TextView... view ){
        view[0].setTextColor(getResources().getColor(R.color.common_light_color));
        for(int i=1;i<4;i++){
            view[i].setTextColor(getResources().getColor(R.color.color_8f));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number advances before the response arrives and is rolled back in
        // showProduceList if the request fails.
        currentPage ++;
        userToken = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getProduceList(userToken, currentPage, classid, keyword, order, low, high, other);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh keeps the current filters and order and only restarts paging at page 1.
        currentPage = 1;
        mPresenter.getProduceList(userToken, currentPage, classid, keyword, order, low, high, other);
    }
}
