/*
 * Binds a list of ShakeBean records to rows of lay_member_result_item. Each row shows a relative
 * time and an HTML line: the description followed by the object name in bold orange. Callers load
 * data through addDate or addData and empty it through clearData. getView reads mList by position
 * and inflates a row only when no recycled view is passed in, then looks up the row's views
 * through ViewHolder.get on each bind.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称 : MemberListViewAdapter
 */
public class MemberListViewAdapter extends CommonBaseAdapter {
 private int type=0;
	public MemberListViewAdapter(Context context, AppContext app) {
		super(context, app);
	}
	public void setType(int type){
		this.type=type;
	}

	/**
	 * Backing list for every count, item and row lookup; it is created once and only cleared and
	 * refilled, never replaced.
	 */
	private List<ShakeBean> mList = new ArrayList<ShakeBean>();

	/**
	 * Replaces the contents but, unlike addData, sends no change notification, so the list shows
	 * the new rows only after something else refreshes it.
	 */
	public void addDate(List<ShakeBean> items) {
		mList.clear();
		mList.addAll(items);
	}

	/**
	 * isMore true appends a further page; false replaces all rows with the given list. Either way
	 * the view is told to redraw.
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
			convertView = mInflater.inflate(R.layout.lay_member_result_item,
					parent, false);
		}
		ShakeBean bean = mList.get(pos);
		TextView tv_time = ViewHolder.get(convertView,
				R.id.tv_time_m);
		TextView tv_desc = ViewHolder.get(convertView,
				R.id.tv_desc_m);
		String desc = bean.getDescr();
		String objName = bean.getObjName();
		String memberName = bean.getMemberName();
		// Empty or null fields get fixed fallback texts, so the trim() calls below never run on
		// null.
		if (TextUtils.isEmpty(desc)) {
			desc = "做了一个动作";
		}
		if (TextUtils.isEmpty(objName)) {
			objName = "-D";
		}
		if (TextUtils.isEmpty(memberName)) {
		}
		// The object name is wrapped in font and bold tags, and Html.fromHtml turns the markup
		// into styled text; e.g. desc "x " and objName "y" give "x <font
		// color='#F39500'><b>y</b></font>".
		String newMessageInfo = desc.trim()
				+ " <font color='#F39500'><b>" + objName.trim() + "</b></font>";
		
		tv_desc.setText(Html.fromHtml(newMessageInfo.trim()));
		tv_time.setText(StringUtils.mUtils.friendly_time(bean.getHappenTime()));
	
		return convertView;
	}
}
