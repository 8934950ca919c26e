/*
 * Supplies the share content for the event detail. When the event is loaded, prepare fills the
 * given ShareInfo with the event's title, poster image, share link, the current time formatted by
 * AppUtils and the app name. The image and share urls are built from the event's poster or id
 * together with its shop id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareHelper;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class TCEventShareListener implements ShareHelper.ShareInfoProvider {
    TCEventShareListener(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    @Override
    public void prepare(Context context, ShareInfo shareInfo) {
        // Without a loaded event the ShareInfo is left unchanged.
        if(this.fragment.activityBean!=null)
        {
            String urlImg=AppUtils.mUtils.getImageUrl(this.fragment.activityBean.getPoster(), this.fragment.activityBean.getShopId());
            String urlShare=AppUtils.mUtils.getShareUrl(""+this.fragment.activityBean.getId(), this.fragment.activityBean.getShopId());
            // Width and height use the same 120 dp value converted by DensityUtil, giving a square
            // image.
            int imageSize= DensityUtil.dpToPx(this.fragment.context, 120.0F);
            shareInfo.setWidth(imageSize);
            shareInfo.setHeight(imageSize);
            shareInfo.setBannerType(24);
            shareInfo.setKeyId(this.fragment.activityBean.getId()+"");
            shareInfo.setTitle(this.fragment.activityBean.getTitle());
            // The content text is the txt_share_ww string resource formatted with the word for
            // activity.
            shareInfo.setContent(this.fragment.resources.getString(R.string.txt_share_ww, new Object[] { "活动" }));
            shareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
            shareInfo.setCommentCount(null);
            shareInfo.setSourceFrom(this.fragment.resources.getString(R.string.app_name));
            shareInfo.setUserName(null);
            shareInfo.setSourceUrl(urlShare);
            // The share link doubles as the head path.
            shareInfo.setHeadPath(urlShare);
            shareInfo.setImageType(1);
            shareInfo.setImageUrl(urlImg);
            shareInfo.setThumbnailUrl(urlImg);
            // The setters above must run first, because both parse calls read the urls back
            // through the getters.
            shareInfo.parseImageUrls(shareInfo.getImageUrl());
            shareInfo.parseThumbnailUrls(shareInfo.getThumbnailUrl());
        }

    }

    final TCEvent_Detail fragment;
}
