/*
 * Click handler that closes ShopFragmentActivity by calling finish.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShopFragmentFinishClickListener implements OnClickListener {

	final ShopFragmentActivity activity;

	ShopFragmentFinishClickListener(ShopFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
