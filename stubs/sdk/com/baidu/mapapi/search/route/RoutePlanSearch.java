// Stand-in for the map SDK's route-planning service: answers on the main thread with a route made from the two points.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
  private OnGetRoutePlanResultListener listener;
  private boolean destroyed;

  public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
    this.listener = listener;
  }

  /** Answers with one route: along the latitude of from, then along the longitude of to. */
  public void drivingSearch(LatLng from, LatLng to) {
    LatLng corner = new LatLng(from.latitude, to.longitude);
    final DrivingRouteResult result = new DrivingRouteResult(
        Collections.singletonList(new DrivingRouteLine(Arrays.asList(from, corner, to))));
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (!destroyed) {
          listener.onGetDrivingRouteResult(result);
        }
      }
    });
  }

  public void destroy() {
    destroyed = true;
  }
}
