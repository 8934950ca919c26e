/*
 * Login screen that offers account login and third-party sign-in through ShareSDK for Sina Weibo,
 * QQ (QZone) and WeChat. A button tap or a nonzero "type" intent extra calls goThirdLogin, which
 * records the chosen type and hands a platform object to authorize. When the platform already
 * holds a valid user id the result is recorded at once; otherwise this activity registers as the
 * listener and requests the user profile. The SDK callbacks store the platform and its name in
 * mPlatform and loginName, then post message codes to mHandler. getListParams later builds request
 * fields from the stored platform, branching on login_type.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录页面
 */
public class LoginActivity extends BaseFragmentActivity implements
		PlatformActionListener {
	/**
	 * Type codes shared by the click listeners, the "type" intent extra and goThirdLogin;
	 * getListParams maps QQ to thirdType 2, Sina to 1 and WeChat to 3.
	 */
	public static final int TYPE_QQ = 3001, TYPE_SINA = 3002, TYPE_APP = 3003,TYPE_WX=3004;
	/**
	 * Set by goThirdLogin before authorization and read later by login and getListParams, so it
	 * must hold the type of the current authorization.
	 */
	int login_type = 0;
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private static final String QQ_PACKNAME = "com.tencent.mobileqq";
	private static final String SINA_PACKNAME = "com.sina.weibo";
	private static final String WX_PACKNAME = "com.tencent.mm";
	
	ClearEditText edt_account, edt_password;
	private TextView tv_forgerPassword;
	private Button btn_sina, btn_qq,btn_wx,btn_login;
	String loginName;
	Platform mPlatform;

	private boolean isSSO = true;// 判断是否安装了客户端登录

	/**
	 * SDK callbacks send only message codes here, so LoginMessageCallback handles them on this
	 * handler's thread rather than on the thread that invoked the callback.
	 */
	Handler mHandler=new Handler(new LoginMessageCallback(this));
	
	
	
	@Override
	public void setContext() {
		setContentView(R.layout.activity_login);

	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two_txt);
		ImageButton common_left=(ImageButton) findViewById(R.id.common_left_one);
		common_left.setImageResource(R.drawable.ic_back);
		TextView tv_title=(TextView) findViewById(R.id.common_title);
		tv_title.setText("登录");
		TextView common_right=(TextView) findViewById(R.id.common_right_one);
		common_right.setText("注册");
		
		common_left.setOnClickListener(new LoginFinishClickListener(this));
		common_right.setOnClickListener(new OpenRegisterType1ClickListener(this));
	}

	@Override
	public void findBiyid() {
		mDialog = new LoadingDialog(mContext);
		btn_sina = (Button) findViewById(R.id.btn_sina);
		btn_qq = (Button) findViewById(R.id.btn_qq);
		btn_wx= (Button) findViewById(R.id.btn_wx);
		btn_login = (Button) findViewById(R.id.btn_login);

		edt_account = (ClearEditText) findViewById(R.id.edt_account);
		edt_password = (ClearEditText) findViewById(R.id.edt_password);
		tv_forgerPassword = (TextView) findViewById(R.id.tv_forgetPassword);
	}


	/**
	 * 第三方授权登录
	 * 
	 * @param id
	 *            要授权的平台论坛及登录的入口
	 * 
	 */
	public void goThirdLogin(int id) {
		login_type = id;
		String packageName = null;
		switch (id) {
		case TYPE_SINA:
			authorize(new SinaWeibo(mContext),isSSO?SINA_PACKNAME:packageName);
			break;
		case TYPE_QQ:
			authorize(new QZone(mContext),isSSO?QQ_PACKNAME:packageName);
			break;
		case TYPE_WX:
			authorize(new Wechat(mContext),isSSO?WX_PACKNAME:packageName);
			break;
		}

	}

	
	/**
	 * 微信登录及其他
	 * 
	 * @return void
	 */
	@Override
	public void setListener() {
		// 微信登录
		btn_wx.setOnClickListener(new ThirdLoginType3004ClickListener(this));
		// 新浪微博登录
		btn_sina.setOnClickListener(new ThirdLoginType3002ClickListener(this));
		// QQ登录
		btn_qq.setOnClickListener(new ThirdLoginType3001ClickListener(this));
		// 忘记密码
		tv_forgerPassword.setOnClickListener(new OpenRegisterType2ClickListener(this));
		// 登录
		btn_login.setOnClickListener(new LoginSubmitClickListener(this));
	}

	@Override
	public void setData() {
		if (getIntent()!=null) {
			// The default of 0 means no extra was given, and then no third-party login starts
			// automatically.
			int type=getIntent().getIntExtra("type", 0);
			if (type!=0) {
				goThirdLogin(type);
			}
		}
	}

	/**
	 * 授权接口
	 * 
	 * @param plat
	 *            上面传过来的类型
	 * @param packName 包名
	 */
	 private void authorize(Platform plat,String packName) {
	 		mDialog.setMessage("授权中.....");
	 		mDialog.show();
	 		// A platform that is valid and already has a user id skips the profile request. login
	 		// runs before the message is sent, so mPlatform and loginName are set when the handler
	 		// receives MSG_USERID_FOUND.
	 		if(plat.isValid() && plat.getDb().getUserId()!=null){
	 			login(plat, plat.getName(), null);
				mHandler.sendEmptyMessage(MSG_USERID_FOUND);
			}else{
	 			
	 			plat.setPlatformActionListener(this);
	 			// checkApkExist returns false for a null package name, so in that case
	 			// SSOSetting(true) is called.
	 			if(checkApkExist(this, packName)){
	 				plat.SSOSetting(false);
	 			}else{
	 				plat.SSOSetting(true);
	 			}
	 			//获取用户资料
	 			plat.showUser(null);
	 		}
	 }

	private void login(Platform plat, String platform,
			HashMap<String, Object> userInfo) {
		// Only Weibo profiles are read here: their "location" value is saved in the platform db so
		// getListParams can send it as "city".
		if (login_type == TYPE_SINA && userInfo != null) {
			plat.getDb().put("location", userInfo.get("location").toString());
		}
		this.mPlatform = plat;
		loginName = platform;
	}
	
	/**
	 * 获取请求所需参数
	 * 
	 * @param plat
	 * @return 返回List<NameValuePair>
	 * 
	 */
	final List<NameValuePair> getListParams(Platform plat) {
		PlatformDb mformDb = plat.getDb();
		List<NameValuePair> info = new ArrayList<NameValuePair>(7);
		log.i("mformDb.getUserId()-" + mformDb.getUserId());
		info.add(new BasicNameValuePair("uid", mformDb.getUserId()));
		info.add(new BasicNameValuePair("nickname", mformDb.getUserName()));
		info.add(new BasicNameValuePair("latitude",app.latitude + ""));
		info.add(new BasicNameValuePair("longitude", app.lontitude + ""));
		// For QQ the logo is the "iconQQ" db value passed through StringUtils.mUtils.sub with
		// "140" appended; other platforms use getUserIcon unchanged.
		String logo = login_type == TYPE_QQ ? StringUtils.mUtils.sub(mformDb.get("iconQQ"))
				+ "140" : mformDb.getUserIcon();
		info.add(new BasicNameValuePair("logo", logo));
		String gender = mformDb.getUserGender();
		// An empty or null gender is sent as "n".
		gender = TextUtils.isEmpty(gender) ? "n" : gender;
		info.add(new BasicNameValuePair("gender", gender));
		if (login_type == TYPE_SINA) {
			info.add(new BasicNameValuePair("city", mformDb.get("location")));
		}
		// Stays -1, and is sent as "-1", when login_type is none of QQ, Sina or WeChat.
		int type = -1;
		if (login_type == TYPE_QQ) {
			type = 2;
		} else if (login_type == TYPE_SINA) {
			type = 1;
		} else if (login_type == TYPE_WX) {
			type = 3;
		}
		info.add(new BasicNameValuePair("thirdType", type + ""));
		info.add(new BasicNameValuePair("clientType", "0"));
		return info;
	}

	/**
	 * 判断应用是否存在
	 * 
	 * @param context
	 * @param packageName
	 *            包名
	 * @return boolean
	 * 
	 */
	private boolean checkApkExist(Context context, String packageName) {
		// Null or empty names return false without querying PackageManager.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that isn't installed,
			// which the catch turns into false.
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 授权回调
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> userInfo) {
		// The loading dialog is closed on every completion, whatever the action.
		dismissDialog();
		// Only the profile request made by showUser in authorize leads to login and a handler
		// message; other actions are logged only.
		if (action == Platform.ACTION_USER_INFOR) {
			login(plat, plat.getName(), userInfo);
			mHandler.sendEmptyMessage(MSG_AUTH_COMPLETE);
		}
		log.i("--授权成功-map-" + userInfo);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		dismissDialog();
		if (action == Platform.ACTION_USER_INFOR) {

			mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		dismissDialog();
		// Errors from other actions are still logged below, but no message reaches the handler.
		if (action == Platform.ACTION_USER_INFOR) {
			mHandler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		log.e(t);
		t.printStackTrace();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
