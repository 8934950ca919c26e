/*
 * Builds the map screen's title bar and button panel: looks up the title container, adds a new
 * ViewMode to it, then adds a new ViewUIBtn bound to the activity's map into widget_ui_btn.
 */
package com.velriro.client.hlhc.external.map;

import android.widget.RelativeLayout;

import com.velriro.client.hlhc.R;

class InitRunnable implements Runnable {

  final MapFragmentActivity activity;

  InitRunnable(MapFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.widget_title = (RelativeLayout) activity.findViewById(R.id.baidu_map_widget_title);

    activity.mViewMode = new ViewMode(activity, activity.mContext,
        activity.app);

    activity.widget_title.addView(activity.mViewMode);

    activity.mViewUIBtn = new ViewUIBtn(activity, activity.mContext,
        activity.app, activity.mBaiduMap);

    activity.widget_ui_btn.addView(activity.mViewUIBtn);

  }
}
