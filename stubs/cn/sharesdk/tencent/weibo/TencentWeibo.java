// Stand-in for ShareSDK platform TencentWeibo (Tencent Weibo): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {
	public static final String NAME = "TencentWeibo";

	public TencentWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
