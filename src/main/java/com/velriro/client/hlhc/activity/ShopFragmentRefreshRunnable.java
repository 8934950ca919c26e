/*
 * Runnable that calls onDone on ShopFragmentActivity's current fragment when it implements
 * BaseCallback. The instanceof check also rejects a null fragment.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.listener.BaseCallback;

class ShopFragmentRefreshRunnable implements Runnable {

	final ShopFragmentActivity activity;

	ShopFragmentRefreshRunnable(ShopFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.mFragment instanceof BaseCallback) {
            BaseCallback fragment = (BaseCallback) activity.mFragment;
            fragment.onDone();
        }
	}
}
