/*
 * Shows ActivityBean items as swipeable rows with a poster, title, end date, a description chosen
 * by type, a red sign-up count and, for some types, a status label. The type given to the
 * constructor is fixed for the adapter's life. The holder reads it once per inflated row to set
 * the status label, and fillValues reads it on every bind to choose the description. generateView
 * builds a row with its holder, fillValues binds one item to it, and remove or clearData shrink
 * the list before notifyDataSetChanged.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MySwipeActivitysListAdapter extends SwipeBaseAdapter {
	private List<ActivityBean> activities = null;
	/**
	 * generateView and fillValues both overwrite this field, so it only holds the row touched most
	 * recently.
	 */
	private ActivityViewHolder holder = null;
	private int type;
	private int imageSize;// 图片大小

	BaseFragment fragment; // 父Fragment

	public MySwipeActivitysListAdapter(Context ctx, int type) {
		super(ctx);
		this.type = type;
		activities = new ArrayList<ActivityBean>();
		// Value from DisplayUtil.dip2px for 70, used as both sides of the poster's layout params.
		imageSize = DisplayUtil.dip2px(ctx, 70.0F);
	}

	/**
	 * 设置父Fragment
	 * 
	 * @param fragment
	 */
	public void setmFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 刷新状态
	 * 
	 * @param ats
	 * @param downOrUp
	 *            true上拉加载更多，false下拉刷新
	 */
	public void addData(List<ActivityBean> ats, boolean downOrUp) {
		if (downOrUp) {
			activities.addAll(ats);
		} else {
			activities.clear();
			activities.addAll(ats);
		}
		notifyDataSetChanged();
	}

	public void remove(int position) {
		// An empty list is ignored; a position outside 0..size-1 still makes List.remove throw.
		if (null != activities && activities.size() > 0) {
			activities.remove(position);
			notifyDataSetChanged();
		}
	}

	public void clearData(boolean isExist) {
		if (isExist) {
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
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.lay_swipe_activity_item, parent, false);
		holder = new ActivityViewHolder(convertView, type);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		holder = (ActivityViewHolder) convertView.getTag();
		ActivityBean at = activities.get(position);
		// A blank poster falls back to default_big, so a reused row does not show the previous
		// item's poster.
		if (!StringUtils.mUtils.isBlank(at.getPoster())) {
			ImageLoader.loadImage(StringUtils.mUtils.getLXQ_YHJURL(at.getPoster(), at.getShopId()), holder.picView);
		} else {
			holder.picView.setImageResource(R.drawable.default_big); // 默认图片
		}
		holder.titleView.setText(at.getTitle());
		// 结束日期
		String date = at.getEndTime();
		if (StringUtils.mUtils.isBlank(date)) {
			// A blank end time is replaced by the current millisecond count as a string, so
			// getData never receives a blank value here.
			date = System.currentTimeMillis() + "";
		}
		holder.endDateView.setText(context.getString(R.string.txt_end_date, StringUtils.mUtils.getData(date)));

		// Type 1 shows the sponsor and type 2 the details; any other type, including 3 and 4,
		// leaves descView as it was.
		if (type == 1) {
			holder.descView.setText(at.getSponsor());
		} else if (type == 2) {
			holder.descView.setText(at.getDetails());
		}
		// 人数
		String num = at.getInterests();
		if (StringUtils.mUtils.isBlank(num)) {
			num = "0";
		}
		// A blank count has already become "0"; a count of "5" renders as a red "5人 " followed by
		// "已报名" in the default color.
		String text = "<font color='#E64545'>" + num + "人 </font>已报名";
		holder.participantsView.setText(Html.fromHtml(text));

		// The position is captured when the row is bound; after a remove, later rows pick up their
		// new positions only when fillValues runs again.
		holder.deleteLayout.setOnClickListener(new ActivityClickListener(this, position));
	}

	class ActivityViewHolder {
		private LinearLayout deleteLayout;
		private ImageView picView;
		private TextView titleView;
		private TextView endDateView;
		private TextView descView;
		private TextView participantsView;
		private TextView statusView;

		public ActivityViewHolder(View convertView, int type) {
			deleteLayout = (LinearLayout) convertView.findViewById(R.id.linLay_delete);
			picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			titleView = (TextView) convertView.findViewById(R.id.tv_title);
			endDateView = (TextView) convertView.findViewById(R.id.tv_endDate);
			descView = (TextView) convertView.findViewById(R.id.tv_desc);
			participantsView = (TextView) convertView.findViewById(R.id.tv_participants);
			statusView = (TextView) convertView.findViewById(R.id.tv_status);

			picView.setLayoutParams(createLayoutParams());
			// Set once per inflated row from the adapter-wide type, so every row shows the same
			// label: 3 gives 进行中, 4 gives 已结束, and any other type hides it.
			if (type == 3) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("进行中");
			} else if (type == 4) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("已结束");
			} else {
				statusView.setVisibility(View.GONE);
			}
		}

		/**
		 * LinearLayout params suit a poster whose parent is a LinearLayout.
		 */
		private LinearLayout.LayoutParams createLayoutParams() {
			return new LinearLayout.LayoutParams(imageSize, imageSize);
		}
	}

}
