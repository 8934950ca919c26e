package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files of the app: text read from streams (the bundled JSON lists), pictures saved to storage,
 * folders made on demand, the city database copied into place and the size of the cache.
 */
public enum FileUtil {

	mUtils;

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public String InputStreamToString(InputStream input) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(input, out);
			return out.toString("UTF-8");
		} finally {
			input.close();
		}
	}

	/**
	 * Makes the folder (and its parents) when it is missing and returns it.
	 */
	public File CreatFile(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Writes the bitmap as path/fileName (PNG for a ".png" name, JPEG otherwise); replace=true
	 * overwrites a file of that name, false keeps it. Returns the file, or null when it could not
	 * be written.
	 */
	public File savePhotoToSDCard(String path, String fileName, Bitmap bitmap,
			boolean replace) {
		File file = new File(CreatFile(path), fileName);
		if (file.exists() && !replace) {
			return file;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			boolean png = fileName.toLowerCase().endsWith(".png");
			bitmap.compress(png ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return file;
		} catch (IOException e) {
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Copies the city database into dirPath/fileName once; input is its content, or null for the
	 * asset of that name.
	 */
	public void copyCityDBFile(InputStream input, Context context,
			String dirPath, String fileName) {
		File target = new File(CreatFile(dirPath), fileName);
		if (target.exists()) {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			return;
		}
		OutputStream out = null;
		try {
			if (input == null) {
				input = context.getAssets().open(fileName);
			}
			out = new FileOutputStream(target);
			copy(input, out);
		} catch (IOException e) {
			LogFactory.createLog().e(e);
			target.delete();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The bytes of all files under dir; 0 for a missing folder.
	 */
	public long getDirSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return dir.isFile() ? dir.length() : 0;
		}
		for (File file : files) {
			size += file.isDirectory() ? getDirSize(file) : file.length();
		}
		return size;
	}

	/**
	 * A byte count as text with two decimals: B, K, M or G.
	 */
	public String getFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "K";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "M";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "G";
	}

	private void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
