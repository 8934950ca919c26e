/*
 * Builds the top of the mall page: a row of four shortcuts and an ad carousel. setData hands
 * mLists, created in findBiyid, to the ad request. On reply code 201 the handler passes that same
 * list to MySlidingPlayView, which setListener builds and sizes, so setListener has to run before
 * a reply arrives. Tapping a carousel item turns its leixing value into a destination, while the
 * shortcut row opens fixed pages.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.MyNearActivity;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.activity.RobActivity;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.HeadBean;
import com.velriro.client.hlhc.external.slidingplayview.AbSlidingPlayView;
import com.velriro.client.hlhc.external.slidingplayview.MySlidingPlayView;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城顶部的（4个活动和广告图）
 * 
 * 
 */
public class Home_head_slidingplay extends BaseFragment2 implements
		View.OnClickListener {

	private LinearLayout linLay_coupon, linLay_near, linLay_qhd,
			linLay_spaq;

	// 广告图
	private MySlidingPlayView mPlayView;
	/**
	 * Filled by the ad request rather than read from a message. Both the carousel and the item
	 * click index into it by position.
	 */
	private List<HeadBean> mLists = null;

	/**
	 * Every message closes the loading dialog. Code 13 clears the carousel with nulls, and codes
	 * 10, 12 and 14 only raise a toast.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {

			case 10:
				str = "可能网络异常，请重试！";
				break;
			case 12:
				str = "操作失败，请重试！";
				break;
			case 13:
				mPlayView.addADPhoto(null, null);
				break;
			case 14:
				str = "解析数据异常！";
				break;

			case 201:// 广告图
				// The list is read from the field, not from msg.obj, so results reach the carousel
				// only through the list handed to the request in setData.
				mPlayView.addADPhoto(mLists, "0");
				break;
			default:
				break;
			}
			dismissDialog();
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}
	});

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_head_slidingplay, container,
				false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		mLists = new ArrayList<HeadBean>();
		linLay_near = (LinearLayout) view.findViewById(R.id.linLay_near);
		linLay_qhd = (LinearLayout) view.findViewById(R.id.linLay_qhd);
		linLay_coupon = (LinearLayout) view.findViewById(R.id.linLay_foods);
		linLay_spaq = (LinearLayout) view.findViewById(R.id.linLay_spaq);

	}

	@Override
	public void setListener() {
		linLay_near.setOnClickListener(this);
		linLay_qhd.setOnClickListener(this);
		linLay_coupon.setOnClickListener(this);
		linLay_spaq.setOnClickListener(this);

		// 广告图大小
		mPlayView = new MySlidingPlayView(view, app, mContext);
		mPlayView.getmSlidingPlayView().setPointVisibily(false);
		// The carousel height is five sixteenths of the screen width in integer arithmetic: a
		// width of 1080 gives 5400 / 16 = 337.
		int photoHeight = AppContext.SCREEN_WIDTH * 5 / 16;
		mPlayView.setPhoto_height(photoHeight);

		mPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
			@Override
			public void onClick(int position) {
				// The size check skips taps made before any ads load. leixing and link are parsed
				// with Integer.parseInt, which throws NumberFormatException on non-numeric text. A
				// leixing outside 1 to 7 leaves mIntent null, so nothing opens.
				if (mLists != null && mLists.size() > 0) {
					HeadBean mBean = mLists.get(position);
					Intent mIntent = null;
					switch (Integer.parseInt(mBean.getLeixing())) {
					case 1:// 供品展
						// Types 1 to 3 only build an Intent that carries the link as a numeric id.
						// The activity starts after the switch.
						Commonbean commonbean = new Commonbean();
						commonbean.setId(Integer.parseInt(mBean.getLink()));
						mIntent = new Intent();
						mIntent.setClass(mContext, GPZDetailActivity.class);
						mIntent.putExtra("type", 301);
						mIntent.putExtra("bean", commonbean);
						break;

					case 2:// 优惠券
						mIntent = new Intent();
						mIntent.setClass(mContext, CouponDetailActivity.class);
						mIntent.putExtra("id", Integer.parseInt(mBean.getLink()));
						break;
					case 3:// 商城商品
						Commonbean product = new Commonbean();
						product.setId(Integer.parseInt(mBean.getLink()));
						mIntent = new Intent();
						mIntent.setClass(mContext, ProduceDetailActivity.class);
						mIntent.putExtra("bean", product);
						break;
					case 4:// 活动
						// Types 4 and 5 hand a BundleBean to goActivtiy and return, skipping the
						// final startActivity. They differ in target activity and type code, and
						// both fall back to a fixed title when the item title is empty.
						BundleBean mBundleBean = setBundleBean();
						ActivityBean activityBean = new ActivityBean();
						activityBean.setId(Integer.parseInt(mBean.getLink()));
						mBundleBean.setmBean(activityBean);
						String title = mBean.getItemtitle();
						if (StringUtils.mUtils.isEmptys(title))
							title = "活动详情";
						mBundleBean.setTitle(title);
						mBundleBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
						goActivtiy(FragmentManagerActivity_Btn_three.class,
								mBundleBean);
						return;
					case 5:
						BundleBean mBundleBean2 = setBundleBean();
						mBundleBean2.setType(FragmentManagerActivity_Btn.TYPE_YXEVENT_DETAIL);
						ActivityBean mActivityBean = new ActivityBean();
						mActivityBean.setId(Integer.parseInt(mBean.getLink()));
						mBundleBean2.setmBean(mActivityBean);
						String title2 = mBean.getItemtitle();
						if (StringUtils.mUtils.isEmptys(title2))
							title2 = "活动详情";
						mBundleBean2.setTitle(title2);
						goActivtiy(FragmentManagerActivity_Btn.class,
								mBundleBean2);
						return;
					case 6:
						if(mBean!=null){
							// The fallback subtitle is written back into the bean in mLists, so
							// later taps on the same item find it already set.
							if ( StringUtils.mUtils.isEmptys(mBean.getSubTitle())) {
								title = "0元抢购";
								mBean.setSubTitle(title);
							}
						}
						goActivityForBundleBean(FragmentManagerActivity_txt.class,
								FragmentManagerActivity_txt.TYPE_HOME_LINGYUANIANGGOU, mBean.getSubTitle(), null);
						break;
					case 7:

						// Type 7 treats link as a web address rather than an id and opens it in
						// StringWebActivity under the item title.
						BundleBean webBundle = new BundleBean();
						webBundle.setType(StringWebActivity.TYPE_ZERO);
						webBundle.setTitle(mBean.getItemtitle());
						webBundle.setUrl(mBean.getLink());
						goActivtiy(StringWebActivity.class, webBundle);
						break;
					}
					if (mIntent != null) {
						startActivity(mIntent);
					}
				}
			}
		});
	}

	@Override
	public void setData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("clientType", "android"));
		// Asks for page 0 with up to 19 ads for the current city.
		params.add(new BasicNameValuePair("code", "AND0012"));
		// 取城市
		params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
		// 大小
		params.add(new BasicNameValuePair("pageSize", 19 + ""));
		// 从第几页开始
		params.add(new BasicNameValuePair("pageNo", "0"));
		mAbsHttpHelp.requesHomeAdList(mHandler, mLists, params,
				HeadBean.class, 201);
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.linLay_near:// 我的周边
			mIntent = new Intent(mContext, MyNearActivity.class);
			break;
		// The field named linLay_coupon is bound to R.id.linLay_foods in findBiyid, so this case
		// handles its taps. It goes through goResultActivtiy and leaves mIntent null.
		case R.id.linLay_foods:// 全品类优惠券
			BundleBean mBundleBean = setBundleBean();
			mBundleBean.setType(FragmentManagerActivity_Btn.TYPE_FOOD_SHOPS);
			goResultActivtiy(FragmentManagerActivity_Btn.class, mBundleBean);
			break;
		case R.id.linLay_qhd:// 抢货到
			mIntent = new Intent(mContext, RobActivity.class);
			break;
		case R.id.linLay_spaq:// 扫一扫
			mIntent = new Intent(mContext, CaptureActivity.class);
			// Extra type 2 is passed on to the scanner screen.
			mIntent.putExtra("type", 2);
			break;
		}
		if (mIntent != null)
			startActivity(mIntent);
	}

}
