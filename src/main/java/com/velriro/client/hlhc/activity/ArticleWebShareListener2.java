/*
 * Fills in share data for the article shown in ArticleWebActivity when the share popup calls
 * prepare. It reads the activity's bundle bean and the article bean inside it, plus the activity's
 * resources and page url, and writes them into the ShareInfo passed in. No state is kept between
 * calls. If the inner article bean is null, the ShareInfo is left unchanged.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class ArticleWebShareListener2 implements SharePopup.ShareInfoProvider {

	/**
	 * Owning activity. prepare reads its bean, context, resources and url on every call.
	 */
	final ArticleWebActivity activity;

	ArticleWebShareListener2(ArticleWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void prepare(Context context, ShareInfo mShareInfo) {
		ArticleBean abean = (ArticleBean) activity.mBean.getmBean();
		if (abean != null) {
			// The cover image url is built from the article id and its front-cover flag, and is
			// used for both the image and the thumbnail.
			final String imagetUrl = AppUtils.mUtils.articlePictureUrl(abean.getArticleId(), abean.getIsfrontcover());
            
            // The image box is 120dp wide and three quarters as tall. At density 2.0 that is 240
            // by 180 pixels; the integer division rounds down.
            int dpSize = DensityUtil.dpToPx(activity.mContext, 120.0F);
            mShareInfo.setWidth(dpSize);
            mShareInfo.setHeight(dpSize * 3 / 4);
            mShareInfo.setBannerType(-1);
            mShareInfo.setKeyId(String.valueOf(activity.mBean.getId()));
            mShareInfo.setTitle(activity.mBean.getTitle());
            mShareInfo.setContent(((ArticleWebActivity) activity)
                    .mResources.getString(R.string.txt_share_kk_p, "文章"));
            mShareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
            mShareInfo.setCommentCount(null);
            mShareInfo.setSourceFrom(activity.getResources().getString(R.string.app_name));
            mShareInfo.setImageType(1);
            mShareInfo.setUserName(null);
            mShareInfo.setSourceUrl(activity.url);
            mShareInfo.setHeadPath(activity.url);
            mShareInfo.setImageUrl(imagetUrl);
            mShareInfo.setThumbnailUrl(imagetUrl);
			// Both parse calls read back the urls set just above, so they must stay after those
			// two setters.
			mShareInfo.parseImageUrls(mShareInfo.getImageUrl());
			mShareInfo.parseThumbnailUrls(mShareInfo.getThumbnailUrl());
		}
	}

}
