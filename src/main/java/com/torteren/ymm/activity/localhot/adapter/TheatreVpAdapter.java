/*
 * Feeds a ViewPager from two parallel lists that setData swaps in together: fragments give the
 * pages and their count, and titles give the tab labels.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Theatre category pages. Starts empty; setData fills it once the categories arrive, and tab i shows
 * titles.get(i).
 */
public class TheatreVpAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public TheatreVpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's lists, not copies. titles must be at least as long as fragments, or
     * getPageTitle throws.
     */
    public void setData(ArrayList<String> titles, ArrayList<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // This is zero until setData runs, so the pager starts with no pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
