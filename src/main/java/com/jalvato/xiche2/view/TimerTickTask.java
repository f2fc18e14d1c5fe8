/*
 * Timer task that posts TimerTickRunnable to the view's handler, so the count changes on that
 * thread and not on the timer's.
 */
package com.jalvato.xiche2.view;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

  final TimerView view;

  TimerTickTask(TimerView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.handler.post(new TimerTickRunnable(this));
  }

}
