/*
 * Opens GPZDetailActivity with type 301 and a minimal Commonbean that holds only the product's
 * shop id and shop name; nothing happens before the product is loaded.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.bean.Commonbean;

class ProduceDetailShopListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailShopListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mCommonbean != null) {
			Commonbean tmpBean = new Commonbean();
			// The shop id is held as a string, and parseInt needs it to be numeric: "12" becomes
			// 12, while a non-numeric value throws NumberFormatException.
			tmpBean.setId(Integer.parseInt(activity.mCommonbean.getShopId()));
			tmpBean.setShopName(activity.mCommonbean.getShopName());
			Intent intent = new Intent(activity.mContext,
					GPZDetailActivity.class);
			intent.putExtra("type", 301);
			intent.putExtra("bean", tmpBean);
			activity.startActivity(intent);
		}
	}
}
