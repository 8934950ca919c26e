/*
 * Fills the share popup's ShareInfo from the activity's current bean. The picture URL is built
 * from the bean's pic and shop id, the share URL from its id, and the text from string resources
 * and today's date. When the activity holds no bean, ShareInfo is left untouched.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

@SuppressWarnings("unchecked")
class UrlWebShareListener implements SharePopup.ShareInfoProvider{

	final UrlWebActivity activity;
	
	UrlWebShareListener( UrlWebActivity ctx ){
		activity = ctx;
	}
	@Override
	public void prepare(Context context, ShareInfo shareInfo) {
		if(activity.mBean != null){
			// The wrapped value is cast to ActivityBean, so it must hold that type.
			ActivityBean bean = (ActivityBean) activity.mBean.getmBean();
			
			String izip = AppUtils.mUtils.getPicUrl(bean.getPic(), bean.getShopId());
			String url = AppUtils.mUtils.getShareUrl(bean.getId() + "");

			shareInfo.setImageType(1);
			// 120 dp is converted to pixels and used for both width and height, which gives a
			// square image.
			int width = DensityUtil.dpToPx(activity.mContext, 120.0F);
			shareInfo.setWidth(width);
			shareInfo.setHeight(width);
			shareInfo.setBannerType(20);
			shareInfo.setKeyId(bean.getId()+"");
			shareInfo.setTitle(bean.getTitle());
			shareInfo.setContent(activity.mResources.getString(R.string.txt_share_ww,"游戏"));//设置分享文本
			shareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
			shareInfo.setCommentCount(null);
			shareInfo.setSourceFrom(activity.mResources.getString(R.string.app_name));
			shareInfo.setUserName(null);//设置用户名字
			shareInfo.setSourceUrl(url);
			// The head path reuses the share URL.
			shareInfo.setHeadPath(url);

			shareInfo.setImageUrl(izip);
			shareInfo.setThumbnailUrl(izip);

			// Parsing comes after the setters, because it reads the URLs back through the getters.
			shareInfo.parseImageUrls(shareInfo.getImageUrl());
			shareInfo.parseThumbnailUrls(shareInfo.getThumbnailUrl());
		}
	}
}
