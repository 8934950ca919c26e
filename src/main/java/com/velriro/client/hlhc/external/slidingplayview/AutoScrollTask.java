/*
 * Run after a delay by PageChangeListener; each run queues one step message for AutoScrollHandler
 * unless the pager is null.
 */
package com.velriro.client.hlhc.external.slidingplayview;

/**
 * 说明：实现一个Runnable接口.
 */
class AutoScrollTask implements Runnable {
    final AbSlidingPlayView view;

    AutoScrollTask(AbSlidingPlayView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.viewPager == null) {
            return;
        }
        // Pending step messages are cleared first, so repeated runs don't stack extra page steps.
        view.handler.removeMessages(0);
        view.handler.sendEmptyMessage(0);
    }
}
