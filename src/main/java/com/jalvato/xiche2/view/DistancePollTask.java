/*
 * Timer task holding one order's coordinates. Each run asks LocationUtils for the distance to
 * them, and DistanceCallback passes the answer on to the view's distance text.
 */
package com.jalvato.xiche2.view;

import java.util.TimerTask;

import com.jalvato.xiche2.data.LocationUtils;

// =================================================================================================

class DistancePollTask extends TimerTask {

  final OrderItemDistanceView view;

  final double latitude, longitude;

  DistancePollTask(OrderItemDistanceView view, double latitude, double longitude) {
    this.view = view;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public void run() {
    LocationUtils.requestDistance(latitude, longitude, new DistanceCallback(this));
  }

}
