// Stand-in for Baidu Map SDK MapStatusUpdateFactory: makes the MapStatusUpdate values BaiduMap applies.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(MapStatusUpdate.MOVE_TO, latLng, 0f);
	}

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(MapStatusUpdate.ZOOM_TO, null, zoom);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(MapStatusUpdate.ZOOM_BY, null, 1f);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(MapStatusUpdate.ZOOM_BY, null, -1f);
	}
}
