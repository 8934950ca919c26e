/*
 * Hides the map's currently shown info window when that window is tapped, reaching the map through
 * the marker listener's activity.
 */
package com.velriro.client.hlhc.external.map;

import com.baidu.mapapi.map.InfoWindow;

/**
 * 信息窗口点击事件
 */
class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

  final MarkerClickListener markerListener;

  /**
   * 信息窗口点击事件
   */
  InfoWindowClickListener(MarkerClickListener markerListener) {
    this.markerListener = markerListener;

  }

  @Override
  public void onInfoWindowClick() {
    markerListener.activity.mBaiduMap.hideInfoWindow();
  }
}
