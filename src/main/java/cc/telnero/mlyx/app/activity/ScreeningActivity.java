/*
 * Filter screen that collects a keyword and a sort choice, plus a price range, a channel and a
 * category outside isJF mode, then opens a result screen with them. initView picks the mode from
 * the isJF extra and hides sections to match. initData requests channels and categories from the
 * presenter into lists already handed to their adapters, and builds the sort tags, whose positions
 * map through orderids to sort codes. Taps on grid items and tags only update plateId, classId and
 * orderId; the confirm button packs these and the text fields into a Bundle under the "data"
 * extra.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.GoodsCategoryAdapter;
import cc.telnero.mlyx.app.adapter.GoodsPlateAdapter;
import cc.telnero.mlyx.app.presenter.ScreeningPresent;
import cc.telnero.mlyx.app.view.ScreeningView;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.model.PlateBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 筛选页面
 */

public class ScreeningActivity extends BaseMvpActivity<ScreeningView, ScreeningPresent> implements ScreeningView {


    @BindView(R.id.tv_price_range)
    TextView tvPriceRange;
    @BindView(R.id.ll_price_range)
    LinearLayout llPriceRange;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_keywords)
    EditText edt_keywords;//关键字
    @BindView(R.id.edt_low_price)
    EditText edt_low_price;//最低价
    @BindView(R.id.edt_high_price)
    EditText edt_high_price;//最高价
    @BindView(R.id.screening_rv_pindao)
    RecyclerView rv_pindao;//频道重复性布局
    @BindView(R.id.screening_rv_classify)
    RecyclerView rv_classify;//分类重复性布局
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;//排序
    @BindView(R.id.btn_ok)
    Button btn_ok;//确认按钮
    @BindView(R.id.ll_jf_gone)
    LinearLayout ll_jf_gone;


    private GoodsPlateAdapter adapter_plate;
    private GoodsCategoryAdapter adapter_classify;
    private List<PlateBean> plateLists;
    private List<CategoryBean> categoryLists;
    private List<String> orderList; //排序

    /**
     * plateId and orderId stay 0 and classId stays null until the user taps a grid item or tag,
     * and those defaults are what get sent.
     */
    private int plateId;//频道
    private String classId;//分类
    private int orderId;//排序

    /**
     * Maps a sort tag's position to the code sent as "order"; filled by initOrderListData.
     */
    private int[] orderids;

    private boolean isJF = false;


    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", edt_keywords.getText().toString().trim());
                bundle.putInt("order", orderId);
                // In isJF mode only keyword and order are sent, to JFScreeningResultActivity; the
                // price, channel and category extras are left out.
                if (isJF) {
                    intent.putExtra("data", bundle);
                    intent.setClass(this, JFScreeningResultActivity.class);
                } else {
                    // Prices go as trimmed strings, so empty fields are sent as empty strings
                    // rather than numbers.
                    bundle.putString("low", edt_low_price.getText().toString().trim());
                    bundle.putString("high", edt_high_price.getText().toString().trim());
                    bundle.putInt("other", plateId);
                    bundle.putString("classid", classId);
                    intent.putExtra("data", bundle);
                    intent.setClass(this, ScreeningResultActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public ScreeningPresent initPresenter() {
        return new ScreeningPresent();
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
        return R.layout.activity_screening;
    }

    @Override
    public void initView() {
        // initOrderListData branches on this flag, so it must be set before initData builds the
        // sort tags.
        isJF = getIntent().getBooleanExtra("isJF", false);
        if (isJF) {
            ll_jf_gone.setVisibility(View.GONE);
        } else {
            ll_jf_gone.setVisibility(View.VISIBLE);
        }
        // Hides the price label and its input row together when the caller asks.
        boolean hidePriceRange = getIntent().getBooleanExtra("hide_price_range", false);
        tvPriceRange.setVisibility(hidePriceRange ? View.GONE : View.VISIBLE);
        llPriceRange.setVisibility(hidePriceRange ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // Both showPlates and showCategory dismiss this dialog, so it closes when the first reply
        // arrives.
        showProgressDialog("");

        //频道
        plateLists = new ArrayList<>();
        mPresenter.getPlateList();
        //设置适配器
        adapter_plate = new GoodsPlateAdapter(this, plateLists);
        rv_pindao.setAdapter(adapter_plate);
        rv_pindao.setLayoutManager(new GridLayoutManager(this, 4));
        adapter_plate.setOnClick(new GoodsPlateAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Stores the tapped channel's server id, not its position.
                plateId = plateLists.get(position).getId();
            }
        });
        //分类
        categoryLists = new ArrayList<>();
        mPresenter.getCategpryList();
        //设置适配器
        adapter_classify = new GoodsCategoryAdapter(this, categoryLists);
        rv_classify.setAdapter(adapter_classify);
        rv_classify.setLayoutManager(new GridLayoutManager(this, 4));
        adapter_classify.setOnClick(new GoodsCategoryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Category ids are strings, unlike channel ids.
                classId = categoryLists.get(position).getID();
            }
        });

        // Must run before the TagAdapter is created, since it builds orderList and orderids.
        initOrderListData();
        final LayoutInflater mInflater = LayoutInflater.from(this);

        flowLayout.setAdapter(new TagAdapter<String>(orderList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // If several tags are selected, whichever position the set yields last decides
                // orderId; deselecting everything leaves the previous value.
                for (int pos : selectPosSet) {
                    orderId = orderids[pos];
                }
            }
        });


    }

    private void initOrderListData() {
        orderList = new ArrayList<>();
        // Ten slots, of which only the first six (isJF) or five are filled, matching the tag
        // count.
        orderids = new int[10];
        if (isJF) {
            orderList.add("综合");
            orderList.add("兑换热度");
            orderList.add("最新");
            orderList.add("积分低到高");
            orderList.add("积分高到低");
            orderList.add("当前可兑换");
            // In isJF mode codes start at 1, so the first tag, at position 0, sends order 1.
            for (int i = 0; i < 6; i++) {
                orderids[i] = i + 1;
            }
        } else {
            orderList.add("综合");
            orderList.add("销量");
            orderList.add("最新");
            orderList.add("到手价从高到低");
            orderList.add("到手价从低到高");
            // Otherwise codes equal positions: the fourth tag, at position 3, sends order 3.
            for (int i = 0; i < 5; i++) {
                orderids[i] = i;
            }
        }
    }

    @Override
    public void showCategory(HttpRespond<List<CategoryBean>> respond) {
        dismissProgressDialog();
        if (respond.result == 1) {
            // Replaces rather than appends, so a repeated reply does not duplicate categories.
            categoryLists.clear();
            categoryLists.addAll(respond.data);
            adapter_classify.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlates(HttpRespond<List<PlateBean>> respond) {
        dismissProgressDialog();
        if (respond.result == 1) {
            plateLists.clear();
            plateLists.addAll(respond.data);
            adapter_plate.notifyDataSetChanged();
        }
    }
}
