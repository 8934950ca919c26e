// Stand-in for Baidu Map SDK PoiSearch: there is no POI service here, so every search accepted is
// answered, later on the main thread, with a PoiResult whose error is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** A search needs a live instance, a keyword and a centre. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (destroyed || option == null || option.keyword == null || option.location == null) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(new PoiResult());
				}
			}
		});
		return true;
	}

	/** No result is delivered after this. */
	public void destroy() {
		destroyed = true;
		mainHandler.removeCallbacksAndMessages(null);
	}
}
