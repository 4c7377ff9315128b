package cc.telnero.mlyx.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

import cc.telnero.mlyx.fragment.HomeFragment;
import cc.telnero.mlyx.fragment.LimitBuyFragment;
import cc.telnero.mlyx.fragment.PDDFragment;
import cc.telnero.mlyx.fragment.UserFragment;

/**
 * Maps the main screen's tab ids to their fragments: 0 home, 1 PDD, 2 the limited-time sale
 * ("限时疯抢") and 3 the user page. Positions index the id list, so the ids may come in any order.
 */
public class TabListAdapter {

    private final List<Integer> tabIds;

    public TabListAdapter(List<Integer> tabIds) {
        this.tabIds = tabIds;
    }

    public int getCount() {
        return tabIds.size();
    }

    /**
     * A new fragment for the tab at this position. An unknown tab id throws
     * IllegalArgumentException.
     */
    public Fragment getItem(int position) {
        int tabId = tabIds.get(position);
        switch (tabId) {
            case 0:
                return new HomeFragment();
            case 1:
                return new PDDFragment();
            case 2:
                return new LimitBuyFragment();
            case 3:
                return new UserFragment();
            default:
                throw new IllegalArgumentException("unknown tab id " + tabId);
        }
    }

    /**
     * The fragment tag of the tab at this position, so the fragments restored after a process
     * death can be found again.
     */
    public String getTag(int position) {
        return "tab_" + tabIds.get(position);
    }
}
