// Stand-in for ShareSDK platform QQ (QQ): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** Reported when an action needs the client app, which is not installed here. */
	@Override
	protected Throwable clientMissing() {
		return new QQClientNotExistException();
	}
}
