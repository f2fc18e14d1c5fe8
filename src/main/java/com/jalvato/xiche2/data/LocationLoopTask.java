/*
 * Body of the service's worker thread; its loop runs until onDestroy quits this thread's looper.
 */
package com.jalvato.xiche2.data;

import android.os.Handler;
import android.os.Looper;

class LocationLoopTask implements Runnable {
  final LocationReportService service;

  LocationLoopTask(LocationReportService service) {
    this.service = service;
  }

  @Override
  public void run() {
    // Reports are scheduled on this thread's own looper
    Looper.prepare();
    // Must follow Looper.prepare, since new Handler() needs a looper on the current thread.
    // Looper.loop comes last because it blocks.
    this.service.handler = new Handler();
    this.service.reportLocation();
    Looper.loop();
  }
}
