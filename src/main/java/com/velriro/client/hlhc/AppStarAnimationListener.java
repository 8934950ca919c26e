/*
 * Sends the splash activity to its next page when an animation ends, by calling enterNextPage from
 * the end callback.
 */
package com.velriro.client.hlhc;

import android.view.animation.Animation;

class AppStarAnimationListener implements Animation.AnimationListener {

    final AppStarActivity activity;

    AppStarAnimationListener(AppStarActivity appStarActivity) {
        this.activity = appStarActivity;
    }

    /**
     * The start and repeat callbacks do nothing, so only the end of the animation moves the page
     * on.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.enterNextPage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
