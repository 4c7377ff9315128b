/*
 * Shows orders in two groups, tb and integral, which the two header labels switch between. Each
 * group has four OrderFragment tabs, given "order_name" (1 for tb, 2 for integral) and
 * "order_type" 0 to 3. initData builds the tb fragments and shows them. Tapping a header restyles
 * both labels, resets the date label and swaps in a new adapter with rebuilt tabs. A date picked
 * in the picker is sent to the current tab's fragment of whichever group tvTbOrder's selected flag
 * says is showing.
 */
package cc.telnero.mlyx.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.OrderPageAdapter;
import cc.telnero.mlyx.app.fragment.OrderFragment;
import cc.telnero.mlyx.app.presenter.OrderPresenter;
import cc.telnero.mlyx.app.view.OrderView;

import com.bigkoo.pickerview.TimePickerView;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单详情界面（分为淘宝订单、积分订单）
 */
public class OrderActivity extends BaseMvpActivity<OrderView, OrderPresenter>
        implements OrderView, TimePickerView.OnTimeSelectListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tb_order)
    TextView tvTbOrder;
    @BindView(R.id.tv_integral_order)
    TextView tvIntegralOrder;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tl_order_class)
    TabLayout tlOrderClass;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Stays null until onIntegralSelected first runs, and is rebuilt on every switch to the
     * integral group.
     */
    private List<OrderFragment> integralFragments;
    /**
     * Paired by index with integralType, so tab i is titled integralTypeNames[i] and shows
     * order_type integralType[i].
     */
    private final String[] integralTypeNames = { "全部", "待发货", "待收货", "已完成" };
    private final int[] integralType = { 0, 1, 2, 3 };
    /**
     * Built once in initData and reused on every switch back to the tb group.
     */
    private List<OrderFragment> tbFragments;
    /**
     * Paired by index with tbType in the same way as the integral arrays.
     */
    private final String[] tbTypeNames = { "全部", "已付款", "已结算", "无效订单" };
    private final int[] tbType = { 0, 1, 2, 3 };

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
        return R.layout.activity_my_order;
    }

    @OnClick({ R.id.iv_back })
    public void onBackClicked() {
        finish();
    }

    @OnClick({ R.id.tv_tb_order })
    public void onTbSelected() {
        // The date label is reset because the new group's fragments start without a date filter.
        tvDate.setText("日期");
        // Each label gets the opposite half-shape drawable, and setSelected marks which group is
        // showing.
        tvTbOrder.setBackgroundResource(R.drawable.shape_bg_left_half);
        tvIntegralOrder.setBackgroundResource(R.drawable.shape_bg_right_half_red);
        tvTbOrder.setSelected(true);
        tvIntegralOrder.setSelected(false);
        OrderPageAdapter adapter;
        adapter = new OrderPageAdapter(getSupportFragmentManager(), tbTypeNames, tbFragments);
        // 先清空原有页面和标签，再绑定新的适配器
        vpOrder.removeAllViews();
        vpOrder.setAdapter(adapter);
        // Old tabs are cleared before setupWithViewPager rebuilds them from the new adapter.
        tlOrderClass.removeAllTabs();
        tlOrderClass.setupWithViewPager(vpOrder);
    }

    @OnClick({ R.id.tv_integral_order })
    public void onIntegralSelected() {
        tvDate.setText("日期");
        tvIntegralOrder.setBackgroundResource(R.drawable.shape_bg_right_half);
        tvTbOrder.setBackgroundResource(R.drawable.shape_bg_left_half_red);
        tvIntegralOrder.setSelected(true);
        tvTbOrder.setSelected(false);
        // New fragments are made on each switch; order_name 2 marks them as the integral group.
        integralFragments = new ArrayList<>();
        for (int i = 0; i < integralTypeNames.length; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("order_name", 2);
            bundle.putInt("order_type", integralType[i]);
            fragment.setArguments(bundle);
            integralFragments.add(fragment);
        }
        OrderPageAdapter adapter = new OrderPageAdapter(getSupportFragmentManager(), integralTypeNames,
                integralFragments);
        vpOrder.removeAllViews();
        vpOrder.setAdapter(adapter);
        tlOrderClass.removeAllTabs();
        tlOrderClass.setupWithViewPager(vpOrder);
    }

    @OnClick({ R.id.tv_date })
    public void onDateClicked() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this sets the earliest pickable date to 1 February 2000.
        startDate.set(2000, 1, 1);
        // The boolean array turns on only the year and month columns, labelled "年" and "月". The
        // range runs from startDate to now.
        TimePickerView pvTime =
                new TimePickerView.Builder(this, this).setType(new boolean[] { true, true, false, false, false, false })
                        .setCancelText("取消").setSubmitText("确定")
                        .setRangDate(startDate,
                                Calendar.getInstance())
                        .setLabel("年", "月", "", "", "", "")
                        .build();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public void initView() {
        // Starts with the tb group selected, matching the tabs initData shows. onTimeSelect relies
        // on this flag to pick a fragment list.
        tvTbOrder.setSelected(true);
    }

    @Override
    public void initData() {
        tbFragments = new ArrayList<>();
        // The loop bound reads integralTypeNames, which has the same length (4) as tbType, so each
        // tbType entry gets one fragment.
        for (int i = 0; i < integralTypeNames.length; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            // order_name 1 marks fragments of the tb group.
            bundle.putInt("order_name", 1);
            bundle.putInt("order_type", tbType[i]);
            fragment.setArguments(bundle);
            tbFragments.add(fragment);
        }
        OrderPageAdapter adapter = new OrderPageAdapter(getSupportFragmentManager(), tbTypeNames, tbFragments);
        vpOrder.setAdapter(adapter);
        tlOrderClass.setupWithViewPager(vpOrder);
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // DateUtils formats the date with zero offsets, so the label shows the picked year and
        // month in the dateFormatYM pattern.
        tvDate.setText(DateUtils.getStringByOffset(date, DateUtils.dateFormatYM, 0, 0));
        // The else branch is reached only after onIntegralSelected has cleared tvTbOrder's
        // selection and built integralFragments.
        if (tvTbOrder.isSelected()) {
            // Only the visible tab's fragment is filtered, found by the ViewPager's current index;
            // the other tabs keep their data.
            tbFragments.get(vpOrder.getCurrentItem()).filterOrderByDate(tvDate.getText().toString());
        } else {
            integralFragments.get(vpOrder.getCurrentItem()).filterOrderByDate(tvDate.getText().toString());
        }
    }
}
