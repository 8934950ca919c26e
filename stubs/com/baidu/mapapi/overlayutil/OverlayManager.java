// Stand-in for the Baidu Map SDK demo class OverlayManager (overlayutil): adds a group of overlays
// to a BaiduMap and centres the map on them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;
	private final List<Overlay> added = new ArrayList<Overlay>();

	OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The overlays this group draws. */
	abstract List<OverlayOptions> overlayOptions();

	public void addToMap() {
		if (baiduMap == null) {
			return;
		}
		for (OverlayOptions options : overlayOptions()) {
			added.add(baiduMap.addOverlay(options));
		}
	}

	/** Centres the map on the markers of this group (nothing to do when it has none). */
	public void zoomToSpan() {
		if (baiduMap == null) {
			return;
		}
		double lat = 0, lon = 0;
		int n = 0;
		for (Overlay o : added) {
			if (o instanceof Marker) {
				LatLng p = ((Marker) o).getPosition();
				lat += p.latitude;
				lon += p.longitude;
				n++;
			}
		}
		if (n > 0) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / n, lon / n)));
		}
	}

	/** A route marker click is not taken here, so it is not consumed. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
