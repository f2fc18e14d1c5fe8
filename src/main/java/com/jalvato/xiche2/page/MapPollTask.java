/*
 * Timer task that posts MapPollRunnable to the map page's handler, so the refresh leaves the timer
 * thread.
 */
package com.jalvato.xiche2.page;

import java.util.TimerTask;

class MapPollTask extends TimerTask {

  final Page_Map map;

  MapPollTask(Page_Map map) {
    this.map = map;
  }

  @Override
  public void run() {
    map.handler.post(new MapPollRunnable(this));
  }

}
