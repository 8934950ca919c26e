// Stand-in for Baidu Map SDK MapStatus: the state of the map camera (centre, overlook, zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	/** Centre of the map; null until something moves the map to a point. */
	public final LatLng target;
	public final float overlook;
	public final float zoom;

	MapStatus(LatLng target, float overlook, float zoom) {
		this.target = target;
		this.overlook = overlook;
		this.zoom = zoom;
	}

	public static final class Builder {
		private LatLng target;
		private float overlook;
		private float zoom = 12f;

		public Builder() {
		}

		public Builder overlook(float overlook) {
			this.overlook = overlook;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, overlook, zoom);
		}
	}
}
