/*
 * Forwards ViewPager scroll and selection events to AbSlidingPlayView and keeps autoplay going.
 * Each selection made while playing cancels the pending AutoScrollTask and posts it again after
 * playInterval. As a result, a manual swipe restarts the wait, and each automatic step schedules
 * the next one.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.support.v4.view.ViewPager;

/**
 * 说明：实现OnPageChangeListener的实现类.
 */
class PageChangeListener
        implements ViewPager.OnPageChangeListener {
    final AbSlidingPlayView view;

    PageChangeListener(AbSlidingPlayView view) {
        super();
        this.view = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        view.notifyPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        view.updatePosition();
        view.notifyPageSelected(position);

        if (view.isPlaying) {
            view.handler.removeCallbacks(view.autoScrollTask);
            view.handler.postDelayed(view.autoScrollTask, view.playInterval);
        }

    }
}
