/*
 * Enables or disables the zoom buttons each time a map status change finishes; start and
 * in-progress changes do nothing.
 */
package com.velriro.client.hlhc.external.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 地图手势变化监听器
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

  final ViewUIBtn viewUIBtn;

  MapStatusListener(ViewUIBtn viewUIBtn) {
    this.viewUIBtn = viewUIBtn;
  }

  /**
   * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
   *
   * @param status 地图状态改变开始时的地图状态
   */
  @Override
  public void onMapStatusChangeStart(MapStatus status) {

  }

  /**
   * 地图状态改变结束
   *
   * @param status 地图状态改变结束后的地图状态
   */
  @Override
  public void onMapStatusChangeFinish(MapStatus status) {
    float zoom = status.zoom;
    // The comparison is exact, so zoom in is disabled only when the zoom equals the map's maximum;
    // e.g. if the maximum were 21, a finished zoom of 21 disables it and 20.5 keeps it enabled.
    viewUIBtn.zoomInButton.setEnabled(zoom != viewUIBtn.baiduMap.getMaxZoomLevel());
    viewUIBtn.zoomOutButton.setEnabled(zoom != viewUIBtn.baiduMap.getMinZoomLevel());
  }

  /**
   * 地图状态变化中
   *
   * @param status 当前地图状态
   */
  @Override
  public void onMapStatusChange(MapStatus status) {
  }

}
