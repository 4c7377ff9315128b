/*
 * Shows commission records in three tabs, each a RebatePageFragment given its own "type" argument.
 * initData creates the fragments in the order of the types array. It hands them to a
 * TypePageAdapter with the matching titles, and setupWithViewPager makes the TabLayout follow the
 * pager.
 */
package cc.telnero.mlyx.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.TypePageAdapter;
import cc.telnero.mlyx.app.fragment.RebatePageFragment;
import cc.telnero.mlyx.app.presenter.RecordPresenter;
import cc.telnero.mlyx.app.view.RecordView;

import com.symetec.okmaster.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseMvpActivity<RecordView, RecordPresenter> implements RecordView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_record)
    TabLayout tlRecord;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    /**
     * The titles match types by index, so both arrays must have the same length and order. For
     * example, the second tab title goes with type 1.
     */
    private static final String[] recordType = new String[]{"全部", "未结算佣金", "已结算佣金"};
    /**
     * Each value is passed to a fragment as its "type" argument and is not interpreted here.
     */
    private static final int[] types = new int[]{0, 1, 2};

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
        return R.layout.activity_record;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int type : types) {
            RebatePageFragment fragment = new RebatePageFragment();
            // Each fragment gets its own Bundle, so the three fragments do not share arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // The support fragment manager is used because the fragments are from the support library.
        vpRecord.setAdapter(new TypePageAdapter(getSupportFragmentManager(), recordType, fragmentList));
        // Tab labels are taken from the adapter, so they appear in recordType order.
        tlRecord.setupWithViewPager(vpRecord);
    }

    @Override
    public RecordPresenter initPresenter() {
        return new RecordPresenter();
    }


    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

}
