package com.velriro.client.hlhc.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads pictures from the network into image views through universal-image-loader, which
 * AppContext configures at start (memory cache and the disk cache under the app's cache folder).
 */
public class ImageHelp {

	/**
	 * Kept in memory and on disk, so lists scrolling back show the picture without a new request.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static ImageLoader getImageLoager() {
		return ImageLoader.getInstance();
	}

	public static void Load(String url, ImageView imageView) {
		Load(url, imageView, OPTIONS);
	}

	public static void Load(String url, ImageView imageView, DisplayImageOptions options) {
		getImageLoager().displayImage(url, imageView, options);
	}

	public static void displayImage(String url, ImageView imageView) {
		Load(url, imageView, OPTIONS);
	}
}
