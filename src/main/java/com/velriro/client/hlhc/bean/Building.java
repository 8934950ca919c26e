package com.velriro.client.hlhc.bean;

import android.graphics.Bitmap;

/**
 * An item of the camera watermark grid: its picture.
 */
public class Building {
	private Bitmap photo;

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
}
