/*
 * Fills a ShareInfo from Activity_Detail_Fragment's activity2 when SharePopup calls prepare, using
 * the fragment's context and resources for sizes and text. If activity2 is still null, prepare
 * returns without touching mInfo, so the popup keeps whatever the ShareInfo already held.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class ActivityShareListener implements SharePopup.ShareInfoProvider {

	final Activity_Detail_Fragment fragment;
	ActivityShareListener(Activity_Detail_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void prepare(Context ctx, ShareInfo mInfo) {
		if (fragment.activity2 != null) {
			String pic = AppUtils.mUtils.getPosterUrl(fragment.activity2.getPoster(),
					fragment.activity2.getShopId());
			String url = AppUtils.mUtils.getActivityShareUrl(fragment.activity2.getId()+"",
					fragment.activity2.getShopId());
			mInfo.setShareType(1);
			mInfo.setId(fragment.activity2.getId()+"");
			mInfo.setShareFlags(24);
			// Width and height get the same pixel value, so the shared image is a square of 120 dp
			// converted for the fragment's screen density.
			int imageSize = DensityUtil.dip2px(fragment.context, 120.0F);
			mInfo.setImageHeight(imageSize);
			mInfo.setImageWidth(imageSize);
						
			mInfo.setTitle(fragment.activity2.getTitle());
			mInfo.setText(fragment.resources.getString(R.string.txt_share_ww,"活动"));
			mInfo.setDateText(AppUtils.mUtils.formatDate(new Date()));
			mInfo.setComment(null);
			
			mInfo.setSiteName(fragment.resources.getString(R.string.app_name));
			mInfo.setImageUrl(null);
			mInfo.setUrl(url);
			mInfo.setTitleUrl(url);
			// The one poster URL feeds image path and site image, and the next two lines copy it
			// on to thumb and cover, so all four name the same picture.
			mInfo.setImagePath(pic);
			mInfo.setSiteImage(pic);
			mInfo.setThumbImage(mInfo.getSiteImage());
			mInfo.setCoverImage(mInfo.getThumbImage());
		}
	}

}
