/*
 * Finishes the common web detail activity when the close control is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class CommonWebCloseListener implements View.OnClickListener{

	final CommonWebDetailActivity activity;
	
	CommonWebCloseListener( CommonWebDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
