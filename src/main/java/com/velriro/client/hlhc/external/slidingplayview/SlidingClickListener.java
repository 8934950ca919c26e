/*
 * Reports a click to the view's item click listener with the view's currentPosition, not with
 * anything from the clicked child. Nothing happens when no listener is set.
 */
package com.velriro.client.hlhc.external.slidingplayview;

import android.view.View;

/**
 * 说明：实现一个点击事件OnClickListener.
 */
class SlidingClickListener implements View.OnClickListener {
    final AbSlidingPlayView view;

    SlidingClickListener(AbSlidingPlayView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.onItemClickListener != null) {
            this.view.onItemClickListener.onItemClick(this.view.currentPosition);
        }
    }
}
