/*
 * Lets the user review and edit a share for one ShareSDK platform, then send it. The intent
 * carries a ShareItem whose request map names the platform and holds the text, link and image
 * fields. initData builds the editable text and title, and setImgType fills or hides the preview.
 * On send, a visible preview is captured to a file, and share() picks the share type, posts a
 * status notification and hands the map to ShareCore. Platform callbacks are posted through
 * UIHandler to handleMessage, which reports the result and, on success, logs the reward and
 * finishes. reqMap and sharePath are shared state; clearing the image empties both.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.util.HashMap;

/**
 * Acts as its own platform listener, handler callback, text watcher and click listener, so all
 * events arrive at the methods below.
 */
public class ShareActivity extends BaseFragmentActivity implements Handler.Callback, TextWatcher, View.OnClickListener, PlatformActionListener {

	/**
	 * Counts characters in the editor: share() refuses text over this, and updateTVLive shows how
	 * many remain.
	 */
	private static final int MAX_TEXT_LENGTH = 140; // 输入的文字最大长度
	/**
	 * Auto-cancel delay in milliseconds for the sending and success notifications; failure and
	 * cancel notices use 2000.
	 */
	private static final int NOTIFATION_SHOW_TIME = 3000;
	EditText mETContent;
	ImageView mBtnCancelImage;
	TextView mTVTarget;
	TextView mTVLive;
	ImageView mIVShareImage;
	/**
	 * Read from the "bean" extra in setupViews; it supplies reqMap, the image type and the preview
	 * size.
	 */
	private ShareItem mShareItem;

	Platform mPlatform;
	/**
	 * The same map object is passed to share() from the send button, so keys removed or added here
	 * change what gets sent.
	 */
	HashMap<String, Object> reqMap;

	/**
	 * From the "id" extra; passed as the member id to the coin reward and the action log after a
	 * successful share.
	 */
	private String id;
	/**
	 * Local image path; share() only works out an image share type while this is non-null.
	 */
	String sharePath;
	private int notifyIcon;// 通知的图标
	private String notifyTitle;
	/**
	 * Preview frame; its visibility decides whether send captures the image and whether plain text
	 * is allowed.
	 */
	View phoneFrameView;

	private static final int MSG_TOAST = 1;
	/**
	 * For this message, arg1 is 1 for success, 2 for error and 3 for cancel.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	
	private ImageButton mLeftIcon;
	private TextView mRightIcon, tv_title;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_share);
	}

	@Override
	public void initTopBar() {
		ActionBar actionBar = getSupportActionBar();
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER_VERTICAL);
		View view = LayoutInflater.from(this).inflate(R.layout.common_title_two_txt, null);
		actionBar.setCustomView(view, params);
		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowHomeEnabled(false);
		mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		mRightIcon = (TextView) findViewById(R.id.common_right_one);
		mRightIcon.setText("发送");
		
		
		tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("分享");

		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRightIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is created once and reused; validation failures and every platform
				// callback dismiss it.
				if (mDialog == null) {
					mDialog = new SmallLoadingDialog(mContext);
				}
				mDialog.setTxtMsg("分享中.....");
				mDialog.show();
				// The preview is captured as laid out and saved under a fixed file name, replacing
				// the last capture; sharePath and imagePath are only updated when the capture
				// succeeds.
				if (phoneFrameView.getVisibility() == View.VISIBLE) {
					Bitmap mBitmap = BitmapUtils.mUtils.captureView(mIVShareImage);
					if (mBitmap != null) {
						String path = BitmapUtils.mUtils.getUserImageDir("Camera", app).getAbsolutePath();
						String fileName = "temp_share_pic.png";
						sharePath = FileUtil.mUtils.savePhotoToSDCard(path, fileName, mBitmap, true).getAbsolutePath();
						reqMap.put("imagePath", sharePath);
					}
				} else {
					// 微信朋友圈不可只发送纯文本信息
					if (mPlatform.getName().equals(WechatMoments.NAME)) {
						ToasUtils.Utils.showTxt(mContext, "微信朋友圈无法发送纯文字信息");
						dismissDialog();
						return;
					}
				}
				// A null sharePath here leaves the share type as 1.
				share(mPlatform, reqMap);
			}
		});
	}

	@Override
	public void findBiyid() {
		setupViews();
		initData();
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

	private void setupViews() {
		// setupViews must run before initData, because initData reads mShareItem and the views
		// bound here.
		id = getIntent().getStringExtra("id");
		mShareItem = (ShareItem) getIntent().getSerializableExtra("bean");
		mBtnCancelImage = (ImageView) findViewById(R.id.btn_cancelimage);
		mIVShareImage = (ImageView) findViewById(R.id.iv_pic);
		mETContent = (EditText) findViewById(R.id.et_content);
		mTVTarget = (TextView) findViewById(R.id.tv_target);
		mTVLive = (TextView) findViewById(R.id.tv_live);
		phoneFrameView = (View) findViewById(R.id.fl_phoneframe);

		int pic_w = mShareItem.getmInfoItem().getImg_width();
		int pic_h = mShareItem.getmInfoItem().getImg_height();
		// The preview is sized in pixels to the InfoItem's image width and height.
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(pic_w, pic_h);
		mIVShareImage.setLayoutParams(mLayoutParams);
		// Must run before any showNotification call, which reads notifyIcon and notifyTitle.
		setNotification(R.drawable.ic_launcher, getResources().getString(R.string.app_name));

		mBtnCancelImage.setOnClickListener(this);
		mETContent.addTextChangedListener(this);
	}

	private void initData() {
		ShareSDK.initSDK(mContext);
		reqMap = mShareItem.getReqMap();
		// The request map must hold a "platform" name, or no platform is found.
		mPlatform = ShareSDK.getPlatform(this, (String)reqMap.get("platform"));
		// 当前的平台是不是可以使用本地方式分享。
		boolean isClient = ShareCore.isUseClientToShare(mPlatform.getName());
		log.i("boolean--" + isClient);
		Object object_text = reqMap.get("text");
		if (null != object_text) {
			StringBuilder mBuilder = new StringBuilder(object_text.toString());
			// For these two platforms the titleUrl link is written into the text itself. Example:
			// text "Hi" becomes "Hi链接地址：" plus the link, then the tag suffix.
			if (mPlatform.getName().equals(ShortMessage.NAME) || mPlatform.getName().equals(SinaWeibo.NAME)) {
				mBuilder.append("链接地址：");
				Object url = reqMap.get("titleUrl");
				mBuilder.append(url.toString());
			}
			mBuilder.append("\n#来自");
			mBuilder.append(getResources().getString(R.string.app_name));
			mBuilder.append("APP##");
			mBuilder.append("活力海沧#");
			mETContent.setText(mBuilder.toString());
			// Puts the cursor at the end of the preset text.
			mETContent.setSelection(mBuilder.toString().length());
		}
		// Sets the counter even when no text was preset, since no text change then reaches
		// onTextChanged.
		updateTVLive();
		// 获取分享的类型
		if (null != mShareItem.getmInfoItem()) {
			setImgType(mShareItem.getmInfoItem());
		}

		// Shows the nickname stored in the platform's local db, if one is stored.
		String nickname = (String) mPlatform.getDb().get("nickname");
		if (null != nickname) {
			mTVTarget.setText(nickname);
		}
		// Platforms not listed, such as SMS, keep only the prefix as the title.
		String netWorkName = mPlatform.getName();
		String string = "分享至";
		if (netWorkName.equals(QZone.NAME)) {
			string += "QQ空间";
		} else if (netWorkName.equals(TencentWeibo.NAME)) {
			string += "腾讯微博";
		} else if (netWorkName.equals(SinaWeibo.NAME)) {
			string += "新浪微博";
		} else if (netWorkName.equals(Wechat.NAME)) {
			string += "微信好友";
		} else if (netWorkName.equals(WechatMoments.NAME)) {
			string += "微信朋友圈";
		} else if (netWorkName.equals(QQ.NAME)) {
			string += "QQ";
		}
		tv_title.setText(string);
	}

	/**
	 * Type 1 tries a local path and then an image URL, 2 a byte array, 3 a drawable resource and 4
	 * a local path only; other types leave the preview unchanged. A failed image hides the preview
	 * and removes both image keys, so the share falls back to text.
	 */
	private void setImgType(InfoItem mInfoItem) {

		switch (mInfoItem.getType()) {
		case 1:
			sharePath = mShareItem.getShareImagePath();
			if (null == sharePath) {
				Object imageUrl = reqMap.get("imageUrl");
				if (null == imageUrl) {
					showShareImage(false);
				} else {
					// The remote image is only displayed and both keys are removed; sharePath
					// stays null, so an image goes out only as the capture taken at send.
					ImageHelp.displayImage(imageUrl.toString(), mIVShareImage);
					reqMap.remove("imagePath");
					reqMap.remove("imageUrl");
				}
			} else {
				Bitmap bitmap = BitmapFactory.decodeFile(sharePath);
				if (null != bitmap) {
					mIVShareImage.setImageBitmap(bitmap);
				} else {
					showShareImage(false);
					sharePath = null;
					reqMap.remove("imagePath");
					reqMap.remove("imageUrl");
				}
			}
			break;
		case 2:
			Bitmap bitmap = BitmapUtils.byteArray2Bitmap(mShareItem.getmInfoItem().getmBitmapImg());
			if (null != bitmap) {
				mIVShareImage.setImageBitmap(bitmap);
			} else {
				showShareImage(false);
				sharePath = null;
				reqMap.remove("imagePath");
				reqMap.remove("imageUrl");
			}
			break;
		case 3:
			int mResourceId = mShareItem.getmInfoItem().getmResourceIdImg();
			if (mResourceId != 0) {
				mIVShareImage.setImageResource(mResourceId);
			} else {
				showShareImage(false);
				sharePath = null;
				reqMap.remove("imagePath");
				reqMap.remove("imageUrl");
			}
			break;
		case 4:
			sharePath = mShareItem.getShareImagePath();
			if (null == sharePath) {
				showShareImage(false);
			} else {
				bitmap = BitmapFactory.decodeFile(sharePath);
				if (null != bitmap) {
					mIVShareImage.setImageBitmap(bitmap);
				} else {
					showShareImage(false);
					sharePath = null;
					reqMap.remove("imagePath");
					reqMap.remove("imageUrl");
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 是否显示分享的图片
	 * 
	 * @param isShow
	 *            , true-显示，false-不显示
	 */
	public void showShareImage(boolean isShow) {
		if (!isShow) {
			phoneFrameView.setVisibility(View.GONE);
			mBtnCancelImage.setVisibility(View.GONE);
		} else {
			phoneFrameView.setVisibility(View.VISIBLE);
			mBtnCancelImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置通知信息
	 * 
	 * @param icon
	 *            设置通知的图标
	 * @param title
	 *            设置通知的标题
	 */
	public void setNotification(int icon, String title) {
		notifyIcon = icon;
		notifyTitle = title;
	}

	/**
	 * 分享平台
	 * 
	 * @param plat
	 * @param data
	 */
	public void share(Platform plat, final HashMap<String, Object> data) {
		// Constant false, so the sending notification is always shown.
		final boolean started = false;
		plat.SSOSetting(true);
		// Example: 141 characters gives -1, which shows a toast and aborts; exactly 140 gives 0
		// and proceeds.
		int length = MAX_TEXT_LENGTH - mETContent.length();
		if (length < 0) {
			ToasUtils.Utils.showToast(R.string.toast_too_txtcount, this);
			dismissDialog();
			return;
		}
		// 保存输入的文字
		String text = mETContent.getText().toString();
		// The edited text replaces the preset text in the map before sending.
		reqMap.put("text", text);
		String netWorkName = plat.getName();// 那个平台
		int shareType = 1;
		// 如果有本地存储的图片，则使用本地图片分享
		if (null != sharePath) {
			// An existing local file wins over imageUrl. A name ending in .gif becomes
			// SHARE_EMOJI; otherwise SHARE_IMAGE, raised to SHARE_WEBPAGE when "url" is non-empty.
			boolean isL = false;
			String localPic = String.valueOf(data.get("imagePath"));
			if (null != localPic && new File(localPic).exists()) {
				isL = true;
			}

			if (isL) {
				if (localPic.endsWith(".gif")) {
					shareType = Platform.SHARE_EMOJI;
				} else {
					shareType = Platform.SHARE_IMAGE;
					if (data.containsKey("url")) {
						Object platformUrl = data.get("url");
						if (null != platformUrl && !TextUtils.isEmpty(platformUrl.toString())) {
							shareType = Platform.SHARE_WEBPAGE;
						}
					}
				}
			} else {
				String imageUrl = String.valueOf(data.get("imageUrl"));
				// String.valueOf turns a missing key into the text "null", hence the
				// equalsIgnoreCase check.
				if (null != imageUrl && !imageUrl.equalsIgnoreCase("null") && !TextUtils.isEmpty(imageUrl)) {
					String netWorkPicUrl = String.valueOf(imageUrl);
					if (netWorkPicUrl.endsWith(".gif")) {
						shareType = Platform.SHARE_EMOJI;
					} else {
						shareType = Platform.SHARE_IMAGE;
						if (data.containsKey("url")) {
							Object platformUrl = data.get("url");
							if (null != platformUrl && !TextUtils.isEmpty(platformUrl.toString())) {
								shareType = Platform.SHARE_WEBPAGE;
							}
						}
					}
				}
			}
		}
		data.put("shareType", shareType);
		if (!started) {
			showNotification(NOTIFATION_SHOW_TIME, getString(R.string.sharing));
		}

		// 设置分享事件回调
		mPlatform.setPlatformActionListener(this);
		// 执行分享
		ShareCore mShareCore = new ShareCore();
		mShareCore.share(plat, data);
	}

	@Override
	public void onClick(View mView) {
		switch (mView.getId()) {
		case R.id.btn_cancelimage:
			// Sets the same cleared state setImgType uses on failure, so send skips the capture
			// and sends text only.
			showShareImage(false);
			sharePath = null;
			reqMap.remove("imagePath");
			reqMap.remove("imageUrl");
			break;
		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST: {
			String text = String.valueOf(msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_ACTION_CCALLBACK: {
			switch (msg.arg1) {
			case 1:// 成功
				showNotification(NOTIFATION_SHOW_TIME, getString(R.string.share_completed));
				// A missing "type" extra reads as 0, so it is still logged; only -1 skips logging.
				if (app.isLogin) {
					int type_ = getIntent().getIntExtra("type", 0);
					if (type_ != -1) {
						String objName_ = getIntent().getStringExtra("name");
						requestActionData(type_, objName_, id);// 分享日志记录
					}
				}
				// Only success closes the screen; after a failure or cancel the user can edit and
				// send again.
				finish();
				break;
			case 2: // 失败
			{
				// Matches on the exception's simple class name, so any class with one of these
				// names picks that message.
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)) {
					showNotification(2000, getString(R.string.wechat_client_inavailable));
				} else if ("GooglePlusClientNotExistException".equals(expName)) {
					showNotification(2000, getString(R.string.google_plus_client_inavailable));
				} else if ("QQClientNotExistException".equals(expName)) {
					showNotification(2000, getString(R.string.qq_client_inavailable));
				} else {
					showNotification(2000, getString(R.string.share_failed));
				}
			}
				break;
			case 3: {
				showNotification(2000, getString(R.string.share_canceled));
			}
				break;
			}
		}
			break;
		case MSG_CANCEL_NOTIFY: {
			// Posted by showNotification after its delay; arg1 holds the notification id.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		// Returns false for every message, including unknown ones, which are ignored.
		return false;
	}

	// 在状态栏提示分享操作
	private void showNotification(long cancelTime, String text) {
		try {
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Fixed id 2147483647 / 13 + 1 = 165191050; cancelling it first makes each notice
			// replace the last.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext).setSmallIcon(notifyIcon)
					.setTicker(text).setWhen(when);
			PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
			notification.setContentText(text);
			notification.setContentTitle(notifyTitle);
			notification.setContentIntent(pi);
			notification.setAutoCancel(true);
			nm.notify(id, notification.build());
			// A delay of 0 or less leaves the notification until tapped, because setAutoCancel is
			// set.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}
		} catch (Exception e) {
			// Errors are only printed, so a notification failure does not stop the share.
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Work goes through UIHandler so views and notifications are handled in handleMessage;
		// only the dialog is dismissed directly.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		dismissDialog();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(4, platform);
		dismissDialog();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
		dismissDialog();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, including the setText in initData, since the listener is added in
		// setupViews.
		updateTVLive();
	}

	private void updateTVLive() {
		int length = MAX_TEXT_LENGTH - mETContent.length();
		// Example: 150 characters shows -10 in the second color; the second color starts at 0
		// remaining, though share() still allows 0.
		mTVLive.setText("您还可以输入" + String.valueOf(length) + "字");
		mTVLive.setTextColor(length > 0 ? 0xffcfcfcf : 0xffff0000);
	}

	public void requestActionData(int type_, String objName_, String mid_) {
		// Grants the share coin reward, saves the action log and then sends the broadcast, in that
		// order.
		requestCoinAPI(null, CoinAction.ACION_SHARE, mid_);// 分享给予金币
		saveMemberActionParams(null, app, type_, objName_, mid_);
		sendBroadcastAction();
	}

	private void sendBroadcastAction() {
		// A local broadcast, so it reaches only receivers in this app's process that are
		// registered for this action.
		Intent mIntent = new Intent("com.velriro.lhxs.action.save");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
	}

}
