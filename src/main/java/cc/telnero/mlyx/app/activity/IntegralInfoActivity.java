/*
 * Shows the points records as three tabs. initView builds one IntegralInfoFragment per entry of
 * types and passes the code under the argument key "type". It hands the fragments, with the
 * matching titles, to a TypePageAdapter whose pager drives the TabLayout.
 */
package cc.telnero.mlyx.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.TypePageAdapter;
import cc.telnero.mlyx.app.fragment.IntegralInfoFragment;

import com.symetec.okmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Points records in tabs, one IntegralInfoFragment per "type": "0" all, "1" income, "2" spending.
 */
public class IntegralInfoActivity extends BaseActivity {
    private static final String[] typeNames = new String[]{"全部", "收入", "支出"};
    /**
     * types and typeNames are parallel arrays: index i gives tab i both its title and its
     * fragment's code, so they must keep the same length and order.
     */
    private static final String[] types = new String[]{"0", "1", "2"};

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
        return R.layout.activity_integral_info;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        for (String type : types) {
            IntegralInfoFragment fragment = new IntegralInfoFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its filter code from this argument, so the key must match what
            // IntegralInfoFragment looks up.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        ViewPager vpIntegral = findViewById(R.id.vp_integral);
        // The adapter is set before setupWithViewPager is called, so the TabLayout can create its
        // tabs from the adapter's pages right away.
        vpIntegral.setAdapter(new TypePageAdapter(getSupportFragmentManager(), typeNames, fragmentList));
        ((TabLayout) findViewById(R.id.tl_integral)).setupWithViewPager(vpIntegral);
    }
}
