// Stand-in for ShareSDK platform ShortMessage (text message): see cn.sharesdk.framework.Platform; NAME is the
// simple class name, as getName() returns it.
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	public ShortMessage(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
