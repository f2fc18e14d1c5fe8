/*
 * Posted by scheduleReport after the delay; it runs on the handler's thread and starts the next
 * reportLocation round.
 */
package com.jalvato.xiche2.data;

class LocationRetryTask implements Runnable {
  final LocationReportService service;

  LocationRetryTask(LocationReportService service) {
    this.service = service;
  }

  @Override
  public void run() {
    this.service.reportLocation();
  }
}
