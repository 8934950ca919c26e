/*
 * Advances the slideshow one page for each message whose what is 0, bouncing between the two ends.
 * playDirection 0 means forward and any other value means backward. At the last page the direction
 * flips to -1 and the step goes back one page; at page 0 it flips to 0 and the step goes forward.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.os.Handler;
import android.os.Message;

/**
 * 说明：自动滑动 实现一次Handler.callback接口.
 */

class AutoScrollHandler implements Handler.Callback {
    final AbSlidingPlayView view;

    AutoScrollHandler(AbSlidingPlayView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            int pageCount = view.pageViews.size();
            int position = view.viewPager.getCurrentItem();
            if (view.playDirection == 0) {
                // With three pages the sequence runs 0, 1, 2, 1, 0, 1 and so on.
                if (position == pageCount - 1) {
                    view.playDirection = -1;
                    --position;
                } else {
                    position++;
                }
            } else {
                if (position == 0) {
                    view.playDirection = 0;
                    position++;
                } else {
                    position--;
                }
            }
            view.viewPager.setCurrentItem(position, true);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
