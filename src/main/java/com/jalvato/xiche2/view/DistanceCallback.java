/*
 * Rounds the distance down to whole metres (1234.7 becomes 1234) and posts DistanceUpdater to the
 * text view, so the text is set on the UI thread.
 */
package com.jalvato.xiche2.view;

import com.jalvato.core.Callback;

// =================================================================================================

class DistanceCallback implements Callback {

  final DistancePollTask task;

  DistanceCallback(DistancePollTask task) {
    this.task = task;
  }

  @Override
  public void onResult(Object o) {
    double distance = Math.floor((Double) o);
    task.view.distanceText.post(new DistanceUpdater(this, distance));
  }

}
