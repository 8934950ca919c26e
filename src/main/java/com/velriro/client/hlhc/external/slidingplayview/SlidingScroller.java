/*
 * A Scroller that ignores any requested duration and always uses its own 400 ms, so every page
 * animation started through it runs for the same time whatever the distance. AbInnerViewPager
 * installs it in place of ViewPager's default scroller.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 类介绍:自定义的Scroller，主要是调整速度.
 */
public class SlidingScroller extends Scroller {
    private int duration = 400;

    /**
     * 构造函数.
     *
     * @param context      Context
     * @param interpolator Interpolator
     */
    public SlidingScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The duration argument is discarded: a caller asking for 600 ms still gets 400.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
