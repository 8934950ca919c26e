package com.velriro.client.hlhc.utils;

import android.widget.ImageView;

/**
 * The names under which the list adapters written in the other style (followed shops, orders,
 * events, the points shop) load pictures through {@link ImageHelp}.
 */
public class ImageLoader {

	public static void displayImage(String url, ImageView imageView) {
		ImageHelp.displayImage(url, imageView);
	}

	public static void loadImage(String url, ImageView imageView) {
		ImageHelp.Load(url, imageView);
	}

	public static void loadPicture(String url, ImageView imageView) {
		ImageHelp.Load(url, imageView);
	}
}
