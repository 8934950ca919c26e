package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velriro.client.hlhc.AppContext;

import java.io.File;

/**
 * The names under which the share page and the shop QR code page reach the picture files of
 * {@link BitmapUtils}.
 */
public enum ImageUtils {
	mUtils;

	public String getDCIMDefaultPath() {
		return BitmapUtils.mUtils.getDzqPicDir();
	}

	public String saveToLocal(Context context, Bitmap bitmap, String file) {
		return BitmapUtils.mUtils.saveBitmap(context, bitmap, file);
	}

	public Bitmap getImageViewToBitmap(ImageView imageView) {
		return BitmapUtils.mUtils.captureView(imageView);
	}

	public File getTempSDPhotoPath(String userName, AppContext context) {
		return BitmapUtils.mUtils.getUserImageDir(userName, context);
	}
}
