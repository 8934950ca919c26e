/*
 * Fills in fixed share data promoting the app download for ShareAppWebActivity's share popup.
 * Unlike the article and news providers, it uses the launcher icon resource and a fixed download
 * page instead of per-item data. It does nothing when the activity's bean is null.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class ShareAppWebShareListener implements SharePopup.ShareInfoProvider {

	final ShareAppWebActivity activity;

	ShareAppWebShareListener(ShareAppWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void prepare(Context paramContext, ShareInfo mShareInfo) {
		if (activity.mBean != null) {
			String appName = activity.mResources.getString(R.string.app_name);

			// Image type 3 is paired with a drawable resource id rather than an image url or
			// bytes.
			mShareInfo.setImageType(3);

			int dpSize = DensityUtil.dpToPx(activity.mContext, 120.0F);
			// The image is a square 120dp on each side, for example 360 by 360 pixels at density
			// 3.0.
			mShareInfo.setWidth(dpSize);
			mShareInfo.setHeight(dpSize);
			mShareInfo.setBannerType(-1);
			mShareInfo.setImageResId(R.drawable.ic_launcher);
			// The key id is the constant "0" rather than a bean id.
			mShareInfo.setKeyId("0");
			mShareInfo.setTitle(appName);
			mShareInfo.setContent("下载“在街上”吃喝玩乐免费送，省钱赚钱神器！ 我们都在用“在街上”");
			mShareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
			mShareInfo.setCommentCount(null);
			mShareInfo.setSourceFrom(appName);

			mShareInfo.setUserName(null);
			mShareInfo.setSourceUrl("http://wap.shop.example/wap/shop/appdownload");
			mShareInfo.setHeadPath("http://wap.shop.example/wap/shop/appdownload");
		}
	}
}
