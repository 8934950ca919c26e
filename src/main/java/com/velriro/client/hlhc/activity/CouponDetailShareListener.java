/*
 * Fills a ShareInfo for the coupon on the detail screen when the share popup asks for it. The
 * title is the coupon subject, the content is a fixed resource string, and the time is today's
 * formatted date. The coupon's web URL serves as both source URL and head path, and the coupon
 * picture serves as both image and thumbnail. While the coupon bean is null, the ShareInfo is left
 * untouched.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;

import java.util.Date;

class CouponDetailShareListener implements SharePopup.ShareInfoProvider {
    final CouponDetailActivity activity;

    CouponDetailShareListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override // com.velriro.client.hlhc.external.shareSDK.SharePopup.ShareInfoProvider
    public void prepare(Context context, ShareInfo shareInfo) {
        if (this.activity.mBean != null) {
            String imageUrl = AppUtils.mUtils.getPictureUrl(this.activity.mBean.getPicture(), this.activity.mBean.getShopid());
            String couponUrl = AppUtils.mUtils.getCouponWapUrl(this.activity.mBean.getCouponid(), this.activity.mBean.getShopid());
            int width = DensityUtil.dpToPx(context, 108.0f);
            shareInfo.setWidth(width);
            // Height keeps a 41:81 ratio with integer division; for example, 108 dp at density 2
            // gives a width of 216 and a height of 216*41/81 = 109.
            shareInfo.setHeight((width * 41) / 81);
            shareInfo.setBannerType(22);
            shareInfo.setKeyId(new StringBuilder(String.valueOf(this.activity.mBean.getCouponid())).toString());
            shareInfo.setTitle(this.activity.mBean.getSubject());
            shareInfo.setContent(this.activity.mResources.getString(R.string.txt_share_kk_z, "优惠券"));
            shareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
            shareInfo.setCommentCount(null);
            shareInfo.setSourceFrom(this.activity.mResources.getString(R.string.app_name));
            shareInfo.setUserName(null);
            shareInfo.setSourceUrl(couponUrl);
            shareInfo.setHeadPath(couponUrl);
            shareInfo.setImageUrl(imageUrl);
            shareInfo.setThumbnailUrl(imageUrl);
            shareInfo.setImageType(1);
            // Both parse calls read back the URLs set just above, so they must come after
            // setImageUrl and setThumbnailUrl.
            shareInfo.parseImageUrls(shareInfo.getImageUrl());
            shareInfo.parseThumbnailUrls(shareInfo.getThumbnailUrl());
        }
    }
}
