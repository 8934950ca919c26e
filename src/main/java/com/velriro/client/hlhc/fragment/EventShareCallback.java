/*
 * Fills a share payload for the detail screen's activity: an image URL built from its pic and shop
 * id, and a thematic page URL built from its id. It also sets the title, share text, date and app
 * name. Nothing is set when activity5 is null.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class EventShareCallback implements SharePopup.ShareInfoProvider {

	final YxEvent_Detail detail;

	EventShareCallback(YxEvent_Detail detail) {
		this.detail = detail;
	}

	@Override
	public void prepare(Context context, ShareInfo info) {
		if (detail.activity5 != null) {

			String imgeUrl = AppUtils.mUtils.shopImageUrlByStr(
					detail.activity5.getPic(), detail.activity5.getShopId());

			String url = AppUtils.mUtils.thematicIndexUrl(
					detail.activity5.getId() + "");

			info.setShareType(1);
			// The thumbnail is a 120 dp square, converted to pixels for the current screen
			// density.
			int thumbSize = DensityUtil.dpToPx(detail.context, 120.0F);
			info.setThumbWidth(thumbSize);
			info.setThumbHeight(thumbSize);
			info.setSourceType(20);
			info.setId(detail.activity5.getId() + "");
			info.setTitle(detail.activity5.getTitle());

			info.setText(detail.resources.getString(R.string.txt_share_ww, "活动"));
			info.setDate(AppUtils.mUtils.formatDate(new Date()));
			info.setComment(null);
			info.setAppName(detail.resources.getString(R.string.app_name));
			info.setAppUrl(null);
			info.setTitleUrl(url);
			info.setUrl(url);
			info.setShareType(1);
			// One image URL serves as the image and thumb URL; the icon copies the thumb and the
			// logo copies the icon, so all four end up equal.
			info.setImageUrl(imgeUrl);
			info.setThumbUrl(imgeUrl);
			info.setIconUrl(info.getThumbUrl());
			info.setLogoUrl(info.getIconUrl());

		}

	}
}
