/*
 * Fills a share payload for the code fragment's shop with a title, text, date, app name and the
 * shop's wap URL. The image data is a QR code of that same URL, converted to bytes. When the
 * fragment has no shop nothing is set, and info stays as the share popup passed it.
 */
package com.velriro.client.hlhc.fragment;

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

class CodeShareCallback implements SharePopup.ShareInfoProvider {

	final Detail_model_code_Fragment fragment;

	CodeShareCallback(Detail_model_code_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void prepare(Context context, ShareInfo info) {
		if (fragment.shop != null) {
			String url = AppUtils.mUtils.shopWapUrlById(
					fragment.shop.getId());

			info.setSourceType(23);
			// The thumbnail is a 120 dp square, converted to pixels for the current screen
			// density.
			int thumbSize = DensityUtil.dpToPx(fragment.context, 120.0F);
			info.setThumbWidth(thumbSize);
			info.setThumbHeight(thumbSize);
			info.setId(fragment.shop.getId() + "");
			info.setTitle(fragment.shop.getShopName());

			info.setText(fragment.resources
					.getString(R.string.txt_share_gg, "店铺"));
			info.setDate(AppUtils.mUtils.formatDate(new Date()));
			info.setComment(null);
			info.setAppName(fragment.getResources().getString(R.string.app_name));

			// If QR encoding throws WriterException, the stack trace is printed and the image data
			// is left unset, but the URLs below are still filled in.
			try {
				info.setShareType(2);
				// the shared image is a QR code of the shop page
				info.setImageData(BitmapUtil.toBytes(QrCodeUtil.createQrCode(url, 300)));
			} catch (WriterException e) {
				e.printStackTrace();
			}

			info.setAppUrl(null);
			info.setTitleUrl(url);
			info.setUrl(url);
		}
	}
}
