/*
 * Hosts the app's five main tabs as fragments in a NoScrollViewPager driven by a JPTabBar.
 * initView builds the fragment list and then calls initTab, which wires the adapter and tab bar.
 * initData opens the last tab when the launching intent carries is_login. When the pager's login
 * check fires, it starts LoginActivity with the index it was given, and the back key must be
 * pressed twice within DELAY_TIME to leave.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.BindView;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.fragment.BrandsFragment;
import cc.telnero.mlyx.app.fragment.CommonFragment;
import cc.telnero.mlyx.app.fragment.FirstTabFrag;
import cc.telnero.mlyx.app.fragment.MyCenterFragment;
import cc.telnero.mlyx.common.adapter.UniFragmentPagerAdapter;
import cc.telnero.mlyx.common.widget.NoScrollViewPager;

import com.symetec.okmaster.base.BaseActivity;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends BaseActivity {

    /**
     * Milliseconds allowed between the two back presses that exit.
     */
    private static final long DELAY_TIME = 1500;

    @BindView(R.id.vp_home)
    NoScrollViewPager mVpHome;
    @BindView(R.id.tb_main)
    JPTabBar tbMain;

    /**
     * Starting at 0 means the first press always shows the toast, because the gap from 0 far
     * exceeds DELAY_TIME.
     */
    long lastPressBackKeyTime = 0;

    private List<Fragment> mFragments;

    /**
     * JPTabBar reads these annotated arrays for titles and for normal and selected icons; position
     * i in each must match position i in mFragments.
     */
    @Titles
    private static final String[] tabNames = {"首页", "9块9包邮", "品牌优选", "自助找券", "我的"};

    @NorIcons
    private static final int[] normalTabRes = {R.drawable.ic_home_normal, R.drawable.ic_npn_normal, R.drawable.ic_brand_nomal, R.drawable.ic_coupon_normal, R.drawable.ic_mine_normal};

    @SeleIcons
    private static final int[] selectedTabRes = {R.drawable.ic_home_selected, R.drawable.ic_npn_selected, R.drawable.ic_brand_selected, R.drawable.ic_coupon_selected, R.drawable.ic_mine_selected};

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
        return R.layout.activity_tab;
    }

    @Override
    public void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(new FirstTabFrag());
        // The second and fourth tabs both use CommonFragment, told apart only by the "type"
        // argument: 2 here and 1 for the coupon tab.
        CommonFragment npnFragment = new CommonFragment();
        Bundle npnBundle = new Bundle();
        npnBundle.putInt("type", 2);
        npnFragment.setArguments(npnBundle);
        mFragments.add(npnFragment);
        mFragments.add(new BrandsFragment());
        CommonFragment couponFragment = new CommonFragment();
        Bundle couponBundle = new Bundle();
        couponBundle.putInt("type", 1);
        couponFragment.setArguments(couponBundle);
        mFragments.add(couponFragment);
        mFragments.add(new MyCenterFragment());
        initTab();
    }

    @Override
    public void initData() {
        boolean isLogin = getIntent().getBooleanExtra("is_login",false);
        if (isLogin){
            // Index 4 is the fifth page, the MyCenterFragment tab.
            mVpHome.setCurrentItem(4);
        }
    }

    private void initTab() {
        mVpHome.setCheckLoginListener(new NoScrollViewPager.CheckLoginListener() {
            @Override
            public void jumpToLogin(int num) {
                Intent intent = new Intent(TabActivity.this, LoginActivity.class);
                intent.putExtra("item_id", num);
                startActivity(intent);
            }
        });

        UniFragmentPagerAdapter mPagerAdapter = new UniFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpHome.setAdapter(mPagerAdapter);
        // Handing the pager to the tab bar links tab taps to page changes.
        tbMain.setContainer(mVpHome);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        // With DELAY_TIME at 1500: a press at 0 ms shows the toast; a second press 1200 ms later
        // exits, while one 2000 ms later resets the time and shows the toast again.
        if (System.currentTimeMillis() - lastPressBackKeyTime < DELAY_TIME){
            super.onBackPressed();
        } else {
            lastPressBackKeyTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
    }
}
