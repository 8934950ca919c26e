// Stand-in for Baidu Map SDK CoordinateConverter: the stand-in map and location client use one
// coordinate system (the device's own), so convert() returns the given point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	private CoordType from;
	private LatLng coord;

	public CoordinateConverter() {
	}

	public CoordinateConverter from(CoordType type) {
		this.from = type;
		return this;
	}

	public CoordinateConverter coord(LatLng latLng) {
		this.coord = latLng;
		return this;
	}

	/** Null when no point or no source type was given. */
	public LatLng convert() {
		if (coord == null || from == null) {
			return null;
		}
		return new LatLng(coord.latitude, coord.longitude);
	}

	public enum CoordType {
		COMMON
	}
}
