/*
 * Opens a detail screen for a tapped shake result, choosing the target activity by the bean's
 * integer type. Each branch builds an Intent that carries the bean's object id in the form its
 * target reads. The intent is started only if one was built.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.ShakeBean;

class ShakeItemClickListener implements OnItemClickListener {

	final ShakeActiviy activity;

	ShakeItemClickListener(ShakeActiviy activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		ShakeBean bean = (ShakeBean)activity.mAdapter.getItem(position);
		Intent intent = null;
		// Types 1, 23, 28, 33 and 34 go to GPZDetailActivity with a Commonbean holding the id and
		// shop name. Types 2 and 21 pass a plain "id" extra to ProduceDetailActivity.
		switch(bean.getType()){
		case 1:
		case 23:
		case 28:
		case 33:
		case 34:
			intent = new Intent(activity.mContext, GPZDetailActivity.class);
			Commonbean commonbean = new Commonbean();
			commonbean.setId(bean.getObjId());
			commonbean.setShopName(bean.getObjName());
			intent.putExtra("bean", commonbean);
			break;
		case 2:
		case 21:
			intent = new Intent(activity.mContext,ProduceDetailActivity.class);
			intent.putExtra("id", bean.getObjId());
			break;
		// Types 3, 24 and 38 put an ActivityBean holding only the id into a BundleBean of type 1
		// for ActionBarTwo_FragmentActivity.
		case 3:
		case 24:
		case 38:
			intent = new Intent(activity.mContext,ActionBarTwo_FragmentActivity.class);
			BundleBean bbean = new BundleBean();
			ActivityBean hdbean = new ActivityBean();
			hdbean.setId(bean.getObjId());
			bbean.setType(1);
			bbean.setmBean(hdbean);
			intent.putExtra("bean", bbean);
			break;
		// Types 4, 20 and 39, like any unlisted type, leave intent null, so the tap does nothing.
		case 4:
		case 20:
		case 39:
			break;
		case 5:
		case 11:
		case 22:
			intent = new Intent(activity.mContext,CouponDetailActivity.class);
			intent.putExtra("id", bean.getObjId());
			break;
		}
		if(intent != null){
			activity.startActivity(intent); 
		}
	}

}
