/*
 * Builds share data for a news item whose image is a QR code of the article's detail url. prepare
 * reads the NewsBean inside StringWebActivity's bundle bean and builds the detail url from its id
 * and shop id. It renders that url as a 300-pixel QR bitmap and stores the bitmap's PNG bytes in
 * the ShareInfo. The same url is also used as the source url and head path.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.NewsBean;
import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.BitmapUtil;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.QrCodeUtil;
import com.google.zxing.WriterException;

import java.util.Date;

class StringWebShareListener implements SharePopup.ShareInfoProvider {

	final StringWebActivity activity;

	StringWebShareListener(StringWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void prepare(Context paramContext, ShareInfo mShareInfo) {
		NewsBean nbean = (NewsBean) activity.mBean.getmBean();
		// If the inner news bean is null, the ShareInfo is left unchanged.
		if (nbean != null) {
			String url = AppUtils.mUtils.articleDetailUrl(String.valueOf(nbean.getId()), nbean.getShopId());
            int dpSize = DensityUtil.dpToPx(activity.mContext, 120.0F);
            mShareInfo.setWidth(dpSize);
            // The image box is 120dp wide and three quarters as tall, so at density 1.5 it is 180
            // by 135 pixels.
            mShareInfo.setHeight(dpSize * 3 / 4);
            mShareInfo.setBannerType(-1);
            mShareInfo.setKeyId(String.valueOf(activity.mBean.getId()));
            mShareInfo.setTitle(activity.mBean.getTitle());
            mShareInfo.setContent(((StringWebActivity) activity)
                    .mResources.getString(R.string.txt_share_kk_p, "资讯"));
            mShareInfo.setTime(AppUtils.mUtils.formatDate(new Date()));
            mShareInfo.setCommentCount(null);
            mShareInfo.setSourceFrom(activity.getResources().getString(R.string.app_name));
            // If QR encoding throws, image type 2 is already set but no bytes are stored. The
            // fields after the catch are still filled.
            try {
            	mShareInfo.setImageType(2);
				Bitmap bitmap = QrCodeUtil.createQrCode(url, 300);
				byte[] bytes = BitmapUtil.toPngBytes(bitmap);
				mShareInfo.setBitmapBytes(bytes);
			} catch (WriterException e) {
				e.printStackTrace();
			}
            mShareInfo.setUserName(null);
            mShareInfo.setSourceUrl(url);
            mShareInfo.setHeadPath(url);
		}
	}
}
