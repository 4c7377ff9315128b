package cc.telnero.mlyx.fragment.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cc.telnero.mlyx.adapter.TabListAdapter;

/**
 * Shows one tab fragment at a time in a container. Each fragment is created the first time its
 * tab is shown and kept afterwards: leaving a tab hides its fragment, or detaches it (its view is
 * destroyed, its state kept) when detachHidden is set.
 *
 * Transactions are committed, not executed, so a caller can run
 * FragmentManager.executePendingTransactions() after showTab and learn whether the tab changed.
 */
public class TabPagerManager {

    private final FragmentManager fragmentManager;
    private final TabListAdapter adapter;
    private final int containerId;
    private final boolean detachHidden;
    private final Fragment[] fragments;
    /**
     * Whether the fragment of a position has been added to the container (or an add is pending).
     */
    private final boolean[] added;
    private int initialTab = 0;
    /**
     * The position shown, -1 before the first tab is shown.
     */
    private int currentTab = -1;

    public TabPagerManager(FragmentManager fragmentManager, TabListAdapter adapter, int containerId, boolean detachHidden) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerId = containerId;
        this.detachHidden = detachHidden;
        this.fragments = new Fragment[adapter.getCount()];
        this.added = new boolean[adapter.getCount()];
    }

    /**
     * The position onCreate shows when nothing is restored.
     */
    public void setInitialTab(int position) {
        initialTab = position;
    }

    /**
     * With a saved state the fragment manager has already restored the tab fragments: they are
     * taken back by tag and the one still visible becomes the current tab. Otherwise, or when none
     * is visible, the initial tab is shown.
     */
    public void onCreate(Bundle savedState) {
        if (savedState != null) {
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(adapter.getTag(i));
                if (fragment != null) {
                    fragments[i] = fragment;
                    added[i] = true;
                    if (!fragment.isHidden() && !fragment.isDetached()) {
                        currentTab = i;
                    }
                }
            }
        }
        if (currentTab == -1) {
            showTab(initialTab);
        }
    }

    /**
     * Hides (or detaches) the current tab's fragment and shows the one at position, adding it on
     * its first showing. Showing the current tab again does nothing.
     */
    public void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != -1 && fragments[currentTab] != null) {
            if (detachHidden) {
                transaction.detach(fragments[currentTab]);
            } else {
                transaction.hide(fragments[currentTab]);
            }
        }
        Fragment fragment = getFragment(position);
        if (!added[position]) {
            transaction.add(containerId, fragment, adapter.getTag(position));
            added[position] = true;
        } else if (detachHidden) {
            transaction.attach(fragment);
        } else {
            transaction.show(fragment);
        }
        // A tab may be switched from a broadcast while the activity is stopped.
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * The fragment of the tab at position, created on first use.
     */
    public Fragment getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = adapter.getItem(position);
        }
        return fragments[position];
    }
}
