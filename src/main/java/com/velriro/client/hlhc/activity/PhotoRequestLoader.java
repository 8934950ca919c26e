/*
 * Shows the progress dialog, empties the shared photo list, then requests ShopPhotos with the
 * activity's list parameters; 18 is the code that PhotoRequestHandler maps to addPhoto.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.ShopPhotos;

class PhotoRequestLoader implements Runnable {
	final  PhotoRequestActiviy activity;
	PhotoRequestLoader(PhotoRequestActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mDialog.show();
		activity.mLists.clear();
		activity.mAbsHttpHelp.getShopPhotos(activity.mHandler, activity.mLists,
				activity.getListParams(), ShopPhotos.class, 18);

	}
}
