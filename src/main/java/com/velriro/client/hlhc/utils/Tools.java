/*
 * Gathers Android helpers behind the single enum constant tools. They convert dp to px, format
 * distances, show the soft keyboard after a delay, build call and browser intents, strike through
 * text, and read package info. They also copy a view's drawing to a bitmap, write to the
 * clipboard, configure the update agent, and load avatar or picture images. The image loaders rely
 * on StringUtils: blank names get a default drawable, and bare names are turned into server URLs
 * through avatarUrl. getPackageInfo never returns null, so getVersionName and getPackageName see
 * an empty PackageInfo when the lookup fails.
 */
package com.velriro.client.hlhc.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.umeng.update.UmengUpdateAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public enum Tools {
	tools;

	static double PI = 3.14159265359;

	static double TWO_PI = 6.28318530712;

	static double DEG_TO_RAD = 0.01745329252;

	static double EARTH_RADIUS = 6.3706935E06;
	public int mode = 1;

	/**
	 * dp 转 px
	 */
	public int dipToPx(Context context, int dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, which is 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public String getRange(double latitude1, double longitude1,
			double latitude2, double longitude2) {
		float distance[] = new float[1];
		// distanceBetween writes the distance in meters into distance[0].
		Location.distanceBetween(latitude1, longitude1, latitude2, longitude2,
				distance);
		DecimalFormat df = new DecimalFormat("#0.0");
		// Meters become kilometers with one decimal, so 1234 m gives "1.2", using the default
		// locale's decimal mark.
		return df.format(distance[0] / 1000);
	}

	/**
	 * 延迟后再显示键盘，此时应确保edittext已经加载完毕，可以通过addOnLayoutChangeListener判断加载情况
	 * 
	 * @param editText
	 * @param delayMillis
	 */
	public void showKeyboardDelayed(EditText editText, long delayMillis) {
		// Each call makes its own Timer. The wrapper cancels the Timer after the task runs so that
		// its thread ends, and the task runs on that timer thread.
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardTask(this, editText);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delayMillis);
	}

	/**
	 * 200毫秒后弹出键盘
	 * 
	 * @param editText
	 */
	public void inputEditText(EditText editText) {
		showKeyboardDelayed(editText, 200l);
	}

	public Intent makePhone(String extension) {
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission when started;
		// this method only builds the intent.
		return new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
				+ extension.trim()));
	}

	public void setTxtThru(TextView textView) {
		// setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
		// switched back on afterwards.
		textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
	}

	public BroadcastReceiver registerNetBroadcast(Context context,
			AppContext appContext) {
		// The receiver is only created here; the caller must register it.
		return new NetworkChangeReceiver(this, appContext);
	}

	public void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public String getVersionName(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		// versionName is null when the package lookup failed.
		return packageInfo.versionName;
	}

	public PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// An empty PackageInfo stands in on failure, so callers get null fields instead of a null
		// object.
		return pi == null ? new PackageInfo() : pi;
	}

	/**
	 * The logged-in member's id as text, "0" when nobody is logged in.
	 */
	public String getUserId(AppContext appContext) {
		Member member = appContext.getMember();
		// A missing member gives "0"; otherwise the member id is returned as text.
		return member == null ? "0" : String.valueOf(member.getId());
	}

	public String getPackageName(Context context) {
		PackageInfo pi = getPackageInfo(context);
		return pi != null ? pi.packageName : null;
	}

	/**
	 * 验证SD卡是否挂载上
	 * 
	 * @return
	 */
	public boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		boolean canhand = status.equals(Environment.MEDIA_MOUNTED);
		return canhand;
	}

	/**
	 * 截取View的屏幕
	 **/
	public Bitmap captureView(View v) {
		Bitmap bitmap = null;
		// Focus and pressed state are cleared first, so the capture shows the view in its normal
		// state.
		v.clearFocus();
		v.setPressed(false);
		// 能画缓存就返回false
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		int color = v.getDrawingCacheBackgroundColor();
		// A zero cache background gives a transparent capture. If the old color was nonzero, the
		// old cache is destroyed so that it is rebuilt with the new background.
		v.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		// When no cache bitmap is produced, the view's settings are restored and null is returned.
		if (cacheBitmap == null) {
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
			return null;
		}
		// The cache is copied because it is destroyed just below.
		bitmap = Bitmap.createBitmap(cacheBitmap);
		// Restore the view
		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	@SuppressLint("NewApi")
	public void copyToClipboard(String content, Context context) {
		// From API 11 the text is stored as ClipData with a label. The older manager below stores
		// it trimmed, while this path keeps it untrimmed.
		if (Build.VERSION.SDK_INT >= 11) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("simple_text", content);
			clipboard.setPrimaryClip(clip);
			return;
		}
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(content.trim());
	}

	public void umengUpdateListenerConfig() {
		// Each call below sets a static option of the update agent, so the settings apply to later
		// update checks. Passing false to setUpdateOnlyWifi lets updates run on any network.
		UmengUpdateAgent.setDefault();
		// 仅wifi下更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 支持增量更新
		UmengUpdateAgent.setDeltaUpdate(true);
		// 设置自动弹窗
		UmengUpdateAgent.setUpdateAutoPopup(true);
		// 设置通知栏显示
		UmengUpdateAgent.setRichNotification(true);
		// 设置对话框风格
		UmengUpdateAgent.setUpdateUIStyle(0);
	}

	public interface UpdateSuccessListener {
		public void updateSuccessListener();
	}

	public void umengUpdateForceListenerConfig(Context context, final UpdateSuccessListener callback) {
		umengUpdateListenerConfig();// 友盟更新配置
		// The listener is installed after the options, so it must be registered before an update
		// check starts.
		UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this, context, callback));
	}

	/**
	 * 用户头像
	 */
	public void setHeadPic(String avatar, RoundedWebImageView rwivShopHead) {
		if (StringUtils.mUtils.isEmptys(avatar)) {
			rwivShopHead.setImageResource(R.drawable.ic_my_head);
		} else {
			ImageHelp
					.displayImage(!avatar.contains("http://") && !avatar.contains("https://") ? StringUtils.mUtils
							.avatarUrl(avatar) : avatar, rwivShopHead);
		}
	}

	/**
	 * 图片加载
	 */
	public void setHeadPic(String simgurl, ImageView ivImageView) {
		// Same rules as the overload above, but with a different default drawable, and bare names
		// still resolve under the avatar path.
		if (StringUtils.mUtils.isEmptys(simgurl)) {
			ivImageView.setImageResource(R.drawable.default_big);
		} else {
			ImageHelp.displayImage(!simgurl.contains("http://") && !simgurl.contains("https://") ? StringUtils.mUtils
					.avatarUrl(simgurl) : simgurl, ivImageView);
		}
	}

	// 使用浏览器打开一个网址
	public void toBrowser(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		// The action string equals Intent.ACTION_VIEW. If no app can open the URL, startActivity
		// throws ActivityNotFoundException.
		context.startActivity(intent);
	}
}
