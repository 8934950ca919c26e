/*
 * Shows shake results as rows holding an action text with a highlighted object name and a relative
 * time. setShakes and clearShakes change the backing list and notify the view; getView reuses any
 * given row and reaches its child views through CachedViewFinder instead of a holder class.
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
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇奖机结果适配器
 */
public class ShakeResultAdapter2 extends ContextBaseAdapter {
	/**
	 * Created with the adapter and never reassigned, which is why getCount and getItem skip the
	 * null check.
	 */
	private List<ShakeBean> shakes = new ArrayList<ShakeBean>();
	private int shakeType = 0;

	public ShakeResultAdapter2(Context context, AppContext appContext) {
		super(context, appContext);
	}

	public void setShakeType(int shakeType) {
		this.shakeType = shakeType;
	}

	/**
	 * loadMore true appends the new page; false replaces the whole list.
	 */
	public void setShakes(List<ShakeBean> shakes, boolean loadMore) {
		if (loadMore) {
			this.shakes.addAll(shakes);
		} else {
			this.shakes.clear();
			this.shakes.addAll(shakes);
		}
		notifyDataSetChanged();
	}

	/**
	 * Passing false does nothing.
	 */
	public void clearShakes(boolean clear) {
		if (clear) {
			this.shakes.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return shakes.size();
	}

	@Override
	public Object getItem(int position) {
		return shakes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_member_result_item,
					parent, false);
		}
		ShakeBean itemBean = shakes.get(position);
		TextView time = (TextView) CachedViewFinder.findCachedView(convertView,
				R.id.tv_time_m);
		TextView desc = (TextView) CachedViewFinder.findCachedView(convertView,
				R.id.tv_desc_m);
		String action = itemBean.getDescr();
		String objName = itemBean.getObjName();
		String memberName = itemBean.getMemberName();
		// Empty values get fixed fallback text so trim below never runs on null.
		if (TextUtils.isEmpty(action)) {
			action = "做了一个动作";
		}
		if (TextUtils.isEmpty(objName)) {
			objName = "-D";
		}
		if (TextUtils.isEmpty(memberName)) {
		}
		// Builds HTML: the trimmed action, a space, then the object name in bold with color
		// #F39500, parsed by Html.fromHtml into styled text.
		desc.setText(Html.fromHtml((action.trim() + " "
				+ "<font color='#F39500'><b>" + objName.trim() + "</b></font>")
				.trim()));
		// The happen time is turned into relative text by AppUtils.
		time.setText(AppUtils.mUtils.relativeTime(itemBean.getHappenTime()));
		return convertView;
	}

}
