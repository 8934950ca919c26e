// Stand-in for WeChat SDK BaseResp: WeChat's answer to a request of the app; errCode 0 ok, -1 failed,
// -2 cancelled; getType() tells what the request was (5 = pay). WXAPIFactory's IWXAPI makes one from
// the intent that starts a wxapi screen.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
