package com.velriro.client.hlhc.external.shareSDK;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Hands a filled share (the ShareItem's request map: text, title, urls, image, shareType ...) to
 * its platform; the platform reports the outcome to its PlatformActionListener.
 */
public class ShareCore {

	public ShareCore() {
	}

	/**
	 * Whether the platform shares through its own app on the phone (WeChat, WeChat Moments, QQ and
	 * SMS) rather than through its web service.
	 */
	public static boolean isUseClientToShare(String platformName) {
		return Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)
				|| QQ.NAME.equals(platformName) || ShortMessage.NAME.equals(platformName);
	}

	public void share(Platform platform, HashMap<String, Object> data) {
		platform.share(new Platform.ShareParams(data));
	}
}
