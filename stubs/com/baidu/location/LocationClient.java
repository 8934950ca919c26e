// Stand-in for Baidu Location SDK LocationClient: instead of Baidu's location service it reads the
// last known location Android's LocationManager holds (of the GPS or the network provider; the
// newer fix wins) and reports it, on the main thread, to the registered
// BDLocationListeners as a BDLocation of type 161, with city and address from Geocoder when a
// Geocoder is present. With no known location the type is 62
// (no fix) and the coordinates are 0. One fix is reported after start() and after each
// requestLocation() while started.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(report);
	}

	/** 0 when a fix will be reported, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		mainHandler.post(report);
		return 0;
	}

	/** Fixes not yet reported are dropped. */
	public void stop() {
		started = false;
		mainHandler.removeCallbacks(report);
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location fix = lastKnownLocation();
		if (fix == null) {
			result.locType = BDLocation.TYPE_NO_FIX;
			return result;
		}
		result.locType = BDLocation.TypeNetWorkLocation;
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		result.radius = fix.getAccuracy();
		result.speed = fix.getSpeed();
		if (fix.getExtras() != null) {
			result.satelliteNumber = fix.getExtras().getInt("satellites", 0);
		}
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context, Locale.getDefault())
						.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address a = found.get(0);
					result.city = a.getLocality();
					if (a.getMaxAddressLineIndex() >= 0) {
						result.addrStr = a.getAddressLine(0);
					}
				}
			} catch (Exception e) {
				// no geocoder service answer: city and address stay null
			}
		}
		return result;
	}

	private Location lastKnownLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location gps = lastKnown(lm, LocationManager.GPS_PROVIDER);
		Location network = lastKnown(lm, LocationManager.NETWORK_PROVIDER);
		if (gps == null) {
			return network;
		}
		if (network == null) {
			return gps;
		}
		return gps.getTime() >= network.getTime() ? gps : network;
	}

	private static Location lastKnown(LocationManager lm, String provider) {
		try {
			return lm.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			// location permission not granted: no fix from this provider
			return null;
		} catch (IllegalArgumentException e) {
			// the device has no such provider
			return null;
		}
	}
}
