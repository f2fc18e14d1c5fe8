// Stand-in for the map SDK's location fix (degrees), written from this project's callers.
package com.baidu.mapapi.map;

public class MyLocationData {
  public final double latitude;
  public final double longitude;

  public MyLocationData(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
