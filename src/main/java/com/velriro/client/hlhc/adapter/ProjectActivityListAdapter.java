/*
 * Shows activity entries from ActivityBean items in a list: addData and clearData maintain the
 * backing list and trigger redraws, and getView binds one item per recycled row. Each row gets a
 * title, a poster image or the default drawable, and a sponsor name, with a placeholder for
 * missing values. It also shows a date range. Missing begin or end times are replaced by the
 * current time before both are formatted by StringUtils.mUtils.getData and joined.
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
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectActivityListAdapter extends CommonBaseAdapter {
	public final static int TYPE_COUPON = 1;
	private List<ActivityBean> mList = null;
	private int type = TYPE_COUPON;
	private int pic_w;

	public ProjectActivityListAdapter(Context context) {
		super(context);
		mList = new ArrayList<ActivityBean>();
		// Poster width comes from DisplayUtil.dip2px for 110 dp; ViewHolder makes the height four
		// fifths of it.
		pic_w = DisplayUtil.dip2px(context, 110);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void addData(List<ActivityBean> mCommonbeans, boolean isMore) {
		if (isMore) {
			mList.addAll(mCommonbeans);
		} else {
			mList.clear();
			mList.addAll(mCommonbeans);
		}
		notifyDataSetChanged();
	}

	public void clearData(boolean clear) {
		if (clear) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.lay_project_activity_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActivityBean mBean = mList.get(position);

		holder.tv_name.setText(mBean.getTitle());
		// The poster URL is built with the activity id in the argument position where the other
		// adapters pass a shop id.
		if (!StringUtils.mUtils.isEmptys(mBean.getPoster())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPoster(),
					mBean.getId() + "");
			ImageHelp.Load(url, holder.iv_pic);
		} else {
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}
		String shopName = mBean.getSponsor();
		// The sponsor may arrive as the literal text null as well as empty; both cases show the
		// placeholder.
		if (TextUtils.isEmpty(shopName) || "null".equals(shopName)) {
			shopName = "未知";
		}
		holder.tv_shopName.setText(shopName);

		String starDate = mBean.getBeginTime();
		String endDate = mBean.getEndTime();
		// An empty begin time resets both ends to now, even when an end time exists, so the range
		// reads as a single current date. An empty end time alone is set to now. Both are passed
		// on as millisecond strings.
		if (StringUtils.mUtils.isEmptys(starDate)) {
			starDate = System.currentTimeMillis() + "";
			endDate = System.currentTimeMillis() + "";
		}
		if (StringUtils.mUtils.isEmptys(endDate)) {
			endDate = System.currentTimeMillis() + "";
		}
		// The output is the formatted begin date, then the separator character, then the formatted
		// end date.
		holder.tv_date.setText(new StringBuilder(String.valueOf(StringUtils.mUtils.getData(starDate))).append("至").append(StringUtils.mUtils.getData(endDate)));
		return convertView;
	}

	class ViewHolder {

		private TextView tv_name,tv_shopName,tv_date;
		private ImageView iv_pic;

		public ViewHolder(View itemView) {
			tv_name = (TextView) itemView.findViewById(R.id.tv_title);
			tv_shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
			tv_date = (TextView) itemView.findViewById(R.id.tv_date);
			iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
			iv_pic.setLayoutParams(getPicParams());
		}

		private LinearLayout.LayoutParams getPicParams() {
			// Integer math truncates the height: a width of 220 gives 880 / 5 = 176, and a width
			// of 221 gives 884 / 5 = 176 as well.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(pic_w, pic_w * 4 / 5);
			return mParams;
		}
	}

}
