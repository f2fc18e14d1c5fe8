/*
 * Runnable that, when run, has the map page plan its route again; MapRefreshTask posts it onto the
 * page's handler.
 */
package com.jalvato.xiche2.page;

// =================================================================================================

class MapRefreshRunnable implements Runnable {

  final MapRefreshTask task;

  MapRefreshRunnable(MapRefreshTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.map.planRoute();
  }

}
