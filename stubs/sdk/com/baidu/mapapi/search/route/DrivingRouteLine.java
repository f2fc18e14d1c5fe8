// Stand-in for the map SDK's driving route: its points and its length in metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class DrivingRouteLine {
  private final List<LatLng> points;

  DrivingRouteLine(List<LatLng> points) {
    this.points = points;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public int getDistance() {
    double metres = 0;
    for (int i = 1; i < points.size(); i++) {
      metres += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
    }
    return (int) Math.round(metres);
  }
}
