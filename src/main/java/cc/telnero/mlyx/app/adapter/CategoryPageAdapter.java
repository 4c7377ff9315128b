package cc.telnero.mlyx.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.symetec.okmaster.model.CategoryBean;

import java.util.List;

/**
 * One page per fragment, titled with the category of the same index. Both lists are kept by
 * reference, so callers may fill them later and call notifyDataSetChanged.
 */
public class CategoryPageAdapter extends FragmentPagerAdapter {
    private List<CategoryBean> categories;
    private List<Fragment> fragments;

    public CategoryPageAdapter(FragmentManager fm, List<CategoryBean> categories, List<Fragment> fragments) {
        super(fm);
        this.categories = categories;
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
        return categories.get(position).getName();
    }
}
