// Stand-in for the map SDK's route-plan listener, written from this project's callers.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
  void onGetWalkingRouteResult(WalkingRouteResult result);

  void onGetTransitRouteResult(TransitRouteResult result);

  void onGetDrivingRouteResult(DrivingRouteResult result);
}
