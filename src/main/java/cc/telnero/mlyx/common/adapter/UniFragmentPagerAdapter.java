/*
 * Adapts a caller-supplied fragment list for a ViewPager, with each position mapping straight to a
 * list index.
 */
package cc.telnero.mlyx.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments, one page each, in list order.
 */
public class UniFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public UniFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes to it show through getItem and getCount.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
