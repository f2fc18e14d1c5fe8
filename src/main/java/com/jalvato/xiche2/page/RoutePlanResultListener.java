/*
 * Handles route search results for the map page and draws only driving routes. It puts the first
 * route line on the page's route overlay, zooms to fit it once when the page is following the
 * user's location, then releases the search. Walking and transit results are ignored.
 */
package com.jalvato.xiche2.page;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jalvato.core.Logger;

class RoutePlanResultListener implements OnGetRoutePlanResultListener {

  final Page_Map map;
  final RoutePlanSearch search;

  RoutePlanResultListener(Page_Map map, RoutePlanSearch search) {
    this.map = map;
    this.search = search;
  }

  @Override
  public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

  }

  @Override
  public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

  }

  @Override
  public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    if (drivingRouteResult == null
        || drivingRouteResult.getRouteLines() == null
        || drivingRouteResult.getRouteLines().get(0) == null) {
      return;
    }

    DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);

    try {
      map.routeOverlay.setData(drivingRouteLine);
      map.routeOverlay.addToMap();

      if (map.followMyLocation) {
        map.routeOverlay.zoomToSpan();
        // Clearing the flag means later route updates keep the user's current zoom instead of
        // fitting the route again.
        map.followMyLocation = false;
      }

      // The search is destroyed only when drawing succeeds; if drawing throws, the error is logged
      // and the search is not destroyed.
      search.destroy();
    } catch (Exception e) {
      Logger.error(e.toString());
    }

  }
}
