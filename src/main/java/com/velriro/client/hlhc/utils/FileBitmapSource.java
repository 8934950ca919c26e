/*
 * Supplies decodeBitmap with pixels from a fixed file path, passing each caller's options straight
 * to BitmapFactory.decodeFile.
 */
package com.velriro.client.hlhc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** 从文件获取位图 */
class FileBitmapSource implements BitmapUtil.BitmapSource {
	
	private final String path;

	FileBitmapSource(String s) {
		path = s;
	}

	@Override
	public Bitmap decode(android.graphics.BitmapFactory.Options options) {
		return BitmapFactory.decodeFile(path, options);
	}
}
