// Stand-in for Baidu Map SDK BaiduMap: the map model behind a MapView. Nothing is drawn; it keeps
// the overlays added (returning real Marker objects), the info window shown, the my-location data,
// the listeners and the map status, and tells the status listener when the status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	private MapStatus status;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private InfoWindow infoWindow;
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	private boolean myLocationEnabled;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	BaiduMap(MapStatus initial) {
		MapStatus s = initial != null ? initial : new MapStatus.Builder().build();
		status = new MapStatus(s.target, s.overlook, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom)));
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	/** No animation here: the new status is applied at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	private void changeStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		OnMapStatusChangeListener l = statusChangeListener;
		if (l != null) {
			l.onMapStatusChangeStart(status);
		}
		status = update.applyTo(status, MIN_ZOOM, MAX_ZOOM);
		if (l != null) {
			l.onMapStatusChange(status);
			l.onMapStatusChangeFinish(status);
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.statusChangeListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		this.infoWindow = window;
	}

	public void hideInfoWindow() {
		this.infoWindow = null;
	}

	public void setMyLocationData(MyLocationData data) {
		this.locationData = data;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.locationConfiguration = configuration;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}
}
