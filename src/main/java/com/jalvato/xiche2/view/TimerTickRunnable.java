/*
 * One clock tick on the handler's thread: it adds a second, carries it into minutes and hours, and
 * redraws the timer text.
 */
package com.jalvato.xiche2.view;

// =================================================================================================

class TimerTickRunnable implements Runnable {

  final TimerTickTask task;

  TimerTickRunnable(TimerTickTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.view.seconds++;
    task.view.carry();
    task.view.updateText();
  }

}
