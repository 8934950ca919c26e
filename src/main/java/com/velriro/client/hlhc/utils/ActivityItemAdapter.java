/*
 * Fills one list row from an ActivityBean. It takes the image and text views from the holder,
 * loads the poster through ImageHelp, and sets the title, shop name, join count, a price or state
 * label and a browse count, most of them through formatted string resources.
 * AdapterManager.getTCEventAdapter creates it with a 79dp square LayoutParams for the picture.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;

class ActivityItemAdapter extends AbsCommonAdapter<ActivityBean>{
	
	final AdapterManager manager;
	private final RelativeLayout.LayoutParams params;
	private final Resources resources;
	
	ActivityItemAdapter ( AdapterManager manager, Context context, int layoutResId, RelativeLayout.LayoutParams params, Resources resources) {
		super(context, layoutResId);
		this.manager = manager;
		this.params = params;
		this.resources = resources;
	}

	@Override
	public void convert(AbsViewHolder holder, ActivityBean t, int position ) {
		// params is the square size built once by AdapterManager and shared by every row this
		// adapter binds.
		ImageView iv = (ImageView) holder.getView(R.id.iv_pic, params);
		TextView tvName = (TextView) holder.getView(R.id.tv_name);
		TextView tvShopName = (TextView) holder.getView(R.id.tv_shopName);
		TextView tvJoinNum = (TextView) holder.getView(R.id.tv_joinNum);
		TextView tvState = (TextView) holder.getView(R.id.tv_state);
		TextView tvBrowse = (TextView) holder.getView(R.id.tv_browse);
		
		ImageHelp.displayImage(StringUtils.mUtils.getLXQ_YHJURL(t.getPoster(), t.getShopId()), iv);
		tvName.setText(t.getTitle());
		tvShopName.setText(t.getShopName());
		tvJoinNum.setText(t.getJoins()   + "人");
		// getType 0 shows free, 2 shows the invite count and 1 shows the fee; any other value
		// leaves the state text as it already was.
		if ( t.getGetType() == 0) 
			tvState.setText("免费");
		else if ( t.getGetType() == 2)
			tvState.setText(resources.getString(R.string.txt_order_invite_number, t.getPeopleSum()));
		else if ( t.getGetType() == 1)
			tvState.setText(resources.getString(R.string.home_txt_yuan , t.getFee()));
		String browse = t.getHotValue();
		// A null hot value is passed to the format as it is.
		tvBrowse.setText(resources.getString(R.string.txt_tcevent_browse , browse));
	}

}
