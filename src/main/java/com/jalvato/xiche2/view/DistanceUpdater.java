/*
 * Writes the distance text on the UI thread. Up to 1000 metres it shows whole metres; above that
 * it shows kilometres with two decimals, so 1000 shows "1000米" and 1234 shows "1.23公里".
 */
package com.jalvato.xiche2.view;

// =================================================================================================

class DistanceUpdater implements Runnable {

  final DistanceCallback callback;
  final double distance;

  DistanceUpdater(DistanceCallback callback, double distance) {
    this.callback = callback;
    this.distance = distance;
  }

  @Override
  public void run() {
    if (distance <= 1000) {
      callback.task.view.distanceText.setText(String.format("%.0f米", distance));
    } else {
      callback.task.view.distanceText.setText(String.format("%.2f公里", distance / 1000));
    }
  }

}
