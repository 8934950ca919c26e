/*
 * Pages a fixed list of prebuilt Views in a ViewPager. instantiateItem adds the view for a
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * by identity, and destroyItem removes it again. The constructor stores the list reference itself,
 * so a change to that list changes what the pager shows.
 */
package com.velriro.client.hlhc;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class WecommPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public WecommPagerAdapter(List<View> pages) {
        //构造方法，参数是我们的页卡，这样比较方便。
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
