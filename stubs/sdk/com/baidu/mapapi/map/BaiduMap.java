// Stand-in for the map SDK's map: keeps what is put on it (my location, markers, route line, zoomed span).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
  private MyLocationData myLocationData;
  private final List<Marker> markers = new ArrayList<>();
  private List<LatLng> line;
  private LatLng[] span;

  public void setMyLocationData(MyLocationData data) {
    myLocationData = data;
  }

  public MyLocationData getMyLocationData() {
    return myLocationData;
  }

  /** The markers on the map; overlays add and remove theirs here. */
  public List<Marker> getMarkers() {
    return markers;
  }

  public List<LatLng> getLine() {
    return line;
  }

  public void setLine(List<LatLng> line) {
    this.line = line;
  }

  /** The span zoomed to: {southwest, northeast}, null before any zoom. */
  public LatLng[] getSpan() {
    return span;
  }

  public void setSpan(LatLng southwest, LatLng northeast) {
    span = new LatLng[] {southwest, northeast};
  }
}
