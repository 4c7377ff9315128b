/*
 * Shows the user's promotions in tabs, one PromotionPageFragment per type. initData builds the
 * fragments, giving each its type under the "type" argument. It hands them with their titles to
 * TypePageAdapter and then links the TabLayout to the ViewPager. initView has nothing to set up.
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
import cc.telnero.mlyx.app.fragment.PromotionPageFragment;
import cc.telnero.mlyx.app.presenter.MyPromotionPresenter;
import cc.telnero.mlyx.app.view.MyPromotionView;

import com.symetec.okmaster.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推广列表页面
 */
public class MyPromotionActivity extends BaseMvpActivity<MyPromotionView, MyPromotionPresenter>
        implements MyPromotionView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_promotion_type)
    TabLayout tlPromotionType;
    @BindView(R.id.vp_promotion_type)
    ViewPager vpPromotionType;
    /**
     * typeNames and types are paired by index. For example, the second tab is titled "直接推荐" and
     * its fragment gets type 2. Both arrays must keep the same length and order.
     */
    private final String[] typeNames = { "全部", "直接推荐", "间接推荐" };
    private final int[] types = { 1, 2, 3 };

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
        return R.layout.activity_my_promotion;
    }

    @Override
    public void initView() {

    }

    @OnClick({ R.id.iv_back })
    public void onBackClicked() {
        finish();
    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        // One fragment per entry in types, added in the same order as typeNames.
        for (int type : types) {
            PromotionPageFragment fragment = new PromotionPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        vpPromotionType.setAdapter(new TypePageAdapter(getSupportFragmentManager(), typeNames, fragmentList));
        // Linking the TabLayout to the ViewPager fills the tabs from the adapter's pages; a
        // selected tab switches the page.
        tlPromotionType.setupWithViewPager(vpPromotionType);
    }

    @Override
    public MyPromotionPresenter initPresenter() {
        return new MyPromotionPresenter();
    }

}
