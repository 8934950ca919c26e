// Stand-in for Baidu Map SDK MyLocationConfiguration: how the my-location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	public enum LocationMode {
		NORMAL
	}
}
