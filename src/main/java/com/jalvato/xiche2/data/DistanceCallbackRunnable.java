/*
 * Runs on the main thread after DistanceTask posts it, and hands the computed distance to the
 * task's callback, if there is one, as a boxed Double.
 */
package com.jalvato.xiche2.data;

class DistanceCallbackRunnable implements Runnable {
  final DistanceTask task;
  final double distance ;
  DistanceCallbackRunnable(DistanceTask task, double distance){
    this.task=task;
    this.distance=distance;
  }
  @Override
  public void run() {
    if(this.task.callback !=null) {
      this.task.callback.onResult(distance);
    }
  }
}
