// Stand-in for ShareSDK WechatHandlerActivity: the screen WeChat opens to hand a message to the app.
// No WeChat client is installed here, so no message ever comes: the screen closes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	/** A message WeChat sends to the app. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** A message WeChat asks the app to show. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
