package com.jalvato.core;

import com.baidu.mapapi.map.MyLocationData;

/** The latest location fix, fed by lib.location.LocationService; null before the first one. */
public class LocationManager {
  private static volatile MyLocationData locationData;

  public static MyLocationData getLocationData() {
    return locationData;
  }

  public static void setLocationData(MyLocationData data) {
    locationData = data;
  }
}
