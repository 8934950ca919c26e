// Stand-in for the Baidu Map SDK demo class TransitRouteOverlay (overlayutil): draws a transit route line
// on a BaiduMap. The stand-in route lines hold no points (the search service finds no routes), so it
// adds no overlays.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteOverlay extends OverlayManager {
	private TransitRouteLine routeLine;

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(TransitRouteLine line) {
		this.routeLine = line;
	}

	@Override
	List<OverlayOptions> overlayOptions() {
		return new ArrayList<OverlayOptions>();
	}

	/** Icon of the start point; null means the default one. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** Icon of the end point; null means the default one. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}
}
