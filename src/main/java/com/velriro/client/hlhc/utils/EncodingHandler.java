/*
 * Renders text as a QR code bitmap with ZXing. Each method encodes the content into a BitMatrix,
 * then paints set modules opaque black and all others opaque white into an ARGB_8888 bitmap of the
 * matrix's own size.
 */
package com.velriro.client.hlhc.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 生成二维码的工具类
 */
public final class EncodingHandler {

	/**
	 * 生成二维码
	 * @param content 二维码内容
	 * @param imageSize 二维码图片尺寸
	 * @return 生成好的二维码位图
	 * @throws WriterException
	 */

	public static Bitmap createQRCode(String content, int imageSize) throws WriterException {
		
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// UTF-8 makes non-ASCII text, such as the Chinese strings used in this app, encode as
		// UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, imageSize, imageSize, hints);
		// The size is read back from the matrix rather than taken from imageSize, so the pixel
		// array always matches what ZXing produced.
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Row-major layout: the pixel at (x, y) sits at y * width + x. For example, with width 200
		// the point (5, 2) is index 405.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y))
					pixels[y * width + x] = 0xff000000;
				else
					pixels[y * width + x] = 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A stride of width means each row starts exactly width entries after the previous one,
		// matching the indexing above.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * 用字符串生成二维码
	 *
	 * @param str 二维码内容
	 * @param reqWidth 期望宽度
	 * @param reqHeight 期望高度
	 * @return 生成好的二维码位图
	 * @throws WriterException
	 */

	public static Bitmap Create2DCode(String str, int reqWidth, int reqHeight) throws WriterException {
		Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
		// L is ZXing's lowest error-correction level; it leaves the most room for data, giving
		// fewer modules for the same text.
		hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix byteMatrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, reqWidth, reqHeight, hst);
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		int[] pixels = new int[width * height];
		// Everything starts white, so the loop below only writes the black modules; the result is
		// the same as in createQRCode.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xffffffff;
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (byteMatrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
