/*
 * Shows the "my" tab: the member's avatar, nickname, score and phone, plus counters for followed
 * shops, collections, orders, comments, lottery records, messages and invites, and routes taps on
 * them to other activities. The view is inflated once, then a local broadcast receiver is
 * registered and a delayed refresh is scheduled. Pull-to-refresh and login or info-update
 * broadcasts call requestPersonData, whose UserInfo result comes back to mHandler as message 11.
 * That handler fills the counters, stores and persists the member, and on its first success runs
 * the automatic login chosen by the saved login type. The shared state is app.isLogin and
 * app.info, which a logout broadcast clears.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.MyCollectActivity;
import com.velriro.client.hlhc.activity.MyComentActivity;
import com.velriro.client.hlhc.activity.MyFocusFragmentActivity;
import com.velriro.client.hlhc.activity.MyIntegralShopActivity;
import com.velriro.client.hlhc.activity.MyPersonMessageActivity;
import com.velriro.client.hlhc.activity.PersonDetailActivity;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.base.MenuBaseFragment;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.bean.UserInfo;
import com.velriro.client.hlhc.external.pullview.AbPullToRefreshView;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.UIUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own header-refresh listener, so pulling the list down reloads the member detail;
 * loading more is disabled in initListView.
 */
public class MyFragment extends MenuBaseFragment implements AbPullToRefreshView.OnHeaderRefreshListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private RoundedWebImageView iv_head;
	private TextView tv_login, tv_nickname, tv_coin, tv_coupon_order, tv_phone_p, tv_focus_shopNum, tv_collectNum, tv_lottery_record, tv_coupon_num, tv_lottery_num,tv_tcevent_order;
	private TextView tv_message, tv_message_num, tv_invite, tv_invite_num,tv_tcevent_num,tv_goods_num,tv_goods_order,tv_comment,tv_comment_num;
	private RelativeLayout relay_top;
	private LinearLayout linLay_coin,linLay_collectNum,linLay_focus_shopNum;
	/**
	 * Set by the first handled detail result, so Login() runs at most once for each fragment
	 * instance.
	 */
	private boolean isFirst = false;
	public static MyFragment newInstance() {
		MyFragment mFragment = new MyFragment();
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater mLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// The inherited view field survives recreation of the fragment's view, so inflation, view
		// lookup and listener setup happen only once. On reuse only the receiver is registered
		// again, because onDestroyView unregistered it.
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.fragment_my, container, false);
			findBiyid();
			setListener();
			setData();
		} else {
			regiterBoradcastReceiver();
		}
		// A cached view can still be attached to its old container, and Android rejects adding a
		// view that already has a parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// Created before anything else because requestPersonData shows it and mHandler dismisses
		// it.
		mDialog=new SmallLoadingDialog(mContext);
		initListView();
		iv_head = (RoundedWebImageView) UIUtil.getView(view, R.id.iv_head_p);
		tv_nickname = (TextView) UIUtil.getView(view, R.id.tv_nickname_p);
		tv_coin = (TextView) UIUtil.getView(view, R.id.tv_coin_p);
		tv_focus_shopNum = (TextView) UIUtil.getView(view, R.id.tv_focus_shopNum);
		tv_collectNum = (TextView) UIUtil.getView(view, R.id.tv_collectNum);
		tv_coupon_order = (TextView) UIUtil.getView(view, R.id.tv_coupon_order);
		tv_tcevent_order=(TextView) UIUtil.getView(view, R.id.tv_tcevent_order);
		tv_goods_order=(TextView)UIUtil.getView(view,R.id.tv_goods_order);
		tv_comment=(TextView)UIUtil.getView(view,R.id.tv_comment);
		tv_lottery_record = (TextView) UIUtil.getView(view, R.id.tv_lottery_record);
		tv_message = (TextView) UIUtil.getView(view, R.id.tv_message);
		tv_invite = (TextView) UIUtil.getView(view, R.id.tv_invite);

		tv_coupon_num = (TextView) UIUtil.getView(view, R.id.tv_coupon_num);
		tv_tcevent_num=(TextView) UIUtil.getView(view, R.id.tv_tcevent_num);
		tv_goods_num=(TextView)UIUtil.getView(view,R.id.tv_goods_num);
		tv_comment_num=(TextView)UIUtil.getView(view,R.id.tv_comment_num);
		tv_lottery_num = (TextView) UIUtil.getView(view, R.id.tv_lottery_num);
		tv_message_num = (TextView) UIUtil.getView(view, R.id.tv_message_num);
		tv_invite_num = (TextView) UIUtil.getView(view, R.id.tv_invite_num);
		linLay_coin=(LinearLayout) UIUtil.getView(view, R.id.linLay_coin);
		linLay_collectNum=(LinearLayout) UIUtil.getView(view, R.id.linLay_collectNum);
		linLay_focus_shopNum=(LinearLayout) UIUtil.getView(view, R.id.linLay_focus_shopNum);
		tv_phone_p = (TextView) UIUtil.getView(view, R.id.tv_phone_p);
		tv_login = (TextView) UIUtil.getView(view, R.id.tv_login);
		relay_top = (RelativeLayout) UIUtil.getView(view, R.id.relay_top);
		// Initial state comes from the cached app data; isLogin true with a null info still shows
		// the login prompt, because initInfoData would dereference the member.
		if (! app.isLogin||app.info==null) {
			cancelState();
		} else {
			initInfoData(app.info.getMember());
			loginState();
		}
	}

	private void initListView() {
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshView.setLoadMoreEnable(false);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_bg));
	}

	@Override
	public void setListener() {
		MyOnClickListener mListener = new MyOnClickListener();
		iv_head.setOnClickListener(mListener);
		tv_login.setOnClickListener(mListener);
		relay_top.setOnClickListener(mListener);
		tv_coupon_order.setOnClickListener(mListener);
		tv_tcevent_order.setOnClickListener(mListener);
		tv_goods_order.setOnClickListener(mListener);
		tv_comment.setOnClickListener(mListener);
		tv_lottery_record.setOnClickListener(mListener);
		tv_message.setOnClickListener(mListener);
		tv_invite.setOnClickListener(mListener);
		linLay_coin.setOnClickListener(mListener);
		linLay_collectNum.setOnClickListener(mListener);
		linLay_focus_shopNum.setOnClickListener(mListener);
	}

	/**
	 * One listener serves every clickable view; the view id selects the destination.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Every tap is gated by the login check, and nothing opens when it returns false.
			if (!LoginHelp.mHelp.isLogin(app,mContext)) {
				return;
			}
			switch (v.getId()) {
			case R.id.tv_invite://我的邀请
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_MY_INVITE);
				break;
			case R.id.tv_comment://我的评论
				goActivtiy(MyComentActivity.class);
				break;
			// Falls through, so the avatar and the top bar both open the personal detail screen.
			case R.id.iv_head_p:
			case R.id.relay_top://个人信息详情
				goActivtiy(PersonDetailActivity.class);
				break;
			
			case R.id.linLay_focus_shopNum://关注店铺
				goActivtiy(MyFocusFragmentActivity.class);
				break;
			case R.id.linLay_collectNum://收藏
				goActivtiy(MyCollectActivity.class);
				break;
			case R.id.linLay_coin:
				Intent mIntent=new Intent(mContext,MyIntegralShopActivity.class);
				// Passes the current score, read from app.info, to the integral shop as the "coin"
				// extra.
				mIntent.putExtra("coin", app.info.getMember().getScore());
				startActivity(mIntent);
				break;
			case R.id.tv_coupon_order://优惠券订单
				goActivityForBundleBean(ViewPagerActivityManager.class, ViewPagerActivityManager.TYPE_COUPON_ORDER,"优惠券订单");
				break;
			case R.id.tv_tcevent_order:
				goActivityForBundleBean(ViewPagerActivityManager.class, ViewPagerActivityManager.TYPE_TCEVENT_ORDER,"同城活动订单");
				break;
			case R.id.tv_goods_order:
				goActivityForBundleBean(ViewPagerActivityManager.class, ViewPagerActivityManager.TYPE_GOODS_ORDER,"商品订单");
				break;
			case R.id.tv_lottery_record://中奖记录
				goActivityForBundleBean(ViewPagerActivityManager.class, ViewPagerActivityManager.TYPE_LOTTERY_ROCORD,"中奖记录");
				break;
			case R.id.tv_message://消息
				goActivtiy( MyPersonMessageActivity.class);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void setData() {
		// Registers the receiver before the first refresh, so a login broadcast sent while that
		// refresh is pending still reaches this fragment.
		regiterBoradcastReceiver();
		refresh();
	}

	/**
	 * Does nothing when logged out. Otherwise it waits 100 ms, sends the save-action request with
	 * the member id and puts the pull view into its refreshing state; mHandler's finish call ends
	 * that state.
	 */
	private void refresh() {
		if (app.isLogin) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					requestSaveActionAPI(null, 50, "", app.info.getMember().getId());
					mAbPullToRefreshView.headerRefreshing();
				}
			}, 100);
		}
	}

	@Override
	public void VisibleHint(boolean visibleHint) {
		printlnOut("visibleHint--" + visibleHint);
	}

	/**
	 * Handles the logout broadcast: it restores the placeholder avatar, nickname and zero
	 * counters, then clears app.isLogin and app.info, so later code paths see a logged-out app.
	 */
	public void cancelLoginState() {
		cancelState();
		iv_head.setImageResource(R.drawable.default_avatar);
		tv_nickname.setText("昵称");
		tv_coin.setText("0");
		tv_focus_shopNum.setText("0");
		tv_collectNum.setText("0");
		tv_coupon_num.setText("0");
		tv_tcevent_num.setText("0");
		tv_goods_num.setText("0");
		tv_comment_num.setText("0");
		tv_lottery_num.setText("0");
		tv_message_num.setText("0");
		tv_invite_num.setText("0");
		app.isLogin = false;
		app.info = null;
	}
	/**
	 * Logged in: hides the login prompt and shows the nickname and phone; cancelState is the exact
	 * inverse.
	 */
	private void loginState() {
		tv_login.setVisibility(View.GONE);
		tv_nickname.setVisibility(View.VISIBLE);
		tv_phone_p.setVisibility(View.VISIBLE);
	}

	private void cancelState() {
		tv_nickname.setVisibility(View.GONE);
		tv_phone_p.setVisibility(View.GONE);
		tv_login.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	/**
	 * Result handler for the detail request. Code 11 carries a UserInfo; 10, 12, 13 and 14 map to
	 * toast texts, and other codes show nothing. Every message dismisses the dialog and ends the
	 * header refresh, so failures also stop the spinner.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 14:
				str = "解析数据异常！";
				break;
			case 13:
				str = "尚无数据！";
				break;
			case 12:
				str = "操作失败，请重试！";
				break;
			case 11:
				UserInfo mUserInfo = (UserInfo) msg.obj;
				setLoginStateValue(mUserInfo);
				break;
			case 10:
				str = "可能网络有异常！";
				break;
			default:
				break;
			}
			dismissDialog();
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			if (mAbPullToRefreshView != null) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * Returns early when app.info is null, for example after a logout while the request was
	 * pending. Otherwise it fills the counters, redraws the profile, replaces the cached member
	 * and saves the login JSON.
	 */
	public void setLoginStateValue(UserInfo mUserInfo) {
		if (app.info == null) {
			return;
		}
		Member mInfo = mUserInfo.getMember();
		tv_focus_shopNum.setText(mUserInfo.getTotalConcernShopCount());
		tv_collectNum.setText(mUserInfo.getTotalCollectCount());
		tv_coupon_num.setText(mUserInfo.getTicketOrder());
		tv_tcevent_num.setText(mUserInfo.getEventOrder());
		tv_goods_num.setText(mUserInfo.getGoodsOrder());
		tv_comment_num.setText(mUserInfo.getTotalCommentCount());
		tv_lottery_num.setText(mUserInfo.getPriceRecord());
		tv_message_num.setText(mUserInfo.getMessageCount());
		tv_invite_num.setText(mUserInfo.getInviteCount());
		initInfoData(mInfo);
		app.info.setMember(mInfo);
		LoginHelp.mHelp.saveLoginJson(mContext,app.info);
		// Only the first successful result triggers the automatic login; later refreshes just
		// update the screen.
		if (!isFirst) {
			isFirst = true;
			Login();
		}
	}

	/**
	 * Description: 自动登录
	 */
	private void Login() {
		// Login type 0 cancels the login; TYPE_APP logs in again with the stored credentials under
		// request code 17; any other type is treated as a third-party platform.
		int type = AppConfig.getInstance().getLoginType(mContext);
		log.i("login_type--:" + type);
		if (type == 0) {
			LoginHelp.mHelp.cancelLogin(app);
		} else if (type == LoginActivity.TYPE_APP) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String account=app.info.getMember().getPhone();
			// The account falls back from phone to nickname to email, taking the first one that is
			// not empty.
			if(StringUtils.mUtils.isEmptys(account)){
				account=app.info.getMember().getNickname();
				if(	StringUtils.mUtils.isEmptys(account) ){
					account=	app.info.getMember().getEmail();
				}
			}
			params.add(new BasicNameValuePair("phone", account));
			params.add(new BasicNameValuePair("password", app.info.getMember().getPassword()));
			params.add(new BasicNameValuePair("longitude", Double.toString(app.lontitude)));
			params.add(new BasicNameValuePair("latitude", Double.toString(app.latitude)));
			mAbsHttpHelp.login(null, params, 17);
		} else {
			Platform plat = LoginHelp.mHelp.getPLPlatform(mContext, type);

			// A missing platform, or one with no stored user name, means the third-party session
			// is gone, so the local login is cancelled as well.
			if (plat == null || StringUtils.mUtils.isEmptys(plat.getDb().getUserName())) {
				LoginHelp.mHelp.cancelLogin(app);
				return;
			} else {// 第三方未退出登陆
				mAbsHttpHelp.requestThirdLogin(null, getListParams(plat), UserInfo.class, 11);
			}
		}
	}

	/**
	 * Description: 获取第三方登陆参数
	 */
	private List<NameValuePair> getListParams(Platform mPlatform) {
		// Builds the third-party login form from the platform's stored profile plus the app's
		// current coordinates.
		PlatformDb mformDb = mPlatform.getDb();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", mformDb.getUserId()));
		params.add(new BasicNameValuePair("nickname", mformDb.getUserName()));
		params.add(new BasicNameValuePair("longitude", Double.toString(app.lontitude)));
		params.add(new BasicNameValuePair("latitude", Double.toString(app.latitude)));
		int login_type = AppConfig.getInstance().getLoginType(mContext);
		String url = null;
		// For QQ the logo comes from the stored "iconQQ" value passed through sub with "140"
		// appended; other platforms use the stored user icon directly.
		if (login_type == LoginActivity.TYPE_QQ) {
			url = StringUtils.mUtils.sub(mformDb.get("iconQQ")) + "140";
		} else {
			url = mformDb.getUserIcon();
		}
		params.add(new BasicNameValuePair("logo", url));
		String gender = mformDb.getUserGender();
		// An empty gender is sent as "n".
		if (TextUtils.isEmpty(gender)) {
			gender = "n";
		}
		params.add(new BasicNameValuePair("gender", gender));
		// Only the Sina login sends a city, taken from the stored "location" value.
		if (login_type == LoginActivity.TYPE_SINA) {// 获取城市信息
			params.add(new BasicNameValuePair("city", mformDb.get("location")));
		}
		// Maps the login type to the server code: Sina 1, QQ 2, WeChat 3; any other type is sent
		// as "-1".
		int thirdType = -1;
		if (login_type == LoginActivity.TYPE_QQ) {
			thirdType = 2;
		} else if (login_type == LoginActivity.TYPE_SINA) {
			thirdType = 1;
		} else if (login_type == LoginActivity.TYPE_WX) {
			thirdType = 3;
		}
		params.add(new BasicNameValuePair("thirdType", thirdType + ""));
		params.add(new BasicNameValuePair("clientType", "0"));
		return params;
	}

	/**
	 * Draws the profile header from one Member. An empty score, or the literal text "null" in any
	 * case, shows as "0", and an empty phone shows a placeholder text.
	 */
	private void initInfoData(Member mInfo) {
		String url = mInfo.getHeadPic();
		Tools.tools.setHeadPic(url, iv_head);
		tv_nickname.setText(mInfo.getNickname());
		String coin = mInfo.getScore();
		if (TextUtils.isEmpty(coin) || coin.equalsIgnoreCase("null")) {
			coin = "0";
		}
		tv_coin.setText(coin);
		String phone = mInfo.getPhone();
		if (StringUtils.mUtils.isEmptys(phone)) {
			phone = "暂无电话";
		}
		tv_phone_p.setText(phone);
	}

	/**
	 * Describes this fragment as a bottom tab: menu state 2, the TYPE_MY tab type, a settings icon
	 * on the right and a fixed title.
	 */
	@Override
	public TabFragment getTabFragment(Fragment mFragment) {
		TabFragment mTabFragment = new TabFragment();
		mTabFragment.setMenuState(2);
		mTabFragment.setmFragment(mFragment);
		mTabFragment.setType(Fragment_main_bottom_tab.TYPE_MY);
		mTabFragment.setRight_menuIConId(R.drawable.ic_menu_setting);
		mTabFragment.setTitle("我的");
		return mTabFragment;

	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// On login it switches the header to the logged-in state, loads the detail and sends
			// the save-action request; it reads app.info's member id directly, so app.info must
			// already be set when this broadcast arrives.
			if (action.equals("com.velriro.lhxs.action.login")) {
				loginState();
				requestPersonData();
				requestSaveActionAPI(null, 50, "", app.info.getMember().getId());
			} else if (action.equals("com.velriro.lhxs.action.login.cancel")) {
				cancelLoginState();
			} else if (action.equals("com.velriro.lhxs.action.updat.info")) {
				requestPersonData();
			}

		}
	};

	/**
	 * Uses the local broadcast manager, so only broadcasts sent inside this app process reach the
	 * receiver; onDestroyView unregisters it with the same manager.
	 */
	private void regiterBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.velriro.lhxs.action.login");
		myIntentFilter.addAction("com.velriro.lhxs.action.login.cancel");
		myIntentFilter.addAction("com.velriro.lhxs.action.updat.info");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Returns without sending anything when logged out. Otherwise, 50 ms later, it shows the
	 * dialog and requests the member detail with mHandler and code 11, so the reply goes to the
	 * success branch above.
	 */
	private void requestPersonData() {
		if (!app.isLogin) {
			return;
		}
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mDialog.show();
				List<NameValuePair> mList = new ArrayList<NameValuePair>();
				mList.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
				mAbsHttpHelp.requestMyDetail(mHandler, mList, UserInfo.class, 11);
			}
		}, 50);
	}

	/**
	 * Shows a confirm and cancel prompt with request code 4305 when CheckUserInfo rejects the
	 * member. Any exception, including one from a null app.info, is caught and printed instead of
	 * propagating.
	 */
	private void showDialog() {
		try {
			if (!LoginHelp.mHelp.CheckUserInfo(app.info.getMember())) {
				SimpleDialogFragment.createBuilder(mContext, getActivity().getSupportFragmentManager()).setTitle("提示").setMessage(mContext.getResources().getString(R.string.txt_msg_hint))
						.setPositiveButtonText("确定").setNegativeButtonText("取消").setRequestCode(4305).setTag("info-tag").show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// When logged out no request is made, so the refresh state has to be ended here; when
		// logged in, mHandler ends it after the reply.
		if(app.isLogin){
		    	requestPersonData();		
		}else{
			mAbPullToRefreshView.onHeaderRefreshFinish();
		}	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Umeng page tracking: every onResume start is paired with this end under the same page
		// name "MainActivity".
		MobclickAgent.onPageEnd("MainActivity"); 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity"); 
	}
}
