// Stand-in for ShareSDK Platform: a social platform (QZone, Sina Weibo, WeChat ...). No platform
// client or service is reachable here, so no account is ever valid and authorize, showUser and share
// report an error (onError with a Throwable saying the client is missing) to the
// PlatformActionListener, later on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	public static final int SHARE_EMOJI = 9;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	/** The context is not needed: nothing is stored on the device. */
	public Platform(Context context) {
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return PlatformDb.of(getName());
	}

	/** No account is ever authorized here. */
	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
		getDb().removeAccount();
	}

	public void SSOSetting(boolean disabled) {
		this.ssoDisabled = disabled;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		fail(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		fail(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		fail(ACTION_SHARE);
	}

	/** The error reported when an action needs the platform's client; subclasses name their own. */
	protected Throwable clientMissing() {
		return new Throwable(getName() + " client is not installed and its service is not reachable");
	}

	private void fail(final int action) {
		final PlatformActionListener l = listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onError(Platform.this, action, clientMissing());
				}
			}
		});
	}

	/** What to share, as the keys and values the app puts in (text, imagePath, url, shareType ...). */
	public static class ShareParams {
		private final HashMap<String, Object> params;

		public ShareParams() {
			this(new HashMap<String, Object>());
		}

		public ShareParams(HashMap<String, Object> params) {
			this.params = params != null ? params : new HashMap<String, Object>();
		}
	}
}
