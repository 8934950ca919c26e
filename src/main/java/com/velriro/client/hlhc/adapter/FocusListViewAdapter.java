/*
 * Shows a feed of members who acted, one row each with a round avatar, a name, a highlighted
 * action text and a relative time. addData appends or replaces rows and redraws, while addDate
 * only replaces them. getView inflates the row layout when no recycled view is given and finds its
 * widgets through the shared ViewHolder helper. It then binds the ShakeBean at that position,
 * including an avatar click that opens the member's detail screen.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class FocusListViewAdapter extends CommonBaseAdapter {

	public static final int TYPE_MEMBER = 0x2;

	private int type = 0;
	private List<ShakeBean> mList = null;

	/**
	 * Square 44dp layout params for the avatar, built once and passed to every avatar lookup.
	 */
	private LinearLayout.LayoutParams mParams;
	private int pic_w;

	public FocusListViewAdapter(Context context, AppContext app) {
		super(context, app);
		pic_w = DisplayUtil.dip2px(context, 44);
		mParams = new LinearLayout.LayoutParams(pic_w, pic_w);

		mList = new ArrayList<ShakeBean>();

	}

	public void setType(int type) {
		this.type = type;

	}

	/**
	 * Replaces the contents without calling notifyDataSetChanged, so a caller showing the list
	 * must trigger the redraw itself.
	 */
	public void addDate(List<ShakeBean> mList) {
		this.mList.clear();
		this.mList.addAll(mList);
	}

	public void addData(List<ShakeBean> mCommonbeans, boolean isMore) {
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
		// mList is created in the constructor and never reassigned (addDate writes through
		// this.mList), so no null check is made here.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lay_focus_item, parent,
					false);
		}
		final ShakeBean bean = mList.get(pos);
		RoundedWebImageView iv_head = (RoundedWebImageView) ViewHolder.get(
				convertView, R.id.iv_head_shake, mParams);
		String url =bean.getMemberPic();
		Tools.tools.setHeadPic(url, iv_head);

		// The listener is set on every bind, not only at inflation, so a recycled avatar opens the
		// member of its current row through the captured final bean.
		iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen receives the member id and name under the extras "id" and
				// "name".
				Intent mIntent = new Intent(context, MemberDetailActivity.class);
				mIntent.putExtra("id", bean.getMemberId());
				mIntent.putExtra("name", bean.getMemberName());
				context.startActivity(mIntent);
			}
		});

		TextView tv_date = (TextView) ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_name = (TextView) ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_desc = (TextView) ViewHolder.get(convertView, R.id.tv_desc);

		String desc = bean.getDescr();
		if (TextUtils.isEmpty(desc)) {
			desc = "浏览了";
		}
		String memberName = bean.getMemberName();
		if (TextUtils.isEmpty(memberName)) {
			memberName = "未知";
		}

		tv_name.setText(StringUtils.mUtils.isPhoneNumber(memberName));

		// The action text is wrapped in bold red HTML, and trim drops the leading space before
		// parsing; an empty description has already fallen back to "浏览了".
		String newMessageInfo = " <font color='#E64545'><b>" + desc
				+ "</b></font>";
		tv_desc.setText(Html.fromHtml(newMessageInfo.trim()));

		// friendly_time turns the raw happen time into the text shown in tv_date.
		tv_date.setText(StringUtils.mUtils.friendly_time(bean.getHappenTime()));

		return convertView;

	}

}
