/*
 * Turns message codes into actions on the map activity: 11 draws the activity's list on the map,
 * 161 applies the location, 10 and 13 choose a toast text.
 */
package com.velriro.client.hlhc.external.map;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 消息处理
 */
class MessageHandler implements Handler.Callback {

  final MapFragmentActivity activity;

  /**
   * 消息
   */
  MessageHandler(MapFragmentActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public boolean handleMessage(Message msg) {
    String msgString = null;// 消息提示
    switch (msg.what) {
      case 10:
        // 提示网络问题
        msgString = "可能网络有异常！";
        break;
      case 11:
        // 把列表数据添加到地图上
        activity.addInfosOverlay(activity.mList);
        break;
      case 13:
        // 数据返回为空
        msgString = "暂无数据！";
        break;
      case 161:
        // 获取当前经纬度
        activity.setLocation();
        break;
      default:
        break;
    }
    // Runs for every message, known code or not, so the dialog is dismissed after any message.
    activity.dismissDialog();
    if (null != msgString) {
      ToastUtils.Utils.showMessage(activity.mContext, msgString);
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
