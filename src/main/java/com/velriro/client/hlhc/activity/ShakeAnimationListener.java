/*
 * Calls resultState on ShakeActiviy when the shake animation ends; start and repeat events do
 * nothing.
 */
package com.velriro.client.hlhc.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ShakeAnimationListener implements AnimationListener {

	final ShakeActiviy activity;

	ShakeAnimationListener(ShakeActiviy activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Android calls this once, after the final cycle, so a repeating animation triggers it
		// only at the very end.
		activity.resultState();
	}
	
}
