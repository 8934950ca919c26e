/*
 * Fills the three activity cards below the home header and runs the countdown on the first card.
 * setData sends two requests whose replies come back through mHandler. Code 201 carries a FourAd
 * that fills titles, hints and pictures and stores the three HeadBean items. Code 1002 carries a
 * TimerBean that sets the first card's hint and starts TimerUtils. The timer's listener writes the
 * hour, minute and second views and, when the count ends, asks for the times again, so the
 * countdown keeps renewing itself. A tap opens FragmentManagerActivity_txt only for a card whose
 * item has arrived.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.FourAd;
import com.velriro.client.hlhc.bean.HeadBean;
import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.TimerUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页头部下方3个活动
 * 
 */
public class Home_head_Three extends BaseFragment2 implements View.OnClickListener {
	private RelativeLayout linLay_one, relay_two, relay_three;
	private TextView tv_oneTitle, tv_twoTitle, tv_threeTitle, tv_twoHint,
			tv_threeHint, tv_hour, tv_min, tv_sec, tv_oneHint;
	private ImageView iv_onePic, iv_twoPic, iv_threePic;

	/**
	 * Items behind the three cards, set by setValue(FourAd). onClick reads them, so they stay null
	 * until the ad reply arrives, or when that reply lacks an item.
	 */
	private HeadBean one, two, three;

	private TimerUtils mTimers;
	/**
	 * Codes 201 and 1002 are the reply codes this fragment passes to its own requests. Codes 10
	 * and 12 only raise a toast, and any other code is ignored.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String txt = null;
			switch (msg.what) {
			case 10:
				txt = "网络异常";
				break;
			case 12:
				txt = "暂无数据";
				break;
			case 201:// 刷新数据
				FourAd mBean = (FourAd) msg.obj;
				setValue(mBean);
				break;
			case 1002:// 首页属于0元购活动的倒计时
				TimerBean mTimer = (TimerBean) msg.obj;
				setValue(mTimer);
				break;
			default:
				break;
			}
			if (txt != null) {
				ToasUtils.Utils.showTxt(mContext, txt);
			}
			return false;
		}
	});
	/**
	 * Length of the current countdown as set by setValue(TimerBean): zero once the activity has
	 * ended, otherwise the gap to the opening or closing time.
	 */
	private long distanceTime = 0l;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_head_three, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		linLay_one = (RelativeLayout) view.findViewById(R.id.linLay_one);
		relay_two = (RelativeLayout) view.findViewById(R.id.relay_two);
		relay_three = (RelativeLayout) view.findViewById(R.id.relay_three);
		tv_oneTitle = (TextView) view.findViewById(R.id.tv_oneTitle);
		tv_twoTitle = (TextView) view.findViewById(R.id.tv_twoTitle);
		tv_threeTitle = (TextView) view.findViewById(R.id.tv_threeTitle);
		tv_twoHint = (TextView) view.findViewById(R.id.tv_twoHint);
		tv_threeHint = (TextView) view.findViewById(R.id.tv_threeHint);
		tv_hour = (TextView) view.findViewById(R.id.tv_hour);
		tv_min = (TextView) view.findViewById(R.id.tv_min);
		tv_sec = (TextView) view.findViewById(R.id.tv_sec);
		tv_oneHint = (TextView) view.findViewById(R.id.tv_oneHint);
		iv_onePic = (ImageView) view.findViewById(R.id.iv_onePic);
		iv_twoPic = (ImageView) view.findViewById(R.id.iv_twoPic);
		iv_threePic = (ImageView) view.findViewById(R.id.iv_threePic);

		// Sizes follow the screen width: with a width of 1080 the first picture is 540 by 540 and
		// the other two are 540 by 270.
		int pic_h = AppContext.SCREEN_WIDTH / 2;
		int pic_h2 = pic_h / 2;
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(pic_h, pic_h);
		RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(pic_h, pic_h2);
		iv_onePic.setLayoutParams(mLayoutParams);
		iv_twoPic.setLayoutParams(mLayoutParams2);
		iv_threePic.setLayoutParams(mLayoutParams2);

		// Created here because setListener attaches its clock listener to it, so findBiyid has to
		// run before setListener.
		mTimers = new TimerUtils();
	}

	@Override
	public void setListener() {
		linLay_one.setOnClickListener(this);
		relay_two.setOnClickListener(this);
		relay_three.setOnClickListener(this);
		mTimers.setClockListener(new TimerUtils.ClockListener() {
			@Override
			public void timeEnd() {
				// Reaching zero shows the ended state, then requests fresh times under code 1002.
				// The reply goes through setValue(TimerBean), which either starts a new count,
				// such as from the gap before opening to the gap before closing, or keeps the
				// ended state.
				tv_oneHint.setText("活动已结束");
				tv_hour.setText("00");
				tv_min.setText("00");
				tv_sec.setText("00");
				mAbsHttpHelp.requestIndexZeroBuyTime(mHandler, null,
						TimerBean.class, 1002);
			}
			@Override
			public void timeDown(long... mlong) {
				// Only entries 1 to 3 of the returned array are shown, as hours, minutes and
				// seconds.
				String[] mLongStr = mTimers.getTimerText(mlong);
				tv_hour.setText(mLongStr[1]);
				tv_min.setText(mLongStr[2]);
				tv_sec.setText(mLongStr[3]);
			}

			@Override
			public void remainSetNumMinutes() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A tap before the ad reply arrives, or on a card whose item is null, opens nothing.
		String title;
		switch (v.getId()) {
		case R.id.linLay_one:
			// Codes TYPE_HOME_LINGYUANIANGGOU, TYPE_HOME_YOUXIHD and TYPE_HOME_DAIJINJUAN choose
			// the page FragmentManagerActivity_txt opens. An empty item title falls back to a
			// fixed one.
			if (one != null) {
				if (StringUtils.mUtils.isEmptys(one.getItemtitle())) {
					title = "0元抢购";
				} else
					title = one.getItemtitle();
						
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_LINGYUANIANGGOU,
						title, null);
			}
			break;
		case R.id.relay_two:
			if (two != null) {
				if (StringUtils.mUtils.isEmptys(two.getItemtitle())) {
					title = "游戏活动";
				} else
					title = two.getItemtitle();
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_YOUXIHD,
						title, null);
			}
			break;

		case R.id.relay_three:
			if (three != null) {
				if (StringUtils.mUtils.isEmptys(three.getItemtitle())) {
					title = "超值优惠";
				} else
					title = three.getItemtitle();
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_DAIJINJUAN,
						title, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1"));
		// 取城市
		params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
		// 最新的
		params.add(new BasicNameValuePair("order", "1,0"));
		// Both requests go out together and their replies may arrive in either order. They touch
		// different views, and only the countdown writes tv_oneHint.
		mAbsHttpHelp.requestThreeList(mHandler, params, FourAd.class, 201);
		mAbsHttpHelp.requestIndexZeroBuyTime(mHandler, null, TimerBean.class,
				1002);
	}

	private void setValue(TimerBean mTimer) {
		// The three times arrive as strings. Long.parseLong throws NumberFormatException on text
		// that is not a whole number, including null.
		long end = Long.parseLong(mTimer.getCloseTime());
		long star = Long.parseLong(mTimer.getOpenTime());
		long now = Long.parseLong(mTimer.getNowTime());
		// A zero in any time, or a current time at or past closing, shows the ended state and
		// does not touch the timer.
		if (end == 0l || star == 0l || now == 0l || now >= end) {
			distanceTime = 0;
			tv_oneHint.setText("活动已结束");
		} else {
			// Example: open 1000, close 5000, now 2000 gives "距离结束" with 3000 left. With now at
			// 500 it gives "距离开始" with 500 until opening.
			if (now >= star && now < end) {
				tv_oneHint.setText("距离结束");
				distanceTime = end - now;
			} else {
				tv_oneHint.setText("距离开始");
				distanceTime = star - now;
			}
			// Resetting before each start matters because this method runs again after every
			// timeEnd reply, and onDestroy resets the same timer.
			mTimers.reSet();
			mTimers.onStar(distanceTime);
		}
	}

	@Override
	public void onDestroy() {
		// Stops the countdown and drops messages still queued on mHandler, so none of them reaches
		// the setValue methods after destruction.
		mTimers.reSet();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void setValue(FourAd mBean) {
		// Each slot is taken as is: a null item leaves its views showing what they had, while the
		// matching field turns null and its card stops responding. The first card gets no subtitle
		// because tv_oneHint belongs to the countdown.
		one = mBean.getAd0();
		if (one != null) {
			tv_oneTitle.setText(one.getItemtitle());
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(one
					.getItemurl());
			
			
			ImageHelp.Load(url, iv_onePic);
		}
		two = mBean.getAd1();
		if (two != null) {
			tv_twoHint.setText(two.getSubTitle());
			tv_twoTitle.setText(two.getItemtitle());
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(two
					.getItemurl());
			ImageHelp.Load(url, iv_twoPic);
		}
		three = mBean.getAd2();
		if (three != null) {
			tv_threeHint.setText(three.getSubTitle());
			tv_threeTitle.setText(three.getItemtitle());
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(three
					.getItemurl());
			ImageHelp.Load(url, iv_threePic);
		}
	}

}
