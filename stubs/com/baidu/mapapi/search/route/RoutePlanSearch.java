// Stand-in for Baidu Map SDK RoutePlanSearch: there is no route service here, so every search
// accepted is answered, later on the main thread, with a result whose error is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		if (!accepts(option == null ? null : option.from, option == null ? null : option.to)) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetTransitRouteResult(new TransitRouteResult());
				}
			}
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (!accepts(option == null ? null : option.from, option == null ? null : option.to)) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetDrivingRouteResult(new DrivingRouteResult());
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (!accepts(option == null ? null : option.from, option == null ? null : option.to)) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetWalkingRouteResult(new WalkingRouteResult());
				}
			}
		});
		return true;
	}

	/** A search needs a live instance and both end points. */
	private boolean accepts(PlanNode from, PlanNode to) {
		return !destroyed && from != null && to != null;
	}

	/** No result is delivered after this. */
	public void destroy() {
		destroyed = true;
		mainHandler.removeCallbacksAndMessages(null);
	}
}
