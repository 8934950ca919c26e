/*
 * Opens an info window above a tapped marker, built from the MarkerInfo stored under the key
 * "info" in the marker's extra bundle, and records the marker's position on the activity.
 */
package com.velriro.client.hlhc.external.map;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.MarkerInfo;
import com.velriro.client.hlhc.bean.Terminal;

/**
 * 标记监听器
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

  final MapFragmentActivity activity;

  /**
   * 标记监听器
   */
  MarkerClickListener(MapFragmentActivity activity) {

    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {

    // 当点击时显示InfoWindow
    Bundle extraInfo = marker.getExtraInfo();
    // A marker without an extra bundle shows nothing, yet the click is still consumed below.
    if (extraInfo != null) {

      MarkerInfo mk = (MarkerInfo) extraInfo.get("info");
      // 创建InfoWindow展示的view
      TextView textView = new TextView(
          activity.getApplicationContext());
      textView.setBackgroundResource(R.drawable.location_tips);

      // Type 1 shows the terminal's name and address on two lines, e.g. "A\n地址：B"; any other type
      // shows only the MarkerInfo name.
      if (activity.type == 1) {

        Terminal t = mk.getmTerminal();
        textView.setText(t.getDianweiname() + "\n" + "地址：" + t.getAddress());
      } else {
        textView.setText(mk.getName());
      }
      // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
      final LatLng ll = marker.getPosition();
      activity.log.debug("ll---onclick--" + ll.toString());
      // Saved on the activity as the most recently tapped marker position.
      activity.shop_LatLng = ll;
      InfoWindow mInfoWindow = new InfoWindow(
          BitmapDescriptorFactory.fromView(textView), ll, -47,
          new InfoWindowClickListener(this)
      );
      // 显示InfoWindow
      activity.mBaiduMap.showInfoWindow(mInfoWindow);
    }
    // Returning true tells the map the click was handled.
    return true;
  }

}
