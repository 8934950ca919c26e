/*
 * Receives WeChat share callbacks through ShareSDK's handler activity; both message callbacks do
 * nothing.
 */
package com.velriro.client.hlhc.wxapi;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	// 微信分享
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
