// Stand-in for Baidu Map SDK MapStatusUpdate: one change to the map status (move centre, set zoom,
// zoom in or out), applied by BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	static final int MOVE_TO = 1;
	static final int ZOOM_TO = 2;
	static final int ZOOM_BY = 3;

	private final int kind;
	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(int kind, LatLng target, float zoom) {
		this.kind = kind;
		this.target = target;
		this.zoom = zoom;
	}

	/** The status after this update, with zoom kept within [min, max]. */
	MapStatus applyTo(MapStatus status, float min, float max) {
		LatLng newTarget = status.target;
		float newZoom = status.zoom;
		switch (kind) {
		case MOVE_TO:
			newTarget = target;
			break;
		case ZOOM_TO:
			newZoom = zoom;
			break;
		case ZOOM_BY:
			newZoom = status.zoom + zoom;
			break;
		}
		newZoom = Math.max(min, Math.min(max, newZoom));
		return new MapStatus(newTarget, status.overlook, newZoom);
	}
}
