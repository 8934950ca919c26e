/*
 * Fills a ShareInfo from the product loaded in the activity when the share helper asks for it. The
 * picture and share URLs are derived from the product's picture, id and shop id, and the rest
 * comes from the product name, app resources and the current date. If no product is loaded yet,
 * the info is left as passed in.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.ShareInfoProvider;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class ProduceDetailShareCallback implements ShareInfoProvider {
	final  ProduceDetailActivity activity;
	ProduceDetailShareCallback(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void prepare(Context mContext, ShareInfo info) {
		if (activity.mCommonbean != null) {
			String picUrl = AppUtils.mUtils.getPicUrl(activity.mCommonbean.getPic(),activity.mCommonbean.getShopId());
			String shareUrl = AppUtils.mUtils.getShareUrl(activity.mCommonbean.getId() + "",activity.mCommonbean.getShopId());
			// Width and height both take the pixel size DensityUtil returns for 120 dp, so the
			// share image is square.
			int svgSize = DensityUtil.dpToPx(activity.mContext, 120.0F);
			info.setWidth(svgSize);
			info.setHeight(svgSize);
			info.setBannerType(21);
			info.setKeyId(activity.mCommonbean.getId() + "");
			info.setTitle(activity.mCommonbean.getName());// 设置跳转的主题
			info.setContent(activity.mResources.getString(R.string.txt_share_kk, "商品"));// 设置跳转后面的内容
			info.setTime(AppUtils.mUtils.formatDate(new Date()));
			info.setCommentCount(null);// 评论内容
			info.setSourceFrom(activity.mResources.getString(R.string.app_name));// 设置来源
			info.setUserName(null);// user name -> 转自
			info.setSourceUrl(shareUrl);// 源链接
			info.setHeadPath(shareUrl);// head url
			info.setImageType(1);
			info.setImageUrl(picUrl);
			info.setThumbnailUrl(picUrl);
			// These parse calls read back the URLs set just above, so they must stay after
			// setImageUrl and setThumbnailUrl.
			info.parseImageUrls(info.getImageUrl());
			info.parseThumbnailUrls(info.getThumbnailUrl());
		}
	}
}
