/*
 * Searches products by keyword in one of two modes and lists the results in a single column with
 * load-more paging. currentSearchType selects the presenter call: 1 uses onSearchCoupon and 2 uses
 * onSearchAll. Switching mode also changes the tip text and reruns the search. search() starts a
 * new query at page 1 and stores the keyword in key, onLoadmore reuses that key for later pages,
 * and showSearchResult fills list, shows the no-result views or rolls the page back.
 * Pull-to-refresh is turned off, so load-more is the only paging gesture, and tapping a row opens
 * the product through a jump method chosen by its getIshui value.
 */
package cc.telnero.mlyx.app.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.presenter.SearchAllPresenter;
import cc.telnero.mlyx.app.view.SearchAllView;
import cc.telnero.mlyx.common.utils.KeyBoardUtils;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.symetec.okmaster.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAllActivity extends BaseMvpActivity<SearchAllView, SearchAllPresenter> implements SearchAllView, OnLoadmoreListener, View.OnKeyListener, CommonAdapter.onItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_key)
    ClearEditText etSearchKey;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_result)
    ImageView ivNoResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.tv_search_coupon)
    TextView tvSearchCoupon;
    @BindView(R.id.tv_search_all)
    TextView tvSearchAll;
    @BindView(R.id.ll_search_type)
    LinearLayout llSearchType;
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;

    /**
     * Built in initData around list; item clicks come back to onClick(View, int).
     */
    private CommonAdapter adapter;

    //数据组
    private List<ProductBean> list = new ArrayList<>();

    //类型
    private int currentSearchType = 1;

    //请求用的
    private String token;
    /**
     * The keyword of the last search(); load-more sends this rather than the current text, so
     * editing the box without searching does not change later pages.
     */
    private String key;

    //当前页
    private int currentPage = 1;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public SearchAllPresenter initPresenter() {
        return new SearchAllPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public void initView() {
        Drawable dw = getResources().getDrawable(R.drawable.ic_clear_white);
        etSearchKey.setClearDrawable(dw);

        Drawable dw2 = getResources().getDrawable(R.drawable.ic_down);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so each icon is
        // given its minimum size first.
        dw2.setBounds(0, 0, dw2.getMinimumWidth(), dw2.getMinimumHeight());
        tvSearchType.setCompoundDrawables(null, null, dw2, null);

        Drawable dw3 = getResources().getDrawable(R.drawable.ic_search);
        dw3.setBounds(0, 0, dw3.getMinimumWidth(), dw3.getMinimumHeight());
        tvSearch.setCompoundDrawables(dw3, null, null, null);

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        setRVScrollListener(rvSearch);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableRefresh(false);
        etSearchKey.setOnKeyListener(this);
    }

    private void setRVScrollListener(RecyclerView rvSearch) {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set from the latest onScrolled call: true when dy was positive, i.e. the content
            // last moved toward later items.
            private boolean isScrollUp;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The tip is hidden once a drag or fling follows an upward scroll; nothing
                        // in this screen makes it visible again.
                        if (isScrollUp) {
                            rlTip.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero or less, as when scrolling back toward the top, leaves the tip as
                // it is.
                isScrollUp = dy > 0;
            }
        });
    }

    @Override
    public void initData() {
        token = (String) SPUtils.get(this, "user_token", "");

        // A new list is created here and handed to the adapter, so from now on list must only be
        // cleared and added to, never reassigned, or the adapter would keep showing the old
        // instance.
        list = new ArrayList<>();
        adapter = new CommonAdapter(this, rvSearch, list);
        adapter.setOnItemClick(this);
        rvSearch.setAdapter(adapter);

        // Sets the tip text for the starting mode, 1.
        changeTipText();
    }

    private void changeTipText() {
        // Mode 1 gets the first message; any other value gets the second.
        tvTipText.setText(currentSearchType == 1 ? "搜券模式下只能搜索到包含优惠券的商品,如果没有搜到需要的宝贝,您可以切换到搜全网模式搜索。"
                : "搜全网模式下搜索到的商品不显示返利积分,付款后以订单显示为准,全部商品都有返利。");
    }

    @OnClick({R.id.iv_back, R.id.tv_search_type, R.id.tv_search,R.id.ll_search_type,R.id.tv_search_coupon,R.id.tv_search_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_type:
                // The type button toggles the mode panel; tapping the panel itself hides it.
                llSearchType.setVisibility(llSearchType.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_search:
                onSearchClick();
                break;
            case R.id.ll_search_type:
                llSearchType.setVisibility(View.GONE);
                break;
            case R.id.tv_search_coupon:
                // The chosen mode gets the light grey background and the other mode gets white;
                // the search then runs at once through search(), without the empty-keyword check
                // in onSearchClick.
                tvSearchCoupon.setBackgroundColor(Color.rgb(245,245,245));
                tvSearchAll.setBackgroundColor(Color.WHITE);
                llSearchType.setVisibility(View.GONE);
                tvSearchType.setText("搜券");
                currentSearchType = 1;
                changeTipText();
                search();
                break;
            case R.id.tv_search_all:
                tvSearchCoupon.setBackgroundColor(Color.WHITE);
                tvSearchAll.setBackgroundColor(Color.rgb(245,245,245));
                llSearchType.setVisibility(View.GONE);
                tvSearchType.setText("搜全网");
                currentSearchType = 2;
                changeTipText();
                search();
                break;
        }
    }

    public void onSearchClick() {
        // Only a completely empty string is rejected; a keyword made of spaces passes.
        if (TextUtils.isEmpty(etSearchKey.getText().toString())) {
            ToastUtils.showShort(this, "关键字不能为空");
        } else {
            search();
        }
    }

    private void search() {
        // Setting page 1 makes showSearchResult replace the list rather than append to it.
        currentPage = 1;
        KeyBoardUtils.closeKeybord(etSearchKey, this);
        llSearchType.setVisibility(View.GONE);
        ivNoResult.setVisibility(View.GONE);
        tvNoResult.setVisibility(View.GONE);
        // The dialog is closed again in showSearchResult.
        showProgressDialog("");
        key = etSearchKey.getText().toString();
        if (currentSearchType == 1) {
            mPresenter.onSearchCoupon(token, key, currentPage);
        } else {
            mPresenter.onSearchAll(token, key, currentPage);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (currentSearchType == 1) {
            // The page is advanced before the request is sent; from page 1 this asks for page 2,
            // and a failure in showSearchResult drops it back to 1.
            mPresenter.onSearchCoupon(token, key, ++currentPage);
        } else {
            mPresenter.onSearchAll(token, key, ++currentPage);
        }
    }

    @Override
    public void showSearchResult(HttpRespond<List<ProductBean>> result) {
        // Both calls run for every response, whether it came from search() or from load-more.
        refreshLayout.finishLoadmore();
        dismissProgressDialog();
        if (result.result == 1) {
            // A successful page 1 replaces the rows, and later pages append to them.
            if (currentPage == 1)
                list.clear();
            list.addAll(result.data);
            adapter.notifyDataSetChanged();
        } else {
            // On a fresh search any result other than 1 empties the list and shows the no-result
            // views; on a load-more the rows already shown are kept.
            if (currentPage == 1) {
                ivNoResult.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.VISIBLE);
                list.clear();
                adapter.notifyDataSetChanged();
            } else {
                currentPage--;
            }
            ToastUtils.showShort(this, "未搜索到相关商品");
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Enter triggers a search, so one press searches once instead of on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            KeyBoardUtils.toggleSoftKeyboard(this);
            onSearchClick();
        }
        // Returning false leaves the key event to the edit text's own handling.
        return false;
    }

    @Override
    public void onClick(View view, int position) {
        // A getIshui value of 0 opens the product through jumpToTaobaoWithModel; other values use
        // jumpToTaobaoYouHuiQuan.
        ProductBean p = list.get(position);
        if (p.getIshui() == 0) {
            jumpToTaobaoWithModel(this, p);
        } else {
            jumpToTaobaoYouHuiQuan(this, p);
        }
    }
}
