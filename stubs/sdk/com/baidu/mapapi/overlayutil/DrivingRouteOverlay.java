// Stand-in for the map SDK's driving route overlay: puts a route's end markers and line on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay {
  private final BaiduMap map;
  private DrivingRouteLine route;
  private Marker start, terminal;

  public DrivingRouteOverlay(BaiduMap map) {
    this.map = map;
  }

  public void setData(DrivingRouteLine route) {
    this.route = route;
  }

  /** Replaces this overlay's markers and the map's line with those of the route. */
  public void addToMap() {
    List<LatLng> points = route.getPoints();
    map.getMarkers().remove(start);
    map.getMarkers().remove(terminal);
    start = new Marker(points.get(0), getStartMarker());
    terminal = new Marker(points.get(points.size() - 1), getTerminalMarker());
    map.getMarkers().add(start);
    map.getMarkers().add(terminal);
    map.setLine(points);
  }

  /** Sets the map's span to the bounds of the route. */
  public void zoomToSpan() {
    double south = 90, west = 180, north = -90, east = -180;
    for (LatLng p : route.getPoints()) {
      south = Math.min(south, p.latitude);
      north = Math.max(north, p.latitude);
      west = Math.min(west, p.longitude);
      east = Math.max(east, p.longitude);
    }
    map.setSpan(new LatLng(south, west), new LatLng(north, east));
  }

  public BitmapDescriptor getStartMarker() {
    return null;
  }

  public BitmapDescriptor getTerminalMarker() {
    return null;
  }
}
