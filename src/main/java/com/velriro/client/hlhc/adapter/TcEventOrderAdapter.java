/*
 * Lists activity orders, each row showing a thumbnail, the event name, a count and a redeem-state
 * button. setActivities and clearActivities change the backing list and notify the view. getView
 * reuses rows through an OrderViewHolder stored as the tag, fills name, image and count, and then
 * bindState sets the button from the bean's gotit value.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * TC活动订单适配器
 */
public class TcEventOrderAdapter extends ContextBaseAdapter {
	private List<ActivityBean> activities = null;
	private int pageNum = 1;
	private int imageSize;

	public TcEventOrderAdapter(Context context) {
		super(context);
		activities = new ArrayList<ActivityBean>();
		// Side in pixels of the square thumbnail, converted once from 79 dp.
		imageSize = DensityUtil.dpToPx(context, 79.0F);
	}
	
	/**
	 * append true adds after the current items; false empties the list and refills it.
	 */
	public void setActivities(List<ActivityBean> currentCoupons, boolean append) {
		if (append)
			activities.addAll(currentCoupons);
		else {
			activities.clear();
			activities.addAll(currentCoupons);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Passing false does nothing.
	 */
	public void clearActivities(boolean refresh) {
		if (refresh) {
			activities.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities == null ? null : activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tcevent_order_list_item, parent,
					false);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		ActivityBean activity = activities.get(position);
		holder.nameText.setText(activity.getEventname());
		// With a blank pic no image load is started and the image view shows default_big.
		if (!AppUtils.mUtils.isBlank(activity.getPic())) {
			ImageLoader.displayThumbnail(AppUtils.mUtils.shopImageUrlByStr(activity.getPic(),
					activity.getShopId()), holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_big);
		}
		// The count is formatted into the txt_lottery_num string.
		String str =resources.getString(R.string.txt_lottery_num,activity.getCount());
		holder.numberText.setText(str);
		
		bindState(holder,activity);
		
		return convertView;
	}
	
	/**
	 * gotit 0 enables the button with "兑奖" and a green background; 1 disables it, shows "已兑奖" and
	 * clears the background with resource 0. Any other value leaves the button as a recycled row
	 * set it.
	 */
	private void bindState(OrderViewHolder holder, ActivityBean activity) {
		switch (activity.getGotit()) {
		case 0:
			holder.stateText.setEnabled(true);
			holder.stateText.setText("兑奖");
			holder.stateText.setBackgroundResource(R.drawable.btn_shap_green_r_small_sel);
			break;
		case 1:
				holder.stateText.setEnabled(false);
				holder.stateText.setText("已兑奖");
			holder.stateText.setBackgroundResource(0);
			break;
		default:
			break;
		}
	}
	class OrderViewHolder {
		private TextView nameText;
		private TextView stateText;
		private TextView numberText;
		private ImageView image;

		public OrderViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.tv_name);
			stateText = (TextView) view.findViewById(R.id.tv_state);
			numberText = (TextView) view.findViewById(R.id.tv_number);
			image = (ImageView) view.findViewById(R.id.iv_pic);
			// Square image sized from imageSize, set once when the row is built.
			image.setLayoutParams(createImageParams());
		}
		private RelativeLayout.LayoutParams createImageParams() {
			return new RelativeLayout.LayoutParams(imageSize, imageSize);
		}
	}
}
