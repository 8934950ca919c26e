/*
 * Click listener that ends the focus fragment activity it was built with by calling finish on each
 * click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class FocusFragmentCloseListener implements View.OnClickListener{

	private final MyFocusFragmentActivity activity;
	FocusFragmentCloseListener(MyFocusFragmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
		
	}

	
}
