/*
 * Lists shake results: each row shows a member head picture, a one-line styled sentence saying who
 * did what to which object, and a relative time. Data arrives through addDate, which replaces
 * items without redrawing, or addData, which appends or replaces and redraws. getView reuses
 * convertView and looks up its child views through the ViewHolder helper. Tapping the head picture
 * opens MemberDetailActivity for that row's member.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class ShakeListViewAdapter extends CommonBaseAdapter {
	private List<ShakeBean> mList = new ArrayList<ShakeBean>();
	private int pic_w;
	/**
	 * A single 54 dp square LayoutParams, created once and passed to the helper for every row's
	 * head view.
	 */
	private RelativeLayout.LayoutParams mParams;
	public static final int TYPE_MEMBER = 2;
	private int type = 0;

	public void setType(int type) {
		this.type = type;
	}

	public ShakeListViewAdapter(Context context, AppContext app) {
		super(context, app);
		pic_w = DisplayUtil.dip2px(context, 54);
		mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
	}

	/**
	 * Replaces the contents without notifying the view, so the caller has to call
	 * notifyDataSetChanged or stale rows may stay on screen.
	 */
	public void addDate(List<ShakeBean> mList) {
		this.mList.clear();
		this.mList.addAll(mList);
	}

	/**
	 * When isMore is true the items are appended, and when false they replace the old ones. Both
	 * paths redraw.
	 */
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
		// mList is created with the field and not reassigned, so it is not null here.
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
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.lay_shake_result_item,
					parent, false);
		final ShakeBean bean = mList.get(pos);
		RoundedWebImageView iv_head = ViewHolder.get(convertView,
				R.id.iv_head_shake, mParams);
		// 防止闪图
		iv_head.setImageResource(R.drawable.ic_my_head);
		String url = bean.getMemberPic();
		Tools.tools.setHeadPic(url, iv_head);
		// A new listener is made on each bind and captures that row's bean, so a recycled view
		// opens the member it currently shows. The extras carry the raw member name, not the 未知
		// fallback applied below.
		iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 进入到个人详情界面
				 */
				Intent mIntent = new Intent(context, MemberDetailActivity.class);
				mIntent.putExtra("id", bean.getMemberId());
				mIntent.putExtra("name", bean.getMemberName());
				context.startActivity(mIntent);
			}
		});
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time_shake);
		TextView tv_desc = ViewHolder.get(convertView, R.id.tv_desc_shake);
		String desc = bean.getDescr();
		String objName = bean.getObjName();
		String memberName = bean.getMemberName();
		// Fields that isEmptys judges empty get fallbacks so the sentence has no gaps: a default
		// action phrase for the description, "-D" for the object and 未知 for the name.
		desc = StringUtils.mUtils.isEmptys(desc) ? "做了一个动作" : desc;
		objName = StringUtils.mUtils.isEmptys(objName) ? "-D" : objName;
		memberName = StringUtils.mUtils.isEmptys(memberName) ? "未知"
				: memberName;
		// Builds HTML with the member name and the object name in bold coloured font spans on
		// either side of the trimmed description. Html.fromHtml turns it into styled text.
		String newMessageInfo = "<font color='#E64545'><b>"
				+ StringUtils.mUtils.isPhoneNumber(memberName)
				+ "</b></font> " + desc.trim()
				+ " <font color='#F39500'><b>" + objName.trim()
				+ "</b></font>";
		tv_desc.setText(Html.fromHtml(newMessageInfo.trim()));
		// The happen time is turned into relative text by friendly_time.
		tv_time.setText(StringUtils.mUtils.friendly_time(bean.getHappenTime()));
		return convertView;
	}

}
