package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velriro.client.hlhc.bean.Building;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the pictures the camera offers as watermarks from an assets folder.
 */
public enum StreamHelper {

	mUtils;

	/**
	 * One Building per picture in the assets folder, in the folder's order. A picture still held
	 * in the cache (keyed by its asset path) is not decoded again; pictures that can't be read
	 * are left out.
	 */
	public List<Building> loadImages(Context context, String folder,
			HashMap<String, SoftReference<Bitmap>> cache) {
		List<Building> buildings = new ArrayList<Building>();
		AssetManager assets = context.getAssets();
		String[] names;
		try {
			names = assets.list(folder);
		} catch (IOException e) {
			return buildings;
		}
		if (names == null) {
			return buildings;
		}
		for (String name : names) {
			String path = folder + "/" + name;
			SoftReference<Bitmap> ref = cache.get(path);
			Bitmap bitmap = ref == null ? null : ref.get();
			if (bitmap == null) {
				InputStream in = null;
				try {
					in = assets.open(path);
					bitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					bitmap = null;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
					}
				}
				if (bitmap == null) {
					continue;
				}
				cache.put(path, new SoftReference<Bitmap>(bitmap));
			}
			Building building = new Building();
			building.setPhoto(bitmap);
			buildings.add(building);
		}
		return buildings;
	}
}
