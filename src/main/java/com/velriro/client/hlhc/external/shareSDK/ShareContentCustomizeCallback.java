package com.velriro.client.hlhc.external.shareSDK;

import cn.sharesdk.framework.Platform;

/**
 * 功能简述 定制化分享内容的回调接口
 */
public interface ShareContentCustomizeCallback {
	
	/**
	 * 编辑分享内容
	 * 
	 * @param platform 平台
	 * @param paramsToShare 分享内容
	 */
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
