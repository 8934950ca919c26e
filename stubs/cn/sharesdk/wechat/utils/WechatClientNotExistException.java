// Stand-in for ShareSDK WechatClientNotExistException: the error a WeChat action reports when the
// WeChat client is not installed (the app tells it apart by its simple class name).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
	private static final long serialVersionUID = 1L;

	public WechatClientNotExistException() {
		super("WeChat client is not installed");
	}
}
