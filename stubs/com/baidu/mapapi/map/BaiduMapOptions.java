// Stand-in for Baidu Map SDK BaiduMapOptions: the initial status and zoom-control flag for a MapView.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
	MapStatus mapStatus;
	boolean zoomControlsEnabled = true;

	public BaiduMapOptions() {
	}

	public BaiduMapOptions mapStatus(MapStatus status) {
		this.mapStatus = status;
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
		return this;
	}
}
