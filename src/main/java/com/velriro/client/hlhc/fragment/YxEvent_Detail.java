/*
 * Shows the detail of one shop activity. newInstance packs a type and an optional ActivityBean
 * into the arguments, and onCreate reads them back. setData registers share data and, after 100
 * ms, shows a loading dialog and requests the detail by the bean's id. The handler takes a 201
 * reply as the new mActivityBean and fills the views through initValue. The go button, shop row,
 * lottery text and phone icon read mActivityBean when tapped, so once the reply has arrived they
 * act on the fetched data.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.UrlWebActivity;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 主题详情
 */
public class YxEvent_Detail extends BaseFragment2 {

	private ActivityBean mActivityBean;
	private int type;
	private RoundedWebImageView iv_pic;
	/**
	 * Square size in pixels for the activity image, 110dp converted by DisplayUtil; mParams uses
	 * it for both width and height.
	 */
	private int pic_w = DisplayUtil.dip2px(mContext, 110);
	private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
	private TextView tv_title, tv_date,tv_intro, tv_desc, tv_address, tv_range, tv_shopName;
	private ImageView iv_phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (null != mBundle) {
			// type falls back to 1 when missing, and mActivityBean stays null when no bean was
			// passed.
			type = mBundle.getInt("type", 1);
			mActivityBean = (ActivityBean) mBundle.getSerializable("bean");
		}
	}

	public static YxEvent_Detail newInstance(int type, BaseBean mBean) {
		YxEvent_Detail mDetail = new YxEvent_Detail();
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", type);
		if (null != mBean) {
			mBundle.putSerializable("bean", mBean);
		}
		mDetail.setArguments(mBundle);
		return mDetail;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.yx_activity_detail, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// The dialog made here is shown by the delayed request in setData and dismissed by the
		// handler.
		mDialog = new SmallLoadingDialog(mContext);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_intro = (TextView) view.findViewById(R.id.tv_intro);
		iv_pic = (RoundedWebImageView) view.findViewById(R.id.iv_pic);
		// Centres the fixed-size square image horizontally inside its RelativeLayout parent.
		mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv_pic.setLayoutParams(mParams);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_range = (TextView) view.findViewById(R.id.tv_range);
		tv_shopName = (TextView) view.findViewById(R.id.tv_shopName);
		iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
		// The phone icon stays disabled until initValue finds a non-empty telephone number.
		iv_phone.setEnabled(false);
		TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
		
		tv_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs a logged-in member: the preview URL is built from the activity id, the
				// shop id and the member id, and the page title falls back to a fixed text when
				// the activity title is empty.
				if (LoginHelp.mHelp.isLogin(app, mContext)) {
					if (null != mActivityBean) {
						Intent mIntent = new Intent(mContext, UrlWebActivity.class);
						BundleBean mBundle = new BundleBean();
						// 活动预览页地址
						String url = StringUtils.mUtils.getHTTP_LXQ_Preview_("gamepreview",
								new String[] { "activitieId", "shopId", "memberId" },
								mActivityBean.getId() + "", mActivityBean.getShopId() + "",
								app.info.getMember().getId() + "");
						mBundle.setUrl(url);
						mBundle.setmBean(mActivityBean);
						if (StringUtils.mUtils.isEmptys(mActivityBean.getTitle())) {
							mBundle.setTitle("专题详情");
						} else {
							mBundle.setTitle(mActivityBean.getTitle());
						}
						mIntent.putExtra("bean", mBundle);
						startActivity(mIntent);
					}
				}
			}
		});

	}
	
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 12:
				str = "数据异常";
				break;
			case 201:
				// The reply replaces the bean from the arguments, so sharing and later taps use
				// the fetched values.
				mActivityBean = (ActivityBean) msg.obj;
				initValue(mActivityBean);
				break;

			default:
				break;
			}
			// Dismissed for every message code, including ones not handled above, so the dialog
			// does not stay on screen.
			dismissDialog();
			if (null != str) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}
	});

	@Override
	public void setListener() {
		// Opens the shop detail screen with type 301, carrying the parsed shop id and the shop
		// name in a Commonbean.
		view.findViewById(R.id.linlay_shopMsg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mActivityBean) {
					Commonbean mCommonbean = new Commonbean();
					// The shop id must be a decimal integer string; otherwise the tap is ignored.
					try {
						mCommonbean.setId(Integer.parseInt(mActivityBean.getShopId()));
					} catch (NumberFormatException e) {
						return;
					}
					mCommonbean.setShopName(mActivityBean.getShopName());
					Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
					mIntent.putExtra("type", 301);
					mIntent.putExtra("bean", mCommonbean);
					startActivity(mIntent);
				}
			}
		});
		// Needs login, then opens the pager manager on its lottery-record page with a fixed title.
		view.findViewById(R.id.tv_lottery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginHelp.mHelp.isLogin(app, mContext)) {
					goActivityForBundleBean(ViewPagerActivityManager.class,
							ViewPagerActivityManager.TYPE_LOTTERY_ROCORD, "中奖记录", null);
				}
			}
		});
	}

	@Override
	public void setData() {
		// Share data is filled only when the popup asks for it and a bean is present: the image is
		// a 120dp square, the same shop image URL serves as both image and thumbnail, and the
		// share link serves as both the source and the head path.
		mShareHelp = PopWindowsShareHelp.getInstant();
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {
				if (null != mActivityBean) {
					String url = StringUtils.mUtils.getLXQ_SJURL(mActivityBean.getPic(), mActivityBean.getShopId());
					String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_zthd(mActivityBean.getId() + "");
					mInfoItem.setType(1);
					int pic_w = DisplayUtil.dip2px(mContext, 120);
					mInfoItem.setImg_width(pic_w);
					mInfoItem.setImg_height(pic_w);
					mInfoItem.setmBannerType(20);
					mInfoItem.setmKeyID(mActivityBean.getId() + "");
					mInfoItem.setmTitle(mActivityBean.getTitle());
					mInfoItem.setmContent(mResources.getString(R.string.txt_share_ww, "活动"));
					mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
					mInfoItem.setmCommentCount(null);
					mInfoItem.setmSourceFrom(mResources.getString(R.string.app_name));
					mInfoItem.setmUserName(null);
					mInfoItem.setmSourceUrl(source_url);
					mInfoItem.setmHeadPath(source_url);
					mInfoItem.setType(1);
					mInfoItem.setmImageURL_STRING(url);
					mInfoItem.setmThumbnaiURL_STRING(url);
					mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
					mInfoItem.updateThumbnaiURL(mInfoItem.getmThumbnaiURL_STRING());
				}
			}
		});
		// Requires a non-null mActivityBean, since its id is read here; the reply comes back to
		// mHandler as code 201.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mDialog.show();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("shopThematicId", mActivityBean.getId() + ""));
				mAbsHttpHelp.requestThematicDetail(mHandler, params, ActivityBean.class, 201);
			}
		}, 100);
	}

	@Override
	public Object OnClick() {
		mShareHelp.initPopWindows(mContext, view);
		return super.OnClick();
	}

	/**
	 * An empty address becomes a placeholder text, the distance from the app's stored location
	 * gets a "KM" suffix, and the dates read start, a joining character, then end. The intro joins
	 * the introduction, rules and prize details into three headed sections, and the image loads
	 * only when a picture name is present.
	 */
	protected void initValue(ActivityBean mBean) {
		String address = mBean.getAddress();
		if (StringUtils.mUtils.isEmptys(address)) {
			address = "暂无地址信息";
		}
		tv_address.setText(address);
		String range = Tools.tools.getRange(mBean.getLatitude(), mBean.getLongitude(),
				app.latitude, app.lontitude);
		tv_range.setText(range + "KM");
		if (StringUtils.mUtils.isEmptys(mBean.getTelephone())) {
			iv_phone.setEnabled(false);
		} else {
			iv_phone.setEnabled(true);
			iv_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-checks mActivityBean at tap time rather than the mBean passed in, since
					// the field can be replaced by a later reply.
					if (StringUtils.mUtils.isEmptys(mActivityBean.getTelephone())) {
						ToasUtils.Utils.showTxt(mContext, "暂无联系电话");
					}else {
						Intent mIntent = Tools.tools.makePhone(mActivityBean.getTelephone());
						startActivity(mIntent);
					}
				}
			});
		}
		tv_shopName.setText(mBean.getShopName());
		tv_title.setText(mBean.getTitle());
		String starDate = StringUtils.mUtils.getData(mBean.getStartTime());
		String endDate = StringUtils.mUtils.getData(mBean.getEndTime());
		tv_date.setText(new StringBuilder(starDate).append("至").append(endDate).toString());
		tv_desc.setText(mBean.getIntroduction());
		StringBuilder mBuilder = new StringBuilder();
		mBuilder.append("活动详情:\n").append(mBean.getIntroduction()).append("\n")
				.append("\n活动规则：\n").append(mBean.getRule()).append("\n")
				.append("\n奖品设置：\n").append(mBean.getPrizeDetail());
		tv_intro.setText(mBuilder.toString());
		if (!StringUtils.mUtils.isEmptys(mBean.getPic())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPic(), mBean.getShopId());
			ImageHelp.displayImage(url, iv_pic);
		}
	}
}
