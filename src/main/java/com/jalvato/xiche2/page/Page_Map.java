/*
 * Map page for the accepted order: a map under a top bar whose text button has a
 * MapToTimerClickListener, plus two repeating timer tasks that work on this page.
 * refreshMyLocation puts the latest shared location fix on the map. planRoute asks for a driving
 * route from that fix to the selected order's address, and a RoutePlanResultListener receives the
 * result.
 */
package com.jalvato.xiche2.page;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.Timer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.jalvato.core.CoreApp;
import com.jalvato.core.LocationManager;
import com.jalvato.xiche.lib.model.Order;

public class Page_Map extends CoreApp {
  /**
   * Created with the page, so it posts to the main thread's looper.
   */
  Handler handler = new Handler();
  StyledRouteOverlay routeOverlay;
  boolean followMyLocation = true;
  BaiduMap baiduMap;
  private Timer timer = new Timer();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MapView mapView = new MapView(this);
    mapView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    baiduMap = mapView.getMap();
    routeOverlay = new StyledRouteOverlay(baiduMap);
    PageLayout.show(this, "导航", true, mapView).showTextButton("开始洗车", new MapToTimerClickListener(this));
    // Both tasks run on the Timer's own background thread, each starting at once: one every 2 s,
    // the other every 30 s.
    timer.schedule(new MapPollTask(this), 0, 2000);
    timer.schedule(new MapRefreshTask(this), 0, 30000);
  }

  @Override
  protected void onDestroy() {
    // Stops both tasks so they do not touch the page after it is destroyed; a cancelled Timer
    // cannot be used again.
    timer.cancel();
    super.onDestroy();
  }

  void refreshMyLocation() {
    baiduMap.setMyLocationData(LocationManager.getLocationData());
  }

  void planRoute() {
    MyLocationData me = LocationManager.getLocationData();
    // Until the first location fix arrives, calls return without searching.
    if (me == null) {
      return;
    }
    RoutePlanSearch search = new RoutePlanSearch();
    search.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this, search));
    Order.Address to = PageAcceptedOrderDetail.selectedOrder.address;
    search.drivingSearch(new LatLng(me.latitude, me.longitude), new LatLng(to.latitude, to.longitude));
  }
}
