// Stand-in for the map SDK's marker: an icon at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
  public final LatLng position;
  public final BitmapDescriptor icon;

  public Marker(LatLng position, BitmapDescriptor icon) {
    this.position = position;
    this.icon = icon;
  }
}
