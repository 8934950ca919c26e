/*
 * Shows ShakeBean activity entries as rows with a member avatar, a name, a highlighted action text
 * and a time. updateShakes appends or replaces the list, and clearShakes empties it when passed
 * true. getView looks up each row's views through CachedViewFinder and loads the avatar or a
 * placeholder. It also attaches a ShakeMemberClickListener that opens the member's detail screen.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class ShakeAdapter extends ContextBaseAdapter {
	private int offset = 0;
	private List<ShakeBean> shakes = new ArrayList<ShakeBean>();

	public ShakeAdapter(Context context, AppContext app) {
		super(context, app);
		iconSize = DensityUtil.dpToPx(context, 44.0F);
		// A single LayoutParams instance, built once from a 44dp square, is handed to every row's
		// avatar lookup.
		iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
	}

	public void updateShakes(List<ShakeBean> shakes, boolean isLoadMore) {
		if(isLoadMore){
			this.shakes.addAll(shakes);
		} else{
			this.shakes.clear();
			this.shakes.addAll(shakes);
		}
		notifyDataSetChanged();
	}

	public void clearShakes(boolean isClear) {
		if(isClear ){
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

		if(null == convertView){
			convertView = inflater.inflate(R.layout.lay_focus_item, parent, false);
		}
		ShakeBean shake = shakes.get(position);
		RoundedWebImageView iv_head = (RoundedWebImageView) CachedViewFinder.findCachedViewWithParams(convertView, R.id.iv_head_shake, iconParams );
		String memberPic = shake.getMemberPic();
		if (!AppUtils.mUtils.isBlank(memberPic)) {
			ImageLoader.loadAvatar(
					!memberPic.contains("http://") && !memberPic.contains("https://") ? AppUtils.mUtils.avatarUrl(memberPic) : memberPic,
					iv_head);
		} else {
			iv_head.setImageResource(R.drawable.ic_avatar_gray);
		}
		// A fresh listener on each bind replaces the old one, so a recycled row opens the member
		// it now shows.
		iv_head.setOnClickListener(new ShakeMemberClickListener(this, shake));;
		TextView tv_date = (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_date);
		TextView tv_name = (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_name);
		TextView tv_desc = (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_desc);
		String descr = shake.getDescr();
		// An empty description falls back to a default verb, and an empty name falls back to a
		// placeholder, before display.
		if(TextUtils.isEmpty(descr)){
			descr = "浏览了";
		}
		String name= shake.getMemberName();
		if(TextUtils.isEmpty(name)) name = "未知";
		tv_name.setText(AppUtils.mUtils.maskPhoneIfMobile(name));
		// The description is wrapped in red bold font markup and parsed by Html.fromHtml; trim
		// removes the leading space before parsing.
		tv_desc.setText(Html.fromHtml((" <font color='#E64545'><b>" + descr + "</b></font>").trim()));
		tv_date.setText(AppUtils.mUtils.maskPhoneIfMobile(shake.getHappenTime()));
		return convertView;
	}

	private int iconSize;
	private LinearLayout.LayoutParams iconParams;
}
