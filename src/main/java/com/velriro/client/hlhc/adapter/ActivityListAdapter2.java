/*
 * Feeds a list with activity rows kept in an in-memory list that callers replace or extend through
 * setActivities and empty through clearActivities, each change followed by notifyDataSetChanged.
 * getView inflates a row only when no recycled view is given, keeps its child views in an
 * ActivityViewHolder stored as the view's tag, and fills poster, title, end date, description and
 * participant count from the bean at that position. The type passed to the constructor is fixed
 * for the adapter's life and decides both which bean field fills the description and whether the
 * status label appears.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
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

/**
 * 活动适配器
 */
public class ActivityListAdapter2 extends ContextBaseAdapter {
	private List<ActivityBean> activities = null;
	/**
	 * Mode flag: 1 shows the sponsor as description, 2 the details, and 3 and 4 show the status
	 * label with fixed text.
	 */
	private int type;
	private int imageSize;

	public ActivityListAdapter2(Context context, int type) {
		super(context);
		activities = new ArrayList<ActivityBean>();
		this.type = type;
		// Side length in pixels of the square poster, converted once from 79 dp so each row reuses
		// it.
		imageSize = DensityUtil.dpToPx(context, 79.0F);
	}

	/**
	 * With append true the new items go after the current ones, as for a next page; otherwise the
	 * list is emptied first and refilled.
	 */
	public void setActivities(List<ActivityBean> currentActivities,
			boolean append) {
		if (append)
			activities.addAll(currentActivities);
		else {
			activities.clear();
			activities.addAll(currentActivities);
		}
		notifyDataSetChanged();
	}

	/**
	 * Passing false does nothing, so a caller can hand its refresh flag straight through.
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
		ActivityViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_list_activity_item,
					parent, false);
			holder = new ActivityViewHolder(convertView, type);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		// The position must be below getCount, which the list widget keeps to.
		ActivityBean activity = activities.get(position);
		if (!AppUtils.mUtils.isBlank(activity.getPoster())) {
			ImageLoader.displayLargeImage(AppUtils.mUtils.shopImageUrlByStrAlt(
					activity.getPoster(), activity.getShopId()), holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_big);
		}
		holder.title.setText(activity.getTitle());
		String endDate = activity.getEndTime();
		// A blank end time falls back to the current time in milliseconds, so the label still gets
		// a value to format.
		if (AppUtils.mUtils.isBlank(endDate))
			endDate = System.currentTimeMillis() + "";
		holder.endDate.setText(context.getString(R.string.txt_end_date,
				AppUtils.mUtils.formatTimestamp(endDate)));
		// For any type other than 1 or 2 the description is not set, so it keeps the layout text
		// or whatever a recycled row last put there.
		if (type == 1)
			holder.desc.setText(activity.getSponsor());
		else if (type == 2) {
			holder.desc.setText(activity.getDetails());
		}
		String participants = activity.getInterests();
		// A blank count shows as "0人".
		if (AppUtils.mUtils.isBlank(participants))
			participants = "0";
		holder.participants.setText(participants + "人");
		return convertView;
	}

	class ActivityViewHolder {
		private ImageView image;
		private TextView title;
		private TextView endDate;
		private TextView desc;
		private TextView participants;
		private TextView status;

		public ActivityViewHolder(View view, int type) {
			image = (ImageView) view.findViewById(R.id.iv_pic);
			title = (TextView) view.findViewById(R.id.tv_title);
			endDate = (TextView) view.findViewById(R.id.tv_endDate);
			desc = (TextView) view.findViewById(R.id.tv_desc);
			participants = (TextView) view.findViewById(R.id.tv_participants);
			status = (TextView) view.findViewById(R.id.tv_status);
			image.setLayoutParams(createImageParams());
			// The type never changes after construction, so setting the status once when the row
			// is built holds for every reuse of that row.
			if(type == 3){
				status.setVisibility(View.VISIBLE);
				status.setText("进行中");
			}else if(type == 4){
				status.setVisibility(View.VISIBLE);
				status.setText("已结束");
			}else{
				status.setVisibility(View.GONE);
			}
		}

		private LinearLayout.LayoutParams createImageParams() {
			return new LinearLayout.LayoutParams(imageSize, imageSize);
		}
	}
}
