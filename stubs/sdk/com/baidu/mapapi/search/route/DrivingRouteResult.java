// Stand-in for the map SDK's driving route result: the route lines found.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteResult {
  private final List<DrivingRouteLine> lines;

  DrivingRouteResult(List<DrivingRouteLine> lines) {
    this.lines = lines;
  }

  public List<DrivingRouteLine> getRouteLines() {
    return lines;
  }
}
