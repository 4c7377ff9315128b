/*
 * Shows a paged list of one order kind, chosen by the "order_name" argument: 2 for integral
 * orders, 1 for Tb orders. initView reads the arguments and registers pull-to-refresh and
 * load-more. initData reads the token, creates the list and adapter for the chosen kind and
 * requests page 1. The presenter answers through a replace callback or an append callback. Each
 * callback decrypts the payload with SafeUtils and parses it with Gson. The page counter and date
 * filter are shared across refresh, load-more and filtering.
 */
package cc.telnero.mlyx.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.OrderListAdapter;
import cc.telnero.mlyx.app.adapter.TbOrderListAdapter;
import cc.telnero.mlyx.app.presenter.IntegralOrderPresenter;
import cc.telnero.mlyx.app.view.IntegralOrderView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.OrderBean;
import com.symetec.okmaster.model.TbOrderBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseMvpFragment<IntegralOrderView, IntegralOrderPresenter>
        implements IntegralOrderView, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String token;
    private String date;
    /**
     * Set to 1 on refresh and on filtering, and increased by one on each load-more.
     */
    private int page = 1;//分页查询页数
    //积分订单
    private OrderListAdapter adapter;
    private List<OrderBean> orderBeanList;//积分订单列表
    private TbOrderListAdapter tbAdapter;
    private List<TbOrderBean> tbOrderBeanList;

    //订单类型
    private int orderType;
    /**
     * Only 1 and 2 have effect. Any other value creates no adapter and sends no request.
     */
    private int orderName;

    @Override
    public IntegralOrderPresenter initPresenter() {
        return new IntegralOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle arguments) {
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        // arguments must not be null. A missing key reads as 0, which leaves orderName matching
        // neither branch.
        orderType = arguments.getInt("order_type");
        orderName = arguments.getInt("order_name");

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        date = "";
        token = (String) SPUtils.get(getContext(), "user_token", "");
        showProgressDialog("正在加载");
        // Only the chosen branch allocates its list and adapter, so callbacks for the other kind
        // would find null fields.
        if (orderName == 2) {
            //积分订单请求
            orderBeanList = new ArrayList<>();
            adapter = new OrderListAdapter(orderBeanList);
            rvOrder.setAdapter(adapter);
            // The final false marks a first-page load; refresh passes false too, and load-more
            // passes true.
            mPresenter.requestIntegralOrderData(token, orderType, page, date, false);
        } else if (orderName == 1) {
            //淘宝订单请求
            tbOrderBeanList = new ArrayList<>();
            tbAdapter = new TbOrderListAdapter(tbOrderBeanList);
            rvOrder.setAdapter(tbAdapter);
            mPresenter.requestTbOrderData(token, orderType, page, date, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showIntegralOrderList(HttpRespond<String> data) {
        // Stops the refresh animation and progress dialog first, then replaces the whole list with
        // the parsed page.
        refreshLayout.finishRefresh();
        dismissProgressDialog();
        Gson gson = new Gson();
        List<OrderBean> orderBeans = gson.fromJson(SafeUtils.decrypt(getContext(), data.data), new TypeToken<List<OrderBean>>() {
        }.getType());
        // Clearing and refilling keeps the same list instance the adapter was built with, so
        // notifyDataSetChanged shows the new rows.
        orderBeanList.clear();
        orderBeanList.addAll(orderBeans);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showMoreIntegralOrderList(HttpRespond<String> data) {
        refreshLayout.finishLoadmore();
        Gson gson = new Gson();
        List<OrderBean> orderBeans = gson.fromJson(SafeUtils.decrypt(getContext(), data.data), new TypeToken<List<OrderBean>>() {
        }.getType());
        // An empty page leaves the list unchanged and shows a "no more data" toast.
        if (orderBeans.size() > 0) {
            orderBeanList.addAll(orderBeans);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getActivity(), "暂无更多数据");
        }
    }

    @Override
    public void showTbOrderList(HttpRespond<String> data) {
        refreshLayout.finishRefresh();
        Gson gson = new Gson();
        List<TbOrderBean> orderBeans = gson.fromJson(SafeUtils.decrypt(getContext(), data.data), new TypeToken<List<TbOrderBean>>() {
        }.getType());
        // In this variant the progress dialog is dismissed only after parsing.
        dismissProgressDialog();
        tbOrderBeanList.clear();
        tbOrderBeanList.addAll(orderBeans);
        tbAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreTbOrderList(HttpRespond<String> data) {
        refreshLayout.finishLoadmore();
        dismissProgressDialog();
        Gson gson = new Gson();
        List<TbOrderBean> orderBeans = gson.fromJson(SafeUtils.decrypt(getContext(), data.data), new TypeToken<List<TbOrderBean>>() {
        }.getType());
        if (orderBeans.size() > 0) {
            tbOrderBeanList.addAll(orderBeans);
            tbAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(getActivity(), "暂无更多数据");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts again from page 1 and keeps whatever date filter is currently set.
        page = 1;
        if (orderName == 2) {
            mPresenter.requestIntegralOrderData(token, orderType, page, date, false);
        } else if (orderName == 1) {
            mPresenter.requestTbOrderData(token, orderType, page, date, false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // For example, after page 1 has loaded, the first load-more requests page 2 with true, so
        // results are appended.
        page++;
        if (orderName == 2) {
            mPresenter.requestIntegralOrderData(token, orderType, page, date, true);
        } else if (orderName == 1) {
            mPresenter.requestTbOrderData(token, orderType, page, date, true);
        }
    }

    //根据日期筛选订单
    public void filterOrderByDate(String date) {
        // Stores the date for later refresh and load-more calls, and restarts at page 1. The
        // request itself passes order type 0 instead of orderType.
        this.date = date;
        page = 1;
        if (orderName == 2) {
            showProgressDialog("");
            mPresenter.requestIntegralOrderData(token, 0, page, date, false);
        } else if (orderName == 1) {
            showProgressDialog("");
            mPresenter.requestTbOrderData(token, 0, page, date, false);
        }
    }

    //清空筛选条件
    public void clearFilter() {
        // Only clears the stored date and starts no request, so the change applies from the next
        // refresh.
        date = "";
    }
}
