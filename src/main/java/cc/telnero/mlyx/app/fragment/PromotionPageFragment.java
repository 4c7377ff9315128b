/*
 * Shows a one-shot list of promotions for the "type" argument, reusing the order layout. initView
 * reads the type and turns off both pull gestures. initData reads the token, attaches an adapter
 * over an empty list and asks the presenter once. showPromotionList decrypts the payload, parses
 * it and replaces the list contents.
 */
package cc.telnero.mlyx.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.PromotionAdapter;
import cc.telnero.mlyx.app.presenter.PromotionPagePresenter;
import cc.telnero.mlyx.app.view.PromotionPageView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.PromotionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PromotionPageFragment extends BaseMvpFragment<PromotionPageView, PromotionPagePresenter> implements PromotionPageView {

    @BindView(R.id.rv_order)
    RecyclerView rvPromotion;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private PromotionAdapter adapter;
    private List<PromotionBean> promotionBeans;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle arguments) {
        // Defaults to -1 when the argument is absent, and that value is passed to the presenter
        // unchanged.
        type = arguments.getInt("type", -1);
        rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        // With refresh and load-more both off, the single request in initData is the only way the
        // list loads.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        String token = (String) SPUtils.get(getContext(), "user_token", "");
        promotionBeans = new ArrayList<>();
        adapter = new PromotionAdapter(promotionBeans);
        rvPromotion.setAdapter(adapter);
        mPresenter.requestPromotionList(token, type);
    }

    @Override
    public PromotionPagePresenter initPresenter() {
        return new PromotionPagePresenter();
    }

    @Override
    public void showPromotionList(HttpRespond<String> data) {
        // A null response, or a null or empty payload, leaves the current list as it is.
        if (data == null || data.data == null || data.data.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        List<PromotionBean> promotionBeans1 = gson.fromJson(SafeUtils.decrypt(getContext(), data.data), new TypeToken<List<PromotionBean>>() {
        }.getType());
        // A null parse result is also ignored, so the adapter is never handed null.
        if (promotionBeans1 == null) {
            return;
        }
        // Refilling the same instance the adapter holds lets notifyDataSetChanged pick up the new
        // items.
        promotionBeans.clear();
        promotionBeans.addAll(promotionBeans1);
        adapter.notifyDataSetChanged();
    }
}
