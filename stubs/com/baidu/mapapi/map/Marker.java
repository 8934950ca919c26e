// Stand-in for Baidu Map SDK Marker: a point overlay kept by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	private final LatLng position;
	final BitmapDescriptor icon;
	final boolean perspective;
	final float anchorX;
	final float anchorY;
	final float rotate;

	Marker(LatLng position, BitmapDescriptor icon, boolean perspective, float anchorX, float anchorY, float rotate) {
		this.position = position;
		this.icon = icon;
		this.perspective = perspective;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.rotate = rotate;
	}

	public LatLng getPosition() {
		return position;
	}
}
