/*
 * A ViewPager meant to sit inside a ScrollView or ListView. A GestureDetector compares horizontal
 * and vertical scroll distance: horizontal drags tell the registered parents not to intercept, so
 * the pager keeps the gesture, while vertical drags let the parents take it. Both constructors
 * also swap ViewPager's private scroller for a SlidingScroller by reflection, so page changes
 * animate at a fixed duration. Parents must be registered through the setters; with none set, only
 * the scroller change takes effect.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;
import android.widget.ScrollView;

import java.lang.reflect.Field;

/**
 * 类介绍:内部的ViewPager，解决滑动冲突的问题.
 */
public class AbInnerViewPager extends ViewPager {
    private GestureDetector gestureDetector;
    private ScrollView parentScrollView;
    private ListView parentListView;

    public AbInnerViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        // A fading edge length of 0 disables edge fading on the pager.
        setFadingEdgeLength(0);
        initScroller();
    }

    public AbInnerViewPager(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        setFadingEdgeLength(0);
        initScroller();
    }

    /**
     * 初始化Scroller.
     */
    public void initScroller() {
        // Replaces ViewPager's private mScroller field by reflection. If the field is missing or
        // can't be set, the exception is swallowed and the default scroller stays in place.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
            SlidingScroller mScroller = new SlidingScroller(getContext(), sInterpolator);
            mField.set(this, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

    }

    /**
     * 拦截触摸事件.
     *
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only when ViewPager itself would and the detector reports a horizontal
        // scroll. Because && short-circuits, the detector sees an event only after super has
        // returned true.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    /**
     * The flag is passed inverted: false makes both parents stop intercepting, and true lets them
     * intercept again. onScroll passes false for horizontal drags.
     */
    private void requestParentDisallowIntercept(boolean isHoriontalMoving) {
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(!isHoriontalMoving);
        }
        if (parentListView != null) {
            parentListView.requestDisallowInterceptTouchEvent(!isHoriontalMoving);
        }
    }

    /**
     * 设置ParentScrollView.
     *
     * @param paramScrollView ScrollView
     */
    public void setParentScrollView(ScrollView paramScrollView) {
        this.parentScrollView = paramScrollView;
    }

    /**
     * 设置ParentListView.
     *
     * @param listView ListView
     */
    public void setParentListView(ListView listView) {
        this.parentListView = listView;
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        ScrollGestureListener() {
        }

        /**
         * 滚动.
         *
         * @param e1        MotionEvent
         * @param e2        MotionEvent
         * @param distanceX float
         * @param distanceY float
         * @return boolean
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Ties count as horizontal, so distances 5 and 5 keep the gesture. With distanceX -3
            // and distanceY 8 the drag is vertical: the parents are released and false is
            // returned.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                AbInnerViewPager.this.requestParentDisallowIntercept(false);
                return true;
            }
            AbInnerViewPager.this.requestParentDisallowIntercept(true);
            return false;
        }
    }
}
