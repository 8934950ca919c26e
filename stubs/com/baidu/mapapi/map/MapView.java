// Stand-in for Baidu Map SDK MapView: a plain FrameLayout (no map tiles are drawn here) that owns
// the BaiduMap model holding what the app adds to the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
		MapStatus status = options != null ? options.mapStatus : null;
		map = new BaiduMap(status);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing is rendered, so there is no drawing to resume. */
	public void onResume() {
	}

	/** Nothing is rendered, so there is no drawing to pause. */
	public void onPause() {
	}

	/** Drops everything the map holds; the view is not used afterwards. */
	public void onDestroy() {
		map.clear();
	}
}
