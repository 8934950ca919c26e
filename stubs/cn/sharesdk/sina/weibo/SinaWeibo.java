// Stand-in for ShareSDK platform SinaWeibo (Sina Weibo): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
