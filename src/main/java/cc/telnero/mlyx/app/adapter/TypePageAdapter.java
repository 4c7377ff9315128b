/*
 * Serves a fixed set of fragments to a ViewPager; the page count is taken from the fragment list
 * alone.
 */
package cc.telnero.mlyx.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of one list screen by type: page i is fragments[i] titled titles[i].
 */
public class TypePageAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public TypePageAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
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
        // titles must be at least as long as fragments, or the later pages throw
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
