// Stand-in for Baidu Map SDK MarkerOptions: position, icon and placement of a Marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;
	private boolean perspective = true;
	private float anchorX = 0.5f;
	private float anchorY = 1.0f;
	private float rotate;

	public MarkerOptions() {
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		this.perspective = perspective;
		return this;
	}

	public MarkerOptions anchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		return this;
	}

	public MarkerOptions rotate(float rotate) {
		this.rotate = rotate;
		return this;
	}

	@Override
	Overlay createOverlay() {
		// The Baidu SDK also throws here when no icon is set; this stub accepts a marker with a
		// null icon.
		if (position == null) {
			throw new IllegalStateException("when you add a marker, you must set its position");
		}
		Marker marker = new Marker(position, icon, perspective, anchorX, anchorY, rotate);
		marker.zIndex = zIndex;
		return marker;
	}
}
