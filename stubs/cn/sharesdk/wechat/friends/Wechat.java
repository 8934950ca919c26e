// Stand-in for ShareSDK platform Wechat (WeChat friends): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** Reported when an action needs the client app, which is not installed here. */
	@Override
	protected Throwable clientMissing() {
		return new WechatClientNotExistException();
	}
}
