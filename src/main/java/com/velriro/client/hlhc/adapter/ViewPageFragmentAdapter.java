/*
 * Supplies a tab-titled ViewPager with fragments built from a list of page descriptions, and tells
 * a newly selected page to reload its data. addTab records a title, tag, fragment class and
 * arguments. getItem creates the fragment from these and remembers it by position so that
 * onPageSelected can find it later. The adapter registers itself with the tab strip as the
 * page-change listener. The mode fixed in the constructor decides whether the page's tag is passed
 * on when the page is selected.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velriro.client.hlhc.bean.ViewPageInfo;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final Context context;
    private final ViewPager viewPager;
    protected PagerSlidingTabStrip tabStrip;
    private final ArrayList<ViewPageInfo> pages = new ArrayList<ViewPageInfo>();
    /**
     * Holds only fragments made through getItem; a fragment the FragmentManager reattaches without
     * calling getItem is absent here, so selecting its page refreshes nothing.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private String argument;
    private int mode;

    public ViewPageFragmentAdapter(int mode, FragmentManager fm, PagerSlidingTabStrip tabs, ViewPager pager) {
        super(fm);
        this.mode = mode;
        this.context = pager.getContext();
        this.tabStrip = tabs;
        this.viewPager = pager;

        tabs.setOnPageChangeListener(this);
    }

    /**
     * Pages keep the order they are added in, and arg becomes the tag that mode 1 hands to
     * ReFreshDate.
     */
    public void addTab(String title, String arg, Class<?> clss, Bundle args) {
        ViewPageInfo info = new ViewPageInfo(title, arg, clss, args);
        pages.add(info);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = pages.get(position);
        // Fragment.instantiate builds the class by name with args, so the class needs a public
        // no-argument constructor.
        Fragment fragment = Fragment.instantiate(context, info.clss.getName(), info.args);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mode 1 forwards argument through ReFreshDate(String), and any other mode calls
        // ReFreshDate(). A missing fragment, or one that is not a FirstRefreshDate, is skipped.
        Fragment fragment = fragments.get(position);
        if (mode == 1) {
            if (fragment instanceof FirstRefreshDate) {
                FirstRefreshDate listener = (FirstRefreshDate) fragment;
                // argument keeps the tag of the page most recently selected in mode 1.
                argument = pages.get(position).tag;
                listener.ReFreshDate(argument);
            }
        } else {
            if (fragment instanceof FirstRefreshDate) {
                FirstRefreshDate bcb = (FirstRefreshDate) fragment;
                bcb.ReFreshDate();
            }
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every item as changed when notifyDataSetChanged
        // runs, so pages are rebuilt instead of kept.
        return POSITION_NONE;
    }
}
