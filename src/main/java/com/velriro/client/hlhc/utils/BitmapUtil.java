/*
 * Decodes image files into size-limited bitmaps, converts bitmaps to and from PNG bytes, and
 * resolves URIs to file paths for camera capture. Decoding runs twice through a BitmapSource: a
 * bounds-only pass reads the image size, computeSampleSize picks a subsampling factor, and a
 * second pass decodes the reduced pixels. These are drawn through a scale matrix and saturation
 * filter onto a target-sized bitmap, rotated, and the intermediate bitmap is recycled.
 */
package com.velriro.client.hlhc.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

/********************************************************************

 * 描述：位图工具，用来从文件路径获取位图

 ********************************************************************/
public class BitmapUtil {

	/**
	 * 将位图转换为字节数组
	 * 
	 * @param bm
	 *            其中bm为要转换为byte数组的位图
	 * @return byte数组
	 */
	public static byte[] toPngBytes(Bitmap bm) {
		if (bm == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return b;
	}

	/** 将字节数组转换为位图 */
	public static Bitmap toBitmap(byte[] array) {
		// Null or empty input returns null without calling the decoder.
		if (array != null && array.length > 0) {
			return BitmapFactory.decodeByteArray(array, 0, array.length);
		}
		return null;
	}

	/**
	 * 根据文件路径获取位图，将限定位图大小
	 * 
	 * @param path
	 *            文件路径
	 * @param bestSize
	 *            希望生成位图后的大小（最长边）
	 * @return 位图 bitmap
	 */
	public static Bitmap decodeFile(String path, int bestSize) {
		// Passes doCenterCrop true, so the whole image fits inside a bestSize box, and rotation 0.
		return decodeFileScaled(path, bestSize, true);
	}

	/**
	 * 根据文件路径获取位图
	 * 
	 * @param path
	 *            文件路径
	 * @param bestSize
	 *            希望生成位图后的大小（最长边）
	 * @param make32bpp
	 *            为true时使用RGB_565格式，否则使用ARGB_8888格式
	 * @return 位图 bitmap
	 */
	public static Bitmap decodeFileScaled(String path, int bestSize,
			boolean make32bpp) {
		return decodeBitmap(bestSize, 0, true, make32bpp,
				new FileBitmapSource(path));
	}

	/**
	 * 计算图片采样率,使用该值缩小图片
	 * 
	 * @param srcWidth
	 *            原始宽度
	 * @param srcHeight
	 *            原始高度
	 * @param bestWidth
	 *            期望宽度
	 * @param bestHeight
	 *            期望高度
	 * @return 采样率
	 */
	private static int computeSampleSize(float srcWidth, float srcHeight,
			float bestWidth, float bestHeight) {
		int sampleSize = 1;
		// A zero target dimension would divide by zero below, so the full size is decoded.
		if (bestHeight == 0 || bestWidth == 0) {
			return sampleSize;
		}
		if (srcHeight > bestHeight || srcWidth > bestWidth) {
			// Each axis ratio is rounded and the smaller kept. Example: 4000x3000 into 1000x750
			// gives round(4) and round(4), so 4.
			int sample98th = Math.round(srcHeight / bestHeight);
			int lightenFactor = Math.round((float) srcWidth / (float) bestWidth);
			sampleSize = sample98th < lightenFactor ? sample98th : lightenFactor;
		}
		// Caps decoded pixels at twice the target area: 12,000,000/16 = 750,000 is under
		// 1,500,000, so the example stays 4, while 3000x1000 into 1000x1000 starts at 1 and rises
		// to 2 because 3,000,000 exceeds 2,000,000.
		float totalPixels = srcWidth * srcHeight;
		float maxTotalPixels = (bestWidth * bestHeight) * 2;
		while (totalPixels / (sampleSize * sampleSize) > maxTotalPixels) {
			sampleSize++;
		}

		return sampleSize;
	}

	/**
	 * 创建可操作的旋转矩阵
	 * 
	 * @param rotation
	 *            旋转角度
	 * @return 矩阵
	 */
	private static Matrix createRotationMatrix(int rotation) {
		Matrix rotationMatrix = new Matrix();
		if (rotation == 90 || rotation == 180 || rotation == 270) {
			rotationMatrix.postRotate(rotation);
		}
		return rotationMatrix;
	}

	/**
	 * 获得位图
	 * 
	 * @param boundsize
	 *            图像最长边
	 * @param rotation
	 *            旋转度
	 * @param doCenterCrop
	 *            为true时按原图比例缩放到最长边内，否则居中裁剪为正方形
	 * @param make32bpp
	 *            为true时使用RGB_565格式，否则使用ARGB_8888格式
	 * @param loader
	 *            图像加载Bitmap源
	 * @return 位图 bitmap
	 */
	private static Bitmap decodeBitmap(final float boundsize, int rotation,
			boolean doCenterCrop, final boolean make32bpp,
			BitmapSource loader) {
		BitmapFactory.Options opts = null;
		Bitmap bitmap = null;
		try {
			opts = new BitmapFactory.Options();
			// The bounds-only pass returns no bitmap but fills outWidth and outHeight; the same
			// opts object is reused for the real decode.
			opts.inJustDecodeBounds = true;
			bitmap = loader.decode(opts);
			float logicalWidth = opts.outWidth;
			float logicalHeight = opts.outHeight;
			if (logicalHeight <= 0 || logicalWidth <= 0 || boundsize <= 0) {
				return null;
			}
			float predestWidth = boundsize;
			float predestHeight = boundsize;
			// In fit mode the longer side takes boundsize and the other keeps the aspect ratio
			// (4000x3000 with bound 1000 becomes 1000x750); otherwise the target stays a square.
			if (doCenterCrop) {
				if (logicalHeight > logicalWidth) {
					predestWidth = (logicalWidth * boundsize) / logicalHeight;
				} else if (logicalWidth > logicalHeight) {
					predestHeight = (logicalHeight * boundsize) / logicalWidth;
				}
			}
			opts.inSampleSize = computeSampleSize(opts.outWidth, opts.outHeight, predestWidth, predestHeight);
			// After this decode, opts.outWidth and outHeight hold the subsampled size, which the
			// scale factors below divide by.
			opts.inJustDecodeBounds = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inTempStorage = new byte[16 * 1024];

			bitmap = loader.decode(opts);
			if (bitmap == null) {
				return bitmap;
			}
			// RGB_565 stores no alpha, so transparency in the source is lost when make32bpp is
			// true.
			Bitmap.Config destBitmapConfig = Bitmap.Config.ARGB_8888;
			if (make32bpp) {
				destBitmapConfig = Bitmap.Config.RGB_565;
			}
			Bitmap finalBitmap = Bitmap.createBitmap((int) predestWidth,
					(int) predestHeight, destBitmapConfig);
			float scalex = predestWidth / opts.outWidth;
			float scaley = predestHeight / opts.outHeight;
			float centerX = predestWidth / 2.0f;
			float centerY = predestHeight / 2.0f;
			// Square mode uses the larger scale on both axes so the image covers the whole square,
			// and moves the pivot to the scaled image's centre.
			if (doCenterCrop == false) {
				if (scalex > scaley) {
					scaley = scalex;
				}
				centerX = (opts.outWidth * scaley) / 2.0f;
				centerY = (opts.outHeight * scaley) / 2.0f;
				scalex = scaley;
			}

			Matrix scalematrix = new Matrix();
			scalematrix.setScale(scalex, scaley, centerX, centerY);

			ColorMatrix cm = new ColorMatrix();
			cm.reset();
			cm.setSaturation(1.3f);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));

			Canvas canvas = new Canvas(finalBitmap);
			canvas.setMatrix(scalematrix);

			// Centres the bitmap on the pivot. Fit example: decoded 200x100 into 100x50 gives
			// scale 0.5 about (50,25) and start (-50,-25), which lands exactly on 0..100 by 0..50.
			float startx = centerX - (bitmap.getWidth() / 2.0f);
			float starty = centerY - (bitmap.getHeight() / 2.0f);
			// Shifts by half the overhang for a centred crop: decoded 200x100 into a 100 square
			// gives scale 1 about (100,50), start 0 then -50, keeping columns 50 to 150.
			if (doCenterCrop == false) {
				if (bitmap.getWidth() > bitmap.getHeight()) {
					startx -= (bitmap.getWidth() - bitmap.getHeight()) / 2.0f;
				} else {
					starty -= (bitmap.getHeight() - bitmap.getWidth()) / 2.0f;
				}
			}
			canvas.drawBitmap(bitmap, startx, starty, paint);


			Matrix rotationMatrix = createRotationMatrix(rotation);
			finalBitmap = Bitmap.createBitmap(finalBitmap, 0, 0,
					finalBitmap.getWidth(), finalBitmap.getHeight(),
					rotationMatrix, true);
			return finalBitmap;
		} catch (Throwable e) {
			if (e != null) {
				Log.e("exception",
						"BitmapUtil.decodeBitmapFromPath(String path, Activity activity) Exception "
								+ e.getMessage());
			}
			return null;
		} finally {
			// Only the intermediate decoded bitmap is recycled, on success or failure; finalBitmap
			// is a separate object and is returned intact.
			if (bitmap != null && (!bitmap.isRecycled())) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			}
		}
	}

	/**
	 * 启动相机拍照，照片保存到saveuri对应的文件路径
	 * 
	 * @param context
	 * @param requestCode
	 * @param saveuri
	 */
	public static void launchCamera(Context context, int requestCode,
			Uri saveuri) {

		// saveuri must resolve to a path through getFilePath, and context must be an Activity or
		// the cast throws ClassCastException.
		File saveFile = new File(BitmapUtil.getFilePath(context, saveuri, null));
		Uri photoUri = Uri.fromFile(saveFile);
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		((Activity) context).startActivityForResult(openCameraIntent,
				requestCode);
	}

	/**
	 * Returns an image's file path, or an empty string when none is found; an explicit uri takes
	 * precedence and data is read only when uri is null.
	 */
	public static String getFilePath(Context context, Uri uri, Intent data) {
		ContentResolver cr = context.getContentResolver();

		if (uri != null) {
			Cursor cursor = cr.query(uri, null, null, null, null);
			String filePath = "";
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				filePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
				return filePath;
			}
			if (cursor != null) {
				cursor.close();
			}
		} else if (data != null) {
			uri = data.getData();
			// A URI path that already exists as a file is returned without querying.
			if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
				String filePath = uri.getPath();
				if (new File(filePath).exists()) {
					return filePath;
				} else {
					Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA },
							null, null, null);

					if (cursor != null) {
						try {
							// A missing DATA column throws IllegalArgumentException to the caller;
							// the finally still closes the cursor.
							int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.moveToFirst()) {
								String path = cursor.getString(index);
								return path;
							}
						} finally {
							cursor.close();
						}
					}
					return filePath;
				}
			}
		}
		return "";
	}

	/**
	 * decode is called twice per decodeBitmap with one Options object, first in bounds-only mode,
	 * so implementations must honour inJustDecodeBounds.
	 */
	interface BitmapSource {
		Bitmap decode(BitmapFactory.Options options);
	}

}
