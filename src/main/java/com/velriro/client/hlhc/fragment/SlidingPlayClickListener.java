/*
 * Opens a screen for a tapped banner ad of Home_head_slidingplay. The ad's leixing field, parsed
 * as an integer, chooses the target, and its link field supplies an id or a URL. Cases 1 to 3
 * build an Intent that is started at the end. Cases 4 to 7 open their screen through fragment
 * helpers instead, so intent stays null for them.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.AdBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.slidingplayview.AbSlidingPlayView;
import com.velriro.client.hlhc.utils.AppUtils;

class SlidingPlayClickListener implements AbSlidingPlayView.AbOnItemClickListener {
	final Home_head_slidingplay fragment;

	SlidingPlayClickListener(Home_head_slidingplay home_head_slidingplay) {
		fragment = home_head_slidingplay;
	}

	@Override
	public void onClick(int position) {
		// An empty or null ad list leaves nothing to open.
		if (fragment.adList == null || fragment.adList.size() <= 0) {
			return;
		}
		Intent intent = null;
		AdBean bean = (AdBean) fragment.adList.get(position);
		// For cases 1 to 5, link must be an integer string. A leixing value outside 1 to 7 matches
		// no case and launches nothing.
		switch (Integer.parseInt(bean.getLeixing())) {
		case 1:
			// Type 1 sends a Commonbean holding only the id, with type 301, which matches what the
			// mall list sends.
			Commonbean commonbean = new Commonbean();
			commonbean.setId(Integer.parseInt(bean.getLink()));
			intent = new Intent();
			intent.setClass(fragment.context, GPZDetailActivity.class);
			intent.putExtra("type", 301);
			intent.putExtra("bean", commonbean);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(fragment.context, CouponDetailActivity.class);
			// Type 2 passes the coupon id directly as an int extra.
			intent.putExtra("id", Integer.parseInt(bean.getLink()));
			break;
		case 3:

			Commonbean bean2 = new Commonbean();
			bean2.setId(Integer.parseInt(bean.getLink()));
			intent = new Intent();
			intent.setClass(fragment.context, ProduceDetailActivity.class);

			intent.putExtra("bean", bean2);
			break;

		case 4:
			// Types 4 and 5 build an ActivityBean that carries only the id, plus a title that
			// falls back to a fixed default when blank. They return early because nothing is left
			// for the shared intent path.
			BundleBean bundle = fragment.newBundle();
			ActivityBean activityBean = new ActivityBean();
			activityBean.setId(Integer.parseInt(bean.getLink()));
			bundle.setmBean(activityBean);
			String title = bean.getItemtitle();
			bundle.setTitle(AppUtils.mUtils.isBlank(title) ? "活动详情" : title);
			bundle.setType(1);
			fragment.openActivity(FragmentManagerActivity_Btn_three.class, bundle);
			return;
		case 5:
			BundleBean bundle1 = fragment.newBundle();
			bundle1.setType(5);
			ActivityBean bean1 = new ActivityBean();
			bean1.setId(Integer.parseInt(bean.getLink()));
			bundle1.setmBean(bean1);
			String title1 = bean.getItemtitle();
			bundle1.setTitle(AppUtils.mUtils.isBlank(title1) ? "活动详情" : title1);
			fragment.openActivity(FragmentManagerActivity_Btn.class, bundle1);
			return;
			case 6:
				// Type 6 fills in a default subtitle when the ad's subtitle is blank, then opens
				// the text screen with the value 12 and that subtitle.
				if(bean!=null&&AppUtils.mUtils.isBlank(bean.getSubTitle())){
					bean.setSubTitle("0元抢购");
				}
				fragment.openTextActivity(FragmentManagerActivity_txt.class, 12,bean.getSubTitle(), null);
				break;
			case 7:
				// Type 7 treats link as a URL for StringWebActivity rather than as an id, and it
				// uses a fresh BundleBean instead of the fragment's.
				BundleBean bundle2 = new BundleBean();
				bundle2.setType(7);
				bundle2.setTitle(bean.getItemtitle());
				bundle2.setUrl(bean.getLink());
				fragment.openActivity(StringWebActivity.class, bundle2);
			break;
		}
		if (intent != null) {
			fragment.startActivity(intent);
		}
	}
}
