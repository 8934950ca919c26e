/*
 * Binds each ActivityBean row of the game fragment's activity list: picture, title, description,
 * shop name and member count. Views are looked up through the ViewHolder, and the shared
 * itemParams gives every picture the same size.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

class ActivityListAdapter extends BaseListAdapter<ActivityBean> {
	private final LayoutParams itemParams;
	final Home_YouXi_Fragment fragment;

	ActivityListAdapter(Home_YouXi_Fragment home_YouXi_Fragment,
			Context context, int itemLayoutID, AppContext ac,
			LayoutParams itemParams) {
		super(context, itemLayoutID, ac);

		fragment = home_YouXi_Fragment;
		this.itemParams = itemParams;
	}

	@Override
	public void bindView(ViewHolder holder, ActivityBean item, int position) {
		ImageView pictureView = (ImageView) holder.findViewWithParams(R.id.iv_pic, itemParams);

		TextView titleView = (TextView) holder.findView(R.id.tv_title);

		TextView descView = (TextView) holder.findView(R.id.tv_desc);
		TextView shopNameView = (TextView) holder.findView(R.id.tv_shopName);

		TextView joinNumView = (TextView) holder.findView(R.id.tv_joinNum);

		String imagePath = item.getPic();
		// A blank pic path loads nothing, so pictureView is cleared of any earlier drawable.
		if (!AppUtils.mUtils.isBlank(imagePath)) {
			// The shop id is passed along with the path so that the image URL is built for that
			// item's shop.
			String url = AppUtils.mUtils.shopImageUrlById(imagePath,
					item.getShopId());
			ImageUtils.displayActivityImage(url, pictureView);
		} else {
			pictureView.setImageDrawable(null);
		}

		titleView.setText(item.getTitle());
		String desc = item.getIntroduction();
		// A blank introduction is replaced with a fixed placeholder before trim() runs, so a null
		// introduction never reaches the trim call.
		desc = AppUtils.mUtils.isBlank(desc) ? "暂无描述" : desc;
		descView.setText(desc.trim());
		shopNameView.setText(item.getShopName());
		// The member count gets a fixed unit character appended, so 12 members show as "12人".
		joinNumView.setText(item.getMembers() + "人");
	}
}
