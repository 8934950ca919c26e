/*
 * Detail screen for one activity. It shows title, times, description, phone and address, plus a
 * picture slider, and it fills the share popup. setData starts two requests on mHandler. The
 * picture request goes out at once with code 18 and fills sList. The detail request, code 11, runs
 * 50 ms later and replaces mBean with the server copy before setValue draws it. Apply opens the
 * sign-up form in ActionBarTwo_FragmentActivity, and phone taps start a call.
 */
package com.velriro.client.hlhc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.external.slidingplayview.MySlidingPlayView;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.MarqueTextView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class Activity_Detail_Fragment extends BaseFragment implements

ActionBarTwo_FragmentActivity.ShowShare {

	private TextView tv_times, tv_desc, tv_phone, tv_address, tv_apply;
	private MarqueTextView tv_title;
	private MySlidingPlayView mPlayView;
	private int type;
	private ActivityBean mBean;
	private boolean isApplay = false;
	/**
	 * Filled by the picture request; addPhoto reads it once code 18 arrives.
	 */
	private List<ShopPhotos> sList = new ArrayList<ShopPhotos>();

	public static Activity_Detail_Fragment newInstance(int type, BaseBean mBean) {
		Activity_Detail_Fragment f = new Activity_Detail_Fragment();

		Bundle b = new Bundle();
		b.putInt("type", type);
		if (mBean != null) {
			b.putSerializable("bean", mBean);
		}
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values come from newInstance; mBean is null when no bean was passed.
		type = getArguments().getInt("type");
		mBean = (ActivityBean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and set up once, and it is detached from any previous parent
		// before it is returned.
		if (view == null) {
			view = inflater.inflate(R.layout.lay_activity_detail, container,
					false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {
		// The listener is called when a share target needs data. It fills the InfoItem from the
		// current mBean and does nothing while mBean is null.
		mShareHelp = PopWindowsShareHelp.getInstant();
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {

			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {
				if (mBean != null) {
					String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(),
							mBean.getShopId());
					String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_xxhd(mBean.getId() + "", mBean.getShopId());
					mInfoItem.setType(1);
					mInfoItem.setmKeyID(mBean.getId() + "");
					mInfoItem.setmBannerType(24);
					// The share image is a 120 dp square converted to pixels.
					int pic_w = DisplayUtil.dip2px(mContext, 120);
					mInfoItem.setImg_width(pic_w);
					mInfoItem.setImg_height(pic_w);
					mInfoItem.setmTitle(mBean.getTitle());
					mInfoItem.setmContent(mResources.getString(
							R.string.txt_share_ww, "活动"));
					mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
					mInfoItem.setmCommentCount(null);
					mInfoItem.setmSourceFrom(mResources.getString(R.string.app_name));
					mInfoItem.setmUserName(null);
					mInfoItem.setmSourceUrl(source_url);
					mInfoItem.setmHeadPath(source_url);
					mInfoItem.setmImageURL_STRING(url);
					mInfoItem.setmThumbnaiURL_STRING(url);
					// The update calls run after the URL strings are set, so they pick up the new
					// values.
					mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
					mInfoItem.updateThumbnaiURL(mInfoItem
							.getmThumbnaiURL_STRING());
				}

			}

		});
	}

	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);

		tv_title = (MarqueTextView) view.findViewById(R.id.tv_title);
		tv_times = (TextView) view.findViewById(R.id.tv_times);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_apply = (TextView) view.findViewById(R.id.tv_apply);

		mPlayView = new MySlidingPlayView(view, app, mContext);
		// Photo height is set to the screen width, which makes the slider about square.
		mPlayView.setPhoto_height(AppContext.SCREEN_WIDTH);

	}

	@Override
	public void setListener() {
		tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads mBean without a null check, so it needs a bean to be present.
				if (StringUtils.mUtils.isEmptys(mBean.getTelephone())) {
					ToasUtils.Utils.showTxt(mContext, "暂无联系电话");
				} else {
					Intent mIntent = Tools.tools.makePhone(mBean
							.getTelephone());
					startActivity(mIntent);
				}

			}
		});
		tv_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Signing up needs a login. The form is opened as BundleBean type TYPE_ACTIVITY_APPLY
				// carrying this bean.
				if (!LoginHelp.mHelp
						.isLogin(app, mContext)) {
					// When the user is not logged in, the form is not opened.
					return;

				}
				if (mBean != null) {

					Intent mIntent = new Intent(mContext,
							ActionBarTwo_FragmentActivity.class);
					BundleBean mBundle = new BundleBean();
					mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_APPLY);
					mBundle.setmBean(mBean);
					mIntent.putExtra("bean", mBundle);
					startActivity(mIntent);

				}
			}
		});
	}

	@Override
	public void setData() {
		// The detail request waits 50 ms and shows the loading dialog first. dismissDialog in the
		// handler closes it.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mDialog.show();
				if (mBean != null) {
					mAbsHttpHelp.requestActivityDetail(mHandler,
							getListParams(), ActivityBean.class,
							11);
				}
			}
		}, 50L);

		// 获取商家活动图片
		mAbsHttpHelp.requestActivityEventPic(mHandler, sList,
				getListParams(), ShopPhotos.class, 18);
	}

	/**
	 * Sends only the activity id, as eventId.
	 */
	private List<NameValuePair> getListParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("eventId", mBean.getId() + ""));
		return params;

	}

	private void setValue(ActivityBean mBean) {

		tv_title.setText(mBean.getTitle());
		String phone = mBean.getTelephone();
		if (StringUtils.mUtils.isEmptys(phone)) {
			tv_phone.setText("暂无联系电话");
			tv_phone.setEnabled(false);
		} else {
			tv_phone.setEnabled(true);
			tv_phone.setText(phone);
		}

		String address = mBean.getPlace();

		if (StringUtils.mUtils.isEmptys(address)) {
			tv_address.setText("暂无联系地址");
			tv_address.setEnabled(false);
		} else {
			tv_address.setEnabled(true);
			tv_address.setText(address);
		}
		tv_desc.setText(Html.fromHtml(mBean.getDetails()));
		// Both times must be numeric strings or parseLong throws. Example: end 5000 and now 2000
		// show the time left and enable apply. End equal to now counts as expired and disables
		// apply.
		if (!StringUtils.mUtils.isEmptys(mBean.getEndTime())) {
			long endTime = Long.parseLong(mBean.getEndTime());
			long starTime = Long.parseLong(mBean.getNowTime());
			String date;
			if (endTime > starTime) {
				date = StringUtils.mUtils.dateDiff(starTime, endTime, "all");
				date = "<font color='#000000'>离报名结束还有：</font>" + date;
				tv_apply.setEnabled(true);
			} else {
				tv_apply.setEnabled(false);
				tv_apply.setTextColor(mResources.getColor(R.color.black));
				date = "活动已过期";
			}
			tv_times.setText(Html.fromHtml(date));
		} else {
			tv_times.setText("暂无具体时间");
		}

		// Action code 3 (viewing details) is recorded each time the detail reply is drawn.
		requestSaveActionAPI(null,
				3,
				mBean.getTitle(), mBean.getId());

	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String msgstr = null;
			switch (msg.what) {

			case 10:
				msgstr = "可能网络有异常";
				break;
			case 14:
				msgstr = "解析数据异常！";
				break;
			case 12: {
				msgstr = "操作失败,请重试!";
				break;
			}
			case 13:
				// For code 13, arg1 holds the request code. When the picture request (18) returns
				// no data, the slider is hidden and no toast is shown.
				int what = msg.arg1;
				if (what == 18) {
					// no pictures for this activity: hide the slider
					mPlayView.getFmLay_parent().setVisibility(View.GONE);
					break;
				}
				msgstr = "尚无数据！";
				break;
			case 11: {
				// The server's bean replaces the one from the arguments, so later clicks and
				// shares use the fresh data.
				mBean = (ActivityBean) msg.obj;
				setValue(mBean);

				break;

			}
			case 18:

				addPhoto();
				break;
			default:

				break;
			}// end switch

			// Runs after every code, including the picture reply.
			dismissDialog();
			if (null != msgstr) {
				ToasUtils.Utils.showTxt(mContext, msgstr);
			}

			return false;
		}
	});

	private void addPhoto() {

		// 添加图片
		int len = sList.size();

		if (len > 0) {
			// Old slides are removed before new ones are added, so repeated replies do not stack.
			// Entries with an empty photo URL are skipped.
			mPlayView.getmSlidingPlayView().removeAllViews();
			for (int i = 0; i < len; i++) {
				String url = sList.get(i).getFoto();
				if (!StringUtils.mUtils.isEmptys(url)) {
					mPlayView.setData(StringUtils.mUtils.getLXQ_YHJURL(url,mBean.getShopId()));

				}

			}
			if (mPlayView != null) {
				// Scrolling is stopped and then started again so it picks up the new slides.
				mPlayView.stop();// 停止滚动
				mPlayView.getmSlidingPlayView().startPlay();// 开始滚动
			}
		}

		// The progress bar is hidden even when sList is empty.
		mPlayView.progressBarHide();

	}

	@Override
	public void show() {
		View view = getActivity().getWindow().getDecorView();
		mShareHelp.initPopWindows(mContext, view);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops slider scrolling so it does not outlive the fragment.
		if (mPlayView != null) {
			mPlayView.stop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here and onPageStart in onResume pair up, so Umeng times each visible period
		// of this page.
		MobclickAgent.onPageEnd(Activity_Detail_Fragment.class.getSimpleName());

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart(Activity_Detail_Fragment.class.getSimpleName());

	}

}
