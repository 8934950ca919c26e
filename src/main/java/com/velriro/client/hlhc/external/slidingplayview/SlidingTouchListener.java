/*
 * Forwards every touch on a page to the view's own onTouchListener, passing only the event. It
 * returns false, so the touch is not consumed and normal handling such as paging and clicks still
 * happens.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 说明： TouchListener，主要是设置滑动事件类型.
 *
 */
class SlidingTouchListener implements View.OnTouchListener {
    final AbSlidingPlayView view;

    SlidingTouchListener(AbSlidingPlayView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.view.onTouchListener != null) {
            this.view.onTouchListener.onTouch(event);
        }
        return false;
    }
}
