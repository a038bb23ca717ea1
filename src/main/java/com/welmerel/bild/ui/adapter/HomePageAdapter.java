/*
 * Feeds a ViewPager with fragments from a list the caller owns, one page per entry and in list
 * order.
 */
package com.welmerel.bild.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment of the caller's list, in list order. The list is kept as given, not
 * copied.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragments;

    public HomePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older mode, in which fragments beside the
        // current page are resumed too and learn about visibility through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for one.
        return mFragments == null ? 0 : mFragments.size();
    }
}
