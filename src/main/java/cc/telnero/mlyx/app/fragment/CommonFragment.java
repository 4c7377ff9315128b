/*
 * Shows a paged product list for one of three modes chosen by the "type" argument: 0 requests by
 * category id, while 1 and 2 send the type itself with an empty id and show a title bar. Every
 * fresh list request goes through getListByParams, which resets the page to 1 and asks the
 * presenter. Its answers arrive in showProduceList, which replaces the items, or showMoreProducts,
 * which appends them, and both fill the shared lists behind CommonAdapter. The sort bar, sort
 * popup, pull-to-refresh and load-more all reuse currentOrderType and goodsId, so a later refresh
 * repeats the last chosen sort and category. An optional grid of second-level categories, parsed
 * from a JSON argument, can swap goodsId and reload.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.ScreeningActivity;
import cc.telnero.mlyx.app.adapter.CommonAdapter;
import cc.telnero.mlyx.app.adapter.OrderAdapter;
import cc.telnero.mlyx.app.adapter.TwoLevelAdapter;
import cc.telnero.mlyx.app.presenter.CommonPresent;
import cc.telnero.mlyx.app.view.CommonView;
import cc.telnero.mlyx.common.utils.SPUtils;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页面（分类、优惠券、9.9包邮）
 */

public class CommonFragment extends BaseMvpFragment<CommonView, CommonPresent>
        implements CommonView, OnRefreshListener, OnLoadmoreListener {

    /**
     * Page of the last request. Every fresh load resets it to 1 and onLoadmore pre-increments it,
     * so the first load-more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Sort name of the last chosen order. It starts empty, which getOrderIdByName maps to 0 like
     * 综合排序, so a refresh before any choice uses the default order.
     */
    private String currentOrderType = "";

    @BindView(R.id.common_frag_sale)
    TextView tv_sale;
    @BindView(R.id.common_frag_order)
    TextView tv_order;
    @BindView(R.id.common_frag_rv)
    RecyclerView rv_goods;
    @BindView(R.id.common_frag_title)
    FrameLayout layout_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_frag_showway)
    ImageView iv_showway;
    @BindView(R.id.common_frag_shaixuan)
    LinearLayout ll_shaixuan;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.two_level_rv)
    RecyclerView rv_twoLevel;
    private TwoLevelAdapter twoLevelAdapter;
    @BindView(R.id.ll_two_level)
    LinearLayout ll_two_level;

    @BindView(R.id.gray_layout)
    View gray_layout;

    @BindView(R.id.two_level_gray)
    View two_level_gray;

    /**
     * Tapping the dimmed area beside the second-level grid hides the grid without reloading the
     * list.
     */
    @OnClick(R.id.two_level_gray)
    void onClick() {
        ll_two_level.setVisibility(View.GONE);
    }


    /**
     * Both managers are built once in initView and swapped by showWay, so toggling keeps reusing
     * the same two instances.
     */
    private GridLayoutManager glmanager;
    private LinearLayoutManager llmanager;
    private RecyclerView.LayoutManager layoutManager;
    private CommonAdapter adapter;

    /**
     * Serialized list of child categories from the arguments. It is null when absent and "[]" when
     * the parent has no children, and both cases hide the grid.
     */
    private String two_level_json;
    private String userToken;
    private String goodsId;
    /**
     * 0 for a category page, 1 and 2 for the titled pages. Type 2 also ignores child clicks, hides
     * the grid and asks the screening screen to hide its price range.
     */
    private int type;

    /**
     * Backing list shared with CommonAdapter. It is created in initData and changed in place by
     * the show methods so the adapter sees the changes.
     */
    private List<ProductBean> lists;
    private List<CategoryBean.ChildrenBean> childLists;

    @Override
    public CommonPresent initPresenter() {
        return new CommonPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    protected void initView(Bundle arguments) {
        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            goodsId = bundle.getString("id");
            two_level_json = bundle.getString("two_level_json");

            // Gson writes an empty child list as "[]" (see FirstTabFrag), so both null and that
            // string mean there is nothing to show.
            if (two_level_json != null && !two_level_json.equals("[]")) {
                ll_two_level.setVisibility(View.VISIBLE);
                //将二级分类json数据转换成集合
                Gson gson = new Gson();
                childLists = gson.fromJson(two_level_json, new TypeToken<List<CategoryBean.ChildrenBean>>() {
                }.getType());

                rv_twoLevel.setLayoutManager(new GridLayoutManager(getContext(), 4));
                twoLevelAdapter = new TwoLevelAdapter(getActivity(), childLists);
                rv_twoLevel.setAdapter(twoLevelAdapter);
                twoLevelAdapter.setOnItemClickListener(new TwoLevelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A child tap replaces goodsId, so later refreshes and load-mores stay in
                        // that child category. The reload sends an empty order name, sort id 0,
                        // while currentOrderType keeps its old value for later refreshes.
                        if (type != 2) {//9.9包邮不处理
                            CommonFragment.this.goodsId = childLists.get(position).getID();
                            getListByParams(goodsId, "", "", "", "", 0);
                            ll_two_level.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                ll_two_level.setVisibility(View.GONE);
            }


        }
        //view
        glmanager = new GridLayoutManager(getActivity(), 2);
        llmanager = new LinearLayoutManager(getActivity());
        // The page starts in the two-column grid, which matches the unselected icon state set
        // below.
        layoutManager = glmanager;
        rv_goods.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        iv_showway.setSelected(false);
    }

    /**
     * Repeats the argument setup from initView using the stored JSON. FirstTabFrag calls it when a
     * category tab is reselected so the grid reappears.
     */
    public void showTwoLevel() {
        if (two_level_json != null && !two_level_json.equals("[]")) {
            ll_two_level.setVisibility(View.VISIBLE);
            //将二级分类json数据转换成集合
            Gson gson = new Gson();
            childLists = gson.fromJson(two_level_json, new TypeToken<List<CategoryBean.ChildrenBean>>() {
            }.getType());

            rv_twoLevel.setLayoutManager(new GridLayoutManager(getContext(), 4));
            twoLevelAdapter = new TwoLevelAdapter(getActivity(), childLists);
            rv_twoLevel.setAdapter(twoLevelAdapter);
            twoLevelAdapter.setOnItemClickListener(new TwoLevelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (type != 2) {//9.9包邮不处理
                        CommonFragment.this.goodsId = childLists.get(position).getID();
                        getListByParams(goodsId, "", "", "", "", 0);
                        ll_two_level.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ll_two_level.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view work runs only once mRootView is set, so hints that arrive earlier skip it.
        if (mRootView != null) {
            // Becoming visible on a page with children reloads the list for the current goodsId
            // and shows the grid again. Any other change hides the grid.
            if (isVisibleToUser && two_level_json != null && !two_level_json.equals("[]")) {
                getListByParams(goodsId, "", "", "", "", 0);
                ll_two_level.setVisibility(View.VISIBLE);
            } else {
                ll_two_level.setVisibility(View.GONE);
            }
        }
        // The 9.9 page never shows the grid, whatever the branch above did.
        if (type == 2) {
            ll_two_level.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Token read from shared preferences, with an empty string when none is stored. It is sent
        // with every request.
        userToken = (String) SPUtils.get(getContext(), "user_token", "");
        showProgressDialog("");

        // Category pages start with their goodsId and sort 0. The other types send their type
        // instead and get a matching title.
        if (type == 0) {//分类页面 用分类ID进行列表请求
            getListByParams(goodsId, "", "综合排序", "", "", 0);
        } else {
            layout_title.setVisibility(View.VISIBLE);
            tvTitle.setText(type == 1 ? "优惠券" : "9.9包邮");
            getListByParams("", "", "综合排序", "", "", type);//优惠券、9.9包邮 传type
        }

        lists = new ArrayList<>();
        adapter = new CommonAdapter(getActivity(), rv_goods, lists);
        rv_goods.setAdapter(adapter);
        adapter.setOnItemClick(new CommonAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ProductBean productBean = lists.get(position);
                // getIshui picks the jump helper: 0 uses the model jump and any other value uses
                // the coupon jump.
                if (productBean.getIshui() == 0) {
                    jumpToTaobaoWithModel(getActivity(), productBean);
                } else {
                    jumpToTaobaoYouHuiQuan(getActivity(), productBean);
                }
            }
        });
    }

    /**
     * isFirstSelect makes the next sort popup open with no highlighted row. isXLFirstSelect
     * records that 销量优先 was picked since the popup was last opened.
     */
    boolean isFirstSelect = true;
    boolean isXLFirstSelect = false;

    @OnClick({R.id.common_frag_order, R.id.common_frag_sale, R.id.common_frag_showway, R.id.common_frag_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_frag_order:
                // After a sales tap the popup opens with nothing highlighted; otherwise it
                // highlights the row matching tv_order's text. Example: tap sale, then order:
                // isXLFirstSelect is true, so isFirstSelect becomes true and the popup calls
                // setSelect(-1).
                if (isXLFirstSelect) {
                    isXLFirstSelect = false;
                    isFirstSelect = true;
                } else {
                    isFirstSelect = false;
                }
                showPopWindow(tv_order.getText().toString());
                break;
            case R.id.common_frag_sale:
                currentOrderType = "销量优先";
                isXLFirstSelect = true;
                if (type == 0) {
                    getListByParams(goodsId, "", "销量优先", "", "", 0);
                } else {
                    getListByParams("", "", "销量优先", "", "", type);
                }
                setSelectTextColor(tv_sale, tv_order);
                break;
            case R.id.common_frag_showway:
                showWay();
                // Flips the icon state in step with showWay, so the selected state means the
                // linear list.
                iv_showway.setSelected(!iv_showway.isSelected() ? true : false);
                break;
            case R.id.common_frag_shaixuan:
                Intent intent = new Intent(getActivity(), ScreeningActivity.class);
                if (type == 2) {
                    intent.putExtra("hide_price_range", true);
                }
                startActivity(intent);
                break;
        }
    }

    private void setSelectTextColor(TextView selectedTv, TextView unSelectedTv) {
        selectedTv.setTextColor(Color.rgb(255, 98, 0));//ff6200
        unSelectedTv.setTextColor(Color.BLACK);
    }

    private void showPopWindow(String orderName) {

        // Display order differs from the sort ids: index 2 is 价格从低到高 but maps to id 4. The name,
        // not the index, is what gets converted through getOrderIdByName.
        final String[] orderdata = {"综合排序", "最新", "价格从低到高", "价格从高到低"};
        // pos stays -1 when the label matches no entry, which leaves no row highlighted.
        int pos = -1;
        for (int i = 0; i < orderdata.length; i++) {
            if (orderdata[i].equals(orderName)) {
                pos = i;
            }
        }
        final PopupWindow window = new PopupWindow(getActivity());
        // Uses the full display width so the popup spans the screen under the sort bar.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setWidth(width);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        // 添加下面这句，点击屏幕其他部分及Back键时弹出框才会消失
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_order, null);
        window.setContentView(view);//为PopupWindow设置所显示的内容
        window.showAsDropDown(tv_order);//为PopupWindow设置位置
        // The gray overlay dims the list while the popup is open. Only the dismiss listener hides
        // it again.
        gray_layout.setVisibility(View.VISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
            }
        });

        ListView lv = (ListView) view.findViewById(R.id.window_order_listview);
        final OrderAdapter orderAdapter = new OrderAdapter(getActivity(), orderdata);
        lv.setAdapter(orderAdapter);
        if (isFirstSelect) {
            orderAdapter.setSelect(-1);
            isFirstSelect = false;
        } else {
            orderAdapter.setSelect(pos);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick updates currentOrderType, the label and the colors before reloading, so
                // refresh and load-more repeat that order.
                currentOrderType = orderdata[position];
                orderAdapter.setSelect(position);
                orderAdapter.notifyDataSetChanged();
                tv_order.setText(orderdata[position]);
                setSelectTextColor(tv_order, tv_sale);
                window.dismiss();
                if (type == 0) {
                    getListByParams(goodsId, "", orderdata[position], "", "", 0);
                } else {
                    getListByParams("", "", orderdata[position], "", "", type);
                }
            }
        });
    }


    /**
     * @param goodsId 产品类目ID
     * @param keyword 搜索的关键字
     * @param order   综合排序|销量优先|最新|价格从低到高|价格从高到低
     * @param low     最低价格
     * @param high    最高价格
     */
    private void getListByParams(String goodsId, String keyword, String order, String low, String high, int other) {
        // Every fresh query restarts paging, and the presenter's answer goes to showProduceList,
        // which replaces the list.
        currentPage = 1;
        // other carries the page type for coupon and 9.9 pages and 0 for category pages.
        mPresenter.getProduceList(userToken, goodsId, keyword, getOrderIdByName(order), low, high, other);
    }

    /**
     * Maps a sort label to the id passed to the presenter: 综合排序 0, 销量优先 1, 最新 2, 价格从高到低 3, 价格从低到高
     * 4. Any other string, including the empty initial currentOrderType, gives 0.
     */
    private int getOrderIdByName(String orderName) {
        int orderId;
        switch (orderName) {
            case "综合排序":
                orderId = 0;//综合
                break;
            case "销量优先":
                orderId = 1;
                break;
            case "最新":
                orderId = 2;//最新
                break;
            case "价格从高到低":
                orderId = 3;//高-低
                break;
            case "价格从低到高":
                orderId = 4;//低-高
                break;
            default:
                orderId = 0;
                break;
        }
        return orderId;
    }

    public void showWay() {
        // Decides from the manager that is actually attached, not from the icon state.
        if (rv_goods.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = llmanager;
        } else {
            layoutManager = glmanager;
        }
        rv_goods.setLayoutManager(layoutManager);
    }

    @Override
    public void showProduceList(HttpRespond<List<ProductBean>> respond) {
        // The progress dialog from initData and the refresh spinner are both closed whatever the
        // result. The list is replaced only when result is 1.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        if (respond.result == 1) {
            lists.clear();
            lists.addAll(respond.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreProducts(HttpRespond<List<ProductBean>> respond) {
        // Any result other than 1 is treated as the end of the list: a toast is shown and the
        // current items stay.
        refreshLayout.finishLoadmore();
        if (respond.result == 1) {
            lists.addAll(respond.data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getContext(), "没有更多商品了");
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the token so a login since the last request is picked up.
        userToken = (String) SPUtils.get(getContext(), "user_token", "");
        currentPage = 1;
        if (type == 0) {//分类页面 用分类ID进行列表请求
            getListByParams(goodsId, "", currentOrderType, "", "", 0);
        } else {
            getListByParams("", "", currentOrderType, "", "", type);//优惠券、9.9包邮 传type
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (type == 0) {//分类页面 用分类ID进行列表请求
            // Pre-increment: after a fresh load at page 1 this asks for page 2, then 3, and so on,
            // and showMoreProducts appends the new items.
            mPresenter.getMoreProducts(userToken, goodsId, "", getOrderIdByName(currentOrderType), "", "", 0, ++currentPage);
        } else {
            mPresenter.getMoreProducts(userToken, "", "", getOrderIdByName(currentOrderType), "", "", type, ++currentPage);
        }
    }
}
