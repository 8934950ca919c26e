/*
 * On click, calls onFinished on the activity's current fragment if that fragment implements
 * ShopFragmentCallback.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShopFragmentRefreshClickListener implements OnClickListener {

	final ShopFragmentActivity activity;

	ShopFragmentRefreshClickListener(ShopFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// A null fragment, or one without that interface, is ignored and the click does nothing.
		if (activity.mFragment != null) {
			if (activity.mFragment instanceof ShopFragmentActivity.ShopFragmentCallback) {
                ShopFragmentActivity.ShopFragmentCallback fragment = (ShopFragmentActivity.ShopFragmentCallback) activity.mFragment;
                fragment.onFinished();
            }
		}
	}
}
