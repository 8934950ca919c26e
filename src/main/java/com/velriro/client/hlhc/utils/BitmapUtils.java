/*
 * Bitmap helpers reached through the single enum constant mUtils, with static wrappers that
 * delegate to BitmapUtil. loadRotatedBitmap chains decodeScaledBitmap, bounded at 720x960, with
 * rotateBitmap. The path helpers build folders under Constants.SD_PATH through FileUtil.CreatFile.
 * saveBitmap writes a JPEG to a new file, and captureView copies an ImageView's drawing cache into
 * a separate bitmap.
 */
package com.velriro.client.hlhc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.UUID;

/**
 * bitmap对象常用操作
 * 1保存图片至本地
 * 2旋转图片
 * 3读取sd卡中的图片，生成缩略图
 */
public enum BitmapUtils {
    mUtils;
    /**
     * 图片软引用缓存
     */
    public HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    public static byte[] bitmap2ByteArray(Bitmap bm) {
        return BitmapUtil.toPngBytes(bm);
    }

    public static Bitmap byteArray2Bitmap(byte[] array) {
        return BitmapUtil.toBitmap(array);
    }

    public static void startTakePhotoActivity(Activity activity, int requestCode, Uri saveuri) {
        BitmapUtil.launchCamera(activity, requestCode, saveuri);
    }

    public static String getPhotoPath(Activity activity, Uri uri, Intent data) {
        return BitmapUtil.getFilePath(activity, uri, data);
    }

    /**
     * 根据旋转角度及上传照片质量压缩后的图片路径，返回旋转后的bitmap图片
     * @param angle 旋转角度
     * @param filePath 上传图片路径
     * @return Bitmap
     */
    public Bitmap loadRotatedBitmap(int angle, String filePath) {
        Bitmap imgBmp = null;
        // A null or empty path, or a decode that returns null, makes this return null.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            // 根据路径，将图片按照规定大小压缩
            Bitmap imgBmpCompressed = decodeScaledBitmap(filePath, 720, 960);
            // 根据旋转角度，返回旋转后的bitmap图片
            if (imgBmpCompressed != null) {
                imgBmp = rotateBitmap(angle, imgBmpCompressed);
            }
        }
        return imgBmp;

    }

    /**
     * 根据旋转角度返回旋转后的bitmap图片，bitmap图片旋转函数
     * @param degree 旋转角度
     * @param imgBmp 目标bitmap图片
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int degree, Bitmap imgBmp) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap, and filter=true smooths the result. A 90-degree turn swaps the
        // sides, so 720x960 becomes 960x720; the input bitmap is not recycled here.
        imgBmp = Bitmap.createBitmap(imgBmp, 0, 0, imgBmp.getWidth(), imgBmp.getHeight(), matrix, true);
        return imgBmp;
    }

    /**
     * 根据路径返回指定大小的bitmap图片，bitmap图片按比率压缩函数
     * @param filePath 图片存放路径
     * @param dstWidth 图片宽
     * @param dstHeight 图片高
     * @return Bitmap
     */
    public Bitmap decodeScaledBitmap(String filePath, int dstWidth, int dstHeight) {
        Bitmap scaleBitmap = null;
        try {
            // 如果目标流为输入流，那么createbitmap默认采用的是原始大小比例 并且不控制bitmap的大小，防止OOM
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 不返回实际的bitmap对象，只返回该图片的大小
            options.inJustDecodeBounds = true;
            // 得到这个图片之后，将宽高得到
            BitmapFactory.decodeFile(filePath, options);
            // 原始宽高
            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;
            // 比例大小
            double rate = 0;
            // 如果原始宽高小于要缩放的宽高，使用原始大小
            if (imgWidth < dstWidth || imgHeight < dstHeight) {
                rate = 0;
                dstWidth = imgWidth;
                dstHeight = imgHeight;
            } else {
                if (imgWidth > imgHeight) {
                    // Landscape scales by width: 3000x2000 against 720x960 gives rate 3000/720 ≈
                    // 4.17, dstHeight 480 and inSampleSize 5, which Android's decoder rounds down
                    // to the power of two 4.
                    rate = imgWidth / (double) dstWidth;
                    dstHeight = (int) (imgHeight / rate);
                } else {
                    // Portrait or square scales by height: 1500x4000 gives rate 4000/960 ≈ 4.17
                    // and dstWidth 360.
                    rate = imgHeight / (double) dstHeight;
                    dstWidth = (int) (imgWidth / rate);
                }
            }
            // 确定好缩放比例,真正的解析图片,注意最后需要将inJustDecodeBounds设置回false
            options = new BitmapFactory.Options();
            // inSampleSize：比例取整后加1，保证缩小后不超过目标大小
            options.inSampleSize = (int) rate + 1;
            options.inJustDecodeBounds = false;
            options.outHeight = dstHeight;
            options.outWidth = dstWidth;
            // Any exception during either decode is swallowed, and null is returned.
            scaleBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {

        }

        return scaleBitmap;
    }

    /**
     *保存图片的目录(用于图片的保存上传)
     * @param userName 用户名
     * @param context AppContext对象
     * @return directory
     */
    public String getImagePath(String userName, AppContext context) {
        File file = getUserImageDir(userName, context);
        // Only builds the path string "<user dir>/image"; this method itself makes no folder for
        // the "image" part.
        return file.getAbsolutePath() + "/image";
    }

    /**
     * 获得用户图例保存路径关键方法
     * @param userName 用户名
     * @param context AppContext对象
     * @return File
     */
    public File getUserImageDir(String userName, AppContext context) {
        // The folder is SD_PATH/<user id>/<userName>, with the user id read through Tools.
        String user_id = Tools.tools.getUserId(context);
        File file = FileUtil.mUtils.CreatFile( Constants.SD_PATH+"/" + user_id + "/"
                + userName);
        return file;
    }

	/**
	 * 获取DCIM目录路径(用于图片的拍摄)
	 * @return String
	 */
	public String getDcimFilePath(String fileName) {
		File file = FileUtil.mUtils.CreatFile(Constants.SD_PATH+"/DCIM" + "/"
				+ fileName + "");
		// Each call returns a fresh file path under SD_PATH/DCIM/<fileName>, named by a random
		// UUID with no extension.
		return file.getAbsolutePath() + "/" + randomUuid();
	}

	/**
	 * 返回随机串
	 * @return string
	 */
	public String randomUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 得到dzq图片的store目录
	 *
	 * @return 目录路径
	 */
	public String getDzqPicDir() {
		return FileUtil.mUtils.CreatFile(Constants.SD_PATH+"/DCIM"
                + "/DzqPic/").getAbsolutePath();
	}

	/**
	 * 保存Bitmap
	 * @param context ApplicationContext对象
	 * @param bitmap Bitmap对象
	 * @param _file 存放图片保存路径
	 * @return String
	 */
	public String saveBitmap(Context context, Bitmap bitmap, String _file) {
		String state = Environment.getExternalStorageState();
		// If external storage is not mounted, nothing is written and null is returned.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File fileFolder = new File(_file);
			// If a file already exists at _file, it is left untouched and its path is returned
			// unchanged.
			if (!fileFolder.exists()) {
                FileOutputStream outStream = null;
                try {
                    // 先创建文件
                    fileFolder.createNewFile();
                    outStream = new FileOutputStream(_file);
                    // 保存图片
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                } catch (IOException e1) {
                    // A failure to create or open the file turns the result into null.
                    _file = null;
                } finally {
                    try {
                        if (outStream != null) {
                            outStream.flush();
                            outStream.close();
                        }
                    } catch (IOException e1) {
                        // A failure during flush or close also turns the result into null, even
                        // after compress ran.
                        _file = null;
                    }
                }
			}
		} else {
			_file = null;
		}
		return _file;
	}

	/**
	 * 将view转换成bitmap图片，请确实显示到页面
	 *
	 * @param imageView 图片控件
	 * @return bitmap
	 */
	public Bitmap captureView(ImageView imageView) {
		Bitmap bitmap = null;
        if (imageView != null) {
            // The drawing cache must be enabled for getDrawingCache to return a bitmap.
            // createBitmap copies that bitmap, so the copy stays usable after the cache is
            // disabled again.
            imageView.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.setDrawingCacheEnabled(false);
        }
        return bitmap;
	}
}
