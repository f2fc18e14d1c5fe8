/*
 * Listens to every enabled Android location provider and keeps the latest fix as MyLocationData.
 * Each fix is stored both in this object's field and in the shared core LocationManager that pages
 * read. Updates start in the constructor and stop only when stopLocationClient is called.
 */
package com.jalvato.xiche.lib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvato.core.LocationManager;

public class LocationService implements LocationListener {
  private final android.location.LocationManager locationManager;
  private volatile MyLocationData myLocationData = null;

  public LocationService(Context context) {
    locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    for (String provider : locationManager.getProviders(true)) {
      // Asks for at most one update a second per provider, with no minimum distance, delivered on
      // the main thread.
      locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    myLocationData = new MyLocationData(location.getLatitude(), location.getLongitude());
    LocationManager.setLocationData(myLocationData);
  }

  public MyLocationData getMyLocationData() {
    return myLocationData;
  }

  public void stopLocationClient() {
    locationManager.removeUpdates(this);
  }
}
