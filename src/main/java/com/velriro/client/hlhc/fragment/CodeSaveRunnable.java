/*
 * Background task that writes the fragment's QR bitmap into the picture directory, then posts what
 * 1 with the saved path, or what 0 when saving returned null, to the fragment's handler for the
 * main thread.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Message;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.BitmapUtils;

class CodeSaveRunnable implements Runnable {

	final Detail_model_code_Fragment fragment;

	CodeSaveRunnable(Detail_model_code_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String fileName = null;
		// The file name is the shop name, the formatted current time and "_code.jpg", joined by
		// underscores.
		StringBuilder builder = new StringBuilder();
		builder.append(fragment.shop.getShopName()).append("_");
		builder.append(AppUtils.mUtils.formatDateTime(
				System.currentTimeMillis()));
		builder.append("_code").append(".jpg");
		fileName = builder.toString();
		fragment.showToast("fileName--" + fileName);
		// savedPath is set before the save result is known, so it holds the intended path even
		// when saveBitmap returns null.
		fragment.savedPath = BitmapUtils.mUtils.getPicDir() + "/"
				+ fileName;
		String savedPath = BitmapUtils.mUtils.saveBitmap(fragment.context,
				fragment.qrBitmap, fragment.savedPath);
		fragment.insertImage(fileName, fragment.savedPath);
		Message msg = fragment.handler.obtainMessage();
		if (savedPath != null) {
			msg.obj = savedPath;
			msg.what = 1;
		} else {
			msg.what = 0;
		}
		fragment.handler.sendMessage(msg);
	}

}
