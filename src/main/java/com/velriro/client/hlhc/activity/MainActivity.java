/*
 * Hosts the app's main screen: a shared top bar above a content area whose tab fragments are
 * swapped in by ChangeFragment, plus a bottom tab fragment taken from the layout. The TabFragment
 * last passed to ChangeFragment is held in mCurrentFragment. Its type and menu state steer the top
 * bar's title, logo, radio group and right-hand button, the back key, and the search or settings
 * action. findBiyid starts location, sharing, update checks and the city database copy, then
 * restores a saved login. The exit dialog's positive button stops those services before the app
 * exits, and fragmentOnClick calls are handed on to the bottom fragment.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.AppManager;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.bean.UserInfo;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.fragment.Fragment_main_bottom_tab;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.interfaces.FragmentOnClick;
import com.velriro.client.hlhc.interfaces.TabFragmentChange;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class MainActivity extends BaseFragmentActivity implements
		ISimpleDialogListener,TabFragmentChange,FragmentOnClick {
	RadioGroup mRadioGroup;
	private ImageButton mRightIcon;
	private ImageView iv_logo;
	/**
	 * Set by ChangeFragment or the setter. It is read by the right-button click, the radio
	 * listener and the back key, each of which calls getType or getmFragment on it.
	 */
	TabFragment mCurrentFragment;
	private TextView tv_title;
	private FragmentTransaction trx;
	private Fragment_main_bottom_tab mBottom_Fragment;
	/**
	 * Request code of the exit dialog built in dispatchKeyEvent; onPositiveButtonClicked matches
	 * it to shut services down.
	 */
	private final static int CODE = 434;
	/**
	 * Public request code whose positive button opens PersonDetailActivity; no dialog in this
	 * class is shown with it.
	 */
	public final static int CODE_INFO = 4305;
	
	@Override
	public void setContext() {
		this.setContentView(R.layout.activity_main);
		// Automatic activity timing is off; session data still goes through the
		// MobclickAgent.onResume and onPause calls further down.
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);
		BDAutoUpdateSDK.silenceUpdateAction(this);
	}

	@Override
	public void initTopBar() {
		mRadioGroup = (RadioGroup) initActionBar(R.layout.common_title_frame_two)
				.findViewById(R.id.mRadioGroup);
		tv_title = (TextView) findViewById(R.id.common_title);
		mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		
		// Defaults for the first screen are a fixed title and a search icon, until changeTopMenu
		// restyles the bar for the tab shown.
		mRightIcon.setImageResource(R.drawable.ic_search);
		
		mRadioGroup.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("活力海沧");
		mRightIcon.setVisibility(View.VISIBLE);
		iv_logo.setVisibility(View.GONE);
		
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Home and GPZ tabs open search, the My tab opens settings, and any other tab type
				// makes the button do nothing.
				switch (mCurrentFragment.getType()) {
				case Fragment_main_bottom_tab.TYPE_HOME:
				case Fragment_main_bottom_tab.TYPE_GPZ:
					goActivtiy(SearchActivity.class);
					break;
				case Fragment_main_bottom_tab.TYPE_MY:
					goActivtiy(SettingActivity.class);
					break;
				default:
					break;
				}
			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//选中第二项时判断是否登陆
				if (checkedId == R.id.radioBtn_2 && !LoginHelp.mHelp.isLogin(app, mContext)) {
					// Checking the first button fires this listener again with radioBtn_1, so a
					// logged-out tap on the second button ends with the tab refreshed for the
					// first one.
					mRadioGroup.check(R.id.radioBtn_1);
				} else {
					// Only tab fragments that implement FirstRefreshDate get the checked id;
					// others ignore the radio group.
					if (mCurrentFragment.getmFragment() instanceof FirstRefreshDate) {
						FirstRefreshDate mInterface = (FirstRefreshDate) mCurrentFragment.getmFragment();
						mInterface.ReFreshDate(checkedId);
					}
				}
			}
		});
	}

	@Override
	public void setListener() {
	}

	@Override
	public void findBiyid() {
		BaiduLocationHelp.getInstance().Listener(MainActivity.this);
		BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, null);
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		setRate();
		Tools.tools.umengUpdateListenerConfig();
		UmengUpdateAgent.update(this);
		// Copies city.db into the folder that holds this app's databases, found as the parent of
		// its database path.
		FileUtil.mUtils.copyCityDBFile(null, this, getDatabasePath("city.db").getParent(), "city.db");
		// 得到底部的Fragment
		mBottom_Fragment = (Fragment_main_bottom_tab) getSupportFragmentManager()
				.findFragmentById(R.id.fg_bottom);
		
		isLogin();
		// 注册应用到微信
		IWXAPI wxAPI = WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID", false);
		// Registers the app with WeChat under the same id the API object was created with.
		wxAPI.registerApp("YOUR_WEIXIN_APP_ID");
	}

	@Override
	public void setData() {

	}

	@Override
	public void ChangeFragment(TabFragment oldFragment,
			TabFragment newFragment) {
		// Fragments are hidden and shown rather than replaced, so each tab's fragment keeps its
		// view and state across switches once added. A null old tab skips the hide, and a null new
		// tab means the transaction is never committed.
		trx = getSupportFragmentManager().beginTransaction();
		if (oldFragment != null) {
			Fragment menuBaseFragment_old = oldFragment.getmFragment();
			trx.hide(menuBaseFragment_old);
		}
		if (newFragment != null) {
			// Adding only on first use keeps a fragment from being added to the container twice.
			if (!newFragment.getmFragment().isAdded()) {
				trx.add(R.id.fmLay_content, newFragment.getmFragment());
			}
			Fragment menuBaseFragment = newFragment.getmFragment();
			trx.show(menuBaseFragment).commit();
			changeTopMenu(newFragment);
			// The field is set only after the top bar has changed.
			this.mCurrentFragment = newFragment;
		}
	}
	
	private void changeTopMenu(TabFragment tab){
		// State 4 swaps the title for the radio group, and values outside 1 to 4 leave the bar as
		// it was. Each case does nothing while mRadioGroup is null, that is, before initTopBar has
		// run.
		int type=tab.getMenuState();
		switch (type) {
		//显示logo和右侧按钮
		case 1:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				tv_title.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.VISIBLE);
				// An icon id of 0 keeps whatever icon the button last showed, e.g. the search icon
				// set in initTopBar.
				if(tab.getRight_menuIConId()!=0){
					mRightIcon.setImageResource(tab.getRight_menuIConId());
				}
			}
			break;
		//显示标题和右侧按钮
		case 2:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.GONE);
				if(tab.getRight_menuIConId()!=0){
					mRightIcon.setImageResource(tab.getRight_menuIConId());
				}
				String title=tab.getTitle();
				// An empty title keeps the previous text rather than blanking it.
				if(!TextUtils.isEmpty(title)){
					tv_title.setText(title);
				}
			}
			break;
		//只有标题没有菜单
		case 3:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				mRightIcon.setVisibility(View.GONE);
				iv_logo.setVisibility(View.GONE);
				String title=tab.getTitle();
				if(!TextUtils.isEmpty(title)){
					tv_title.setText(title);
				}
			}
			break;
		case 4:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.VISIBLE);
				tv_title.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.GONE);
				if(tab.getRight_menuIConId()!=0){
					mRightIcon.setImageResource(tab.getRight_menuIConId());
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back key-down is consumed, so back never finishes this activity directly. Tab type
		// TYPE_HOME asks to confirm exit; any other tab hands fragmentOnClick(0) to the bottom
		// fragment. Up events still reach super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (mCurrentFragment.getType()) {	
			case Fragment_main_bottom_tab.TYPE_HOME:
				// The answer comes back through the ISimpleDialogListener methods with request
				// code CODE.
				SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
						.setTitle("是否退出").setMessage("亲，在逛会儿吧！")
						.setPositiveButtonText("退出").setNegativeButtonText("再看看")
						.setRequestCode(CODE)
						.setTag("custom-tag").show();
						break;
			default:
				if (mBottom_Fragment instanceof FragmentOnClick) {
					mBottom_Fragment.fragmentOnClick(0);
				}
				break;
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == CODE) {
			// Stops location and ShareSDK, drops the bottom fragment and lets Umeng save its data
			// before AppManager ends the app.
			BaiduLocationHelp.getInstance().stop(mContext,app.mLocationClient);
			ShareSDK.stopSDK(this);
			mBottom_Fragment = null;
			MobclickAgent.onKillProcess(mContext);
			AppManager.getAppManager().AppExit(mContext);
		}else if(requestCode==CODE_INFO){
		    goActivtiy(PersonDetailActivity.class);
		}
	}


	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// Choosing to stay only logs, so the current tab remains.
		printlnOut("Cancel");
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}
	public TabFragment getmCurrentFragment() {
		return mCurrentFragment;
	}

	public void setmCurrentFragment(TabFragment mCurrentFragment) {
		this.mCurrentFragment = mCurrentFragment;
	}

	public Fragment_main_bottom_tab getmBottom_Fragment() {
		return mBottom_Fragment;
	}

	public void setmBottom_Fragment(Fragment_main_bottom_tab mBottom_Fragment) {
		this.mBottom_Fragment = mBottom_Fragment;
	}
	@Override
	public void fragmentOnClick(int position) {
		// Calls from tab fragments are passed through to the bottom tab fragment; nothing happens
		// while that field is null.
		if(mBottom_Fragment instanceof FragmentOnClick){
			mBottom_Fragment.fragmentOnClick(position);
		}
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 验证是否登陆
	 */
	private void isLogin(){
		// Type 0 means logged out. TYPE_APP restores straight from the cache. Any other type is
		// looked up as a ShareSDK platform, and the session is kept only when that platform still
		// stores a user name.
		int type= AppConfig.getInstance().getLoginType(mContext);
		log.i("login_type--:"+type);
		if(type!=0){
			if(type==LoginActivity.TYPE_APP){
				getLoginCache();
			}else{
				Platform plat =LoginHelp.mHelp.getPLPlatform(mContext, type);
				if(plat!=null&&!StringUtils.mUtils.isEmptys(plat.getDb().getUserName())){
					getLoginCache();
				}else{
					LoginHelp.mHelp.cancelLogin(app);	
				}
			}
		}else{
			LoginHelp.mHelp.cancelLogin(app);	
		}
	}
	
	
	//从缓存获取用户信息
	private void getLoginCache() {
		// The cached JSON is mapped onto UserInfo and stored as the current user, then a login
		// coin action is sent; an empty cache clears the session instead.
		String strLogin = AppConfig.getInstance().getLoginJson(mContext);
		log.i("获取用户数据--:"+strLogin);
		if (StringUtils.mUtils.isEmptys(strLogin)) {
			LoginHelp.mHelp.cancelLogin(app);	
		} else {
			UserInfo mInfo = JSONObject.parseObject(strLogin, UserInfo.class);
			LoginHelp.mHelp.setUserInfo(mInfo, app);
		    this.requestCoinAPI(null, CoinAction.ACION_LOGIN, 0);
		}
	}


	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
