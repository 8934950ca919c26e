/*
 * Fills a ShareInfo for the shop on the detail screen when the share popup asks for it. The title
 * is the shop name, the content is a fixed resource string, the time is today's date and the link
 * is the shop's web URL. The image is a PNG QR code of that URL, stored as bytes. Nothing is
 * filled while mBean is null.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.BitmapUtil;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.QrCodeUtil;
import com.google.zxing.WriterException;

import java.util.Date;

class GPZShareContentListener implements SharePopup.ShareInfoProvider {
    final GPZDetailActivity activity;

    GPZShareContentListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // com.velriro.client.hlhc.external.shareSDK.SharePopup.ShareInfoProvider
    public void prepare(Context context, ShareInfo shareInfo) {
        if (this.activity.mBean != null) {
            String shopWapUrlById = AppUtils.mUtils.shopWapUrlById(this.activity.mBean.getId());
            int width = DensityUtil.dpToPx(this.activity.mContext, 120.0f);
            shareInfo.setWidth(width);
            // Height is three quarters of the width by integer division; for example, 120 dp at
            // density 2 gives 240 by 180.
            shareInfo.setHeight((width * 3) / 4);
            shareInfo.setBannerType(23);
            shareInfo.setKeyId(new StringBuilder(String.valueOf(this.activity.mBean.getId())).toString());
            shareInfo.setTitle(this.activity.mBean.getShopName());
            shareInfo.setContent(this.activity.mResources.getString(R.string.txt_share_gg, "店铺"));
            shareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
            shareInfo.setCommentCount(null);
            shareInfo.setSourceFrom(this.activity.getResources().getString(R.string.app_name));
            // If QR encoding throws WriterException, the trace is printed and the image bytes stay
            // unset. Image type 2 and the fields set after the catch are still filled.
            try {
                shareInfo.setImageType(2);
                shareInfo.setBitmapBytes(BitmapUtil.toPngBytes(QrCodeUtil.createQrCode(shopWapUrlById, 300)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            shareInfo.setUserName(null);
            shareInfo.setSourceUrl(shopWapUrlById);
            shareInfo.setHeadPath(shopWapUrlById);
        }
    }
}
