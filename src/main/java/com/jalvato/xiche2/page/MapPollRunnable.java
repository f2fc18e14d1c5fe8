/*
 * Runnable that, when run, has the map page refresh its own location; MapPollTask posts it onto
 * the page's handler.
 */
package com.jalvato.xiche2.page;

// =================================================================================================

class MapPollRunnable implements Runnable {

  final MapPollTask task;

  MapPollRunnable(MapPollTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.map.refreshMyLocation();
  }

}
