/*
 * Background job started by LocationUtils.requestDistance that measures from the current location
 * to the target latitude and longitude held in its fields.
 */
package com.jalvato.xiche2.data;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvato.core.Callback;

final class DistanceTask implements Runnable {
  final double alat, alng;
  final Callback callback;

  DistanceTask(double alat, double alng, Callback callback) {
    this.alat = alat;
    this.alng = alng;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Blocks this worker thread until a fix exists. The result is then posted to the main looper,
    // so the callback runs on the main thread.
    MyLocationData loc = LocationUtils.awaitLocation();
    double distance = LocationUtils.getDistance(loc.latitude, loc.longitude, alat, this.alng);
    new Handler(Looper.getMainLooper()).post(new DistanceCallbackRunnable(this, distance));
  }
}
