/*
 * Maps each of the five category tiles to a numeric category, a title made of a fixed prefix plus
 * the activity's city, and two tab labels. setData packs these into an IntentData, which is passed
 * as the "data" extra when XunWeiCategoryActivity starts.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.IntentData;

@SuppressWarnings("unchecked")
class XunweiCategoryClickListener implements View.OnClickListener{

	final XunweiActivity activity;
	
	XunweiCategoryClickListener( XunweiActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		
			 IntentData data = null;
		
			// A view id outside these five cases leaves data null, and the category activity is
			// still started with that null extra.
			switch (v.getId()) {
			case R.id.xunwei_item1_layout: {
				// For example, with city X the first tile gives code 1101, the title "吃在X" and the
				// tabs "必吃的小吃" and "推荐餐厅".
				data = activity.setData(1101,"吃在" + activity.city, new String[] {
						"必吃的小吃", "推荐餐厅" });
			}
			break;
			case R.id.xunwei_item2_layout: {
				data = activity.setData(1301,"玩在" + activity.city, new String[] {
						"必玩的景点", "还可以这样玩" });
			}
			break;
			case R.id.xunwei_item3_layout: {
				data = activity.setData(1401,"住在" + activity.city, new String[] {
						"特色旅馆", "宾馆酒店" });
			}
			break;
			case R.id.xunwei_item4_layout: {
				data = activity.setData(1201,"购在" + activity.city, new String[] {
						"商圈", "伴手礼" });
			}
			break;
			case R.id.xunwei_item5_layout: {
				data = activity.setData(1501,"民俗" + activity.city, new String[] {
						"民俗", "技艺" });
			}
			break;
			}

			Intent intent = new Intent(activity, XunWeiCategoryActivity.class);
			intent.putExtra("data",data);
			activity.startActivity(intent);
		
	}
}
