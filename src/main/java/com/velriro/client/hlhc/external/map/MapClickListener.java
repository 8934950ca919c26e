/*
 * Hides any open info window when the map is tapped, closing one that a marker opened.
 */
package com.velriro.client.hlhc.external.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图的监听
 */
class MapClickListener implements BaiduMap.OnMapClickListener {

  final MapFragmentActivity activity;

  /**
   * 地图的监听
   */
  MapClickListener(MapFragmentActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // 当弹出InfoWindow了，就隐藏
    activity.mBaiduMap.hideInfoWindow();
  }

  @Override
  public boolean onMapPoiClick(MapPoi poi) {
    // Point-of-interest taps do nothing here beyond returning false.
    return false;
  }
}
