/*
 * Adapter that fills each member row of the coupon detail screen with that member's head picture.
 * The picture is loaded into an image view laid out with parameters that are given once to the
 * constructor.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class CouponMemberAdapter extends BaseListAdapter<Member> {
	final CouponDetailActivity activity;
	private final LinearLayout.LayoutParams itemParams;
	CouponMemberAdapter(CouponDetailActivity activity, Context mContext,
			int layoutId, AppContext app, LinearLayout.LayoutParams itemParams) {
		super(mContext, layoutId, app);
		this.activity = activity;
		this.itemParams = itemParams;
	}
	
	
	@Override
	public void bindView(ViewHolder viewHolder, Member mItem, int position) {
		// The same LayoutParams object is passed for every row, so changing it changes the size of
		// every picture.
		ImageView iv_pic = (ImageView) viewHolder.findViewWithParams(R.id.iv_pic,
				itemParams);		
		CommonUtils.tools.loadImage(mItem.getHeadPic(),iv_pic);
	}
}
