/*
 * Binds a list of ActivityBean records to rows inflated from lay_project_activity_item. Callers
 * fill or refresh the list through updateActivities or clearActivities, and each of these calls
 * notifyDataSetChanged so the list redraws. getView reuses recycled rows through a
 * ProjectActivityHolder kept in the view tag. It then fills in the title, the poster image or a
 * default picture, the sponsor name or a fallback, and a formatted begin-to-end date range. The
 * picture size comes from itemWidth, which is computed once in the constructor and read by every
 * holder.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProjectActivityAdapter extends ContextBaseAdapter {

	private List<ActivityBean> activities = null;
	private int pageIndex = 1;
	private int itemWidth;

	public ProjectActivityAdapter(Context context) {
		super(context);
		activities = new ArrayList<ActivityBean>();
		// 110dp converted to pixels once for this context; every holder sizes its picture from
		// this value, so changing it affects only rows created afterwards.
		itemWidth = DensityUtil.dpToPx(context, 110.0F);
	}

	/**
	 * With append the new records go after the existing ones, otherwise they replace them; a null
	 * list makes ArrayList.addAll throw NullPointerException.
	 */
	public void updateActivities(List<ActivityBean> activities, boolean append) {
		if (append) {
			this.activities.addAll(activities);
		} else {
			this.activities.clear();
			this.activities.addAll(activities);
		}
		notifyDataSetChanged();
	}

	/**
	 * Passing false does nothing and skips the redraw.
	 */
	public void clearActivities(boolean clear) {
		if (clear) {
			activities.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (activities == null) ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return (activities == null) ? null : activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectActivityHolder holder;
		// A fresh row gets its holder stored as the tag, so a recycled convertView can be cast
		// back without repeating the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_project_activity_item,
					parent, false);
			holder = new ProjectActivityHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProjectActivityHolder) convertView.getTag();
		}
		ActivityBean activity = activities.get(position);
		holder.title.setText(activity.getTitle());
		// Both branches set the image, so a recycled row never keeps the previous row's poster.
		if (!AppUtils.mUtils.isBlank(activity.getPoster())) {
			String imageUrl = AppUtils.mUtils.shopImageUrl(
					activity.getPoster(), activity.getId());
			ImageLoader.loadImage(imageUrl, holder.picture);
		} else {
			holder.picture.setImageResource(R.drawable.default_big);
		}
		
		String shopName = activity.getSponsor();
		// The literal string "null" is treated the same as an empty sponsor.
		if (TextUtils.isEmpty(shopName) || "null".equals(shopName)) {
			shopName = "未知";
		}
		holder.shopName.setText(shopName);
		
		String beginTime = activity.getBeginTime();
		String endTime = activity.getEndTime();
		// A blank begin time replaces both times with the current millisecond timestamp, even when
		// an end time exists, so the row shows now to now.
		if(AppUtils.mUtils.isBlank(beginTime)){
			beginTime = System.currentTimeMillis()+"";
			endTime = System.currentTimeMillis()+"";
		}
		if(AppUtils.mUtils.isBlank(endTime)){
			endTime = System.currentTimeMillis()+"";
		}
		holder.date.setText(AppUtils.mUtils.formatTimestamp(beginTime) + "至" +AppUtils.mUtils.formatTimestamp(endTime));

		return convertView;
	}

	class ProjectActivityHolder {

		private TextView title;

		private TextView shopName;

		private TextView date;

		private ImageView picture;

		public ProjectActivityHolder(View flag) {
			title = (TextView) flag.findViewById(R.id.tv_title);
			shopName = (TextView) flag.findViewById(R.id.tv_shopName);
			date = (TextView) flag.findViewById(R.id.tv_date);

			picture = (ImageView) flag.findViewById(R.id.iv_pic);
			picture.setLayoutParams(createLayoutParams());
		}

		private LinearLayout.LayoutParams createLayoutParams() {
			// Height is four fifths of the width, e.g. 330px wide gives 330*4/5 = 264px tall.
			int newHeight = itemWidth * 4 / 5;
			return new LinearLayout.LayoutParams(itemWidth, newHeight);
		}
	}
}
