/*
 * Result callback for a location report: it records the reported position as the service's last
 * one and schedules the next attempt after reportIntervalMs.
 */
package com.jalvato.xiche2.data;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvato.core.Callback;

class ReportCallback implements Callback {
  final LocationReportService service;
  final MyLocationData loc;

  ReportCallback(LocationReportService service, MyLocationData loc) {
    this.service = service;
    this.loc = loc;
  }

  @Override
  public void onResult(Object result) {
    this.service.lastLatitude = loc.latitude;
    this.service.lastLongitude = loc.longitude;
    this.service.scheduleReport(this.service.reportIntervalMs);
  }
}
