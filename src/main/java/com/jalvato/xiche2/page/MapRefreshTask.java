/*
 * Timer task that posts MapRefreshRunnable to the map page's handler, so route planning leaves the
 * timer thread.
 */
package com.jalvato.xiche2.page;

import java.util.TimerTask;

class MapRefreshTask extends TimerTask {

  final Page_Map map;

  MapRefreshTask(Page_Map map) {
    this.map = map;
  }

  @Override
  public void run() {
    map.handler.post(new MapRefreshRunnable(this));
  }

}
