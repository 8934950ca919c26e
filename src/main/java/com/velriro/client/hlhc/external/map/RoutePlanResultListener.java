/*
 * Forwards each driving, transit and walking route result from the route planner to the route
 * view's setSearchResult, unchanged. No filtering or error checks happen here, so results carrying
 * errors are passed on as well.
 */
package com.velriro.client.hlhc.external.map;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class RoutePlanResultListener implements OnGetRoutePlanResultListener {

  final ViewMode viewMode;

  RoutePlanResultListener(ViewMode viewMode) {
    this.viewMode = viewMode;
  }

  @Override
  public void onGetDrivingRouteResult(DrivingRouteResult result) {
    viewMode.setSearchResult(result);
  }

  @Override
  public void onGetTransitRouteResult(TransitRouteResult result) {
    viewMode.setSearchResult(result);
  }

  @Override
  public void onGetWalkingRouteResult(WalkingRouteResult result) {
    viewMode.setSearchResult(result);
  }

}
