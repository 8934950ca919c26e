// Stand-in for ShareSDK platform QZone (QQ Zone): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
