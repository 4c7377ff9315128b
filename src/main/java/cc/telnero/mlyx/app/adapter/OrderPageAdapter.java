package cc.telnero.mlyx.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.telnero.mlyx.app.fragment.OrderFragment;

import java.util.List;

/**
 * Order pages by state, titled titles[i]. A state adapter removes its fragments when the pager
 * gets another adapter, so switching between the Taobao and the points sets shows the new set.
 */
public class OrderPageAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<OrderFragment> fragments;

    public OrderPageAdapter(FragmentManager fm, String[] titles, List<OrderFragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
