/*
 * Feeds a fixed list of page views to a ViewPager and returns each view as its own page key. Pages
 * are never removed when destroyed; a page shown again is first taken out of its current parent
 * and then re-added at index 0.
 */
package cc.telnero.mlyx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    //界面列表
    private List<View> pageViews;

    public BannerViewPagerAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //页面不从容器中移除
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Taking the view out of its parent first means it is never added while it still has one;
        // this runs only when there are two or more pages.
        if (pageViews.size() > 1 && pageViews.get(position).getParent() != null) {
            ((ViewGroup) pageViews.get(position).getParent()).removeView(pageViews.get(position));
        }

        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
