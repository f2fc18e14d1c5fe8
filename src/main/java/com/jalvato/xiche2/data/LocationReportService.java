/*
 * Background service that reports the device location to the server about every ten seconds,
 * skipping a report when the position has moved less than minDistance since the last one. onCreate
 * starts a worker thread whose looper runs every step. reportLocation either reschedules itself
 * through LocationRetryTask or sends a report whose ReportCallback records the position and
 * reschedules. lastLatitude and lastLongitude start at 0, meaning nothing has been reported yet.
 */
package com.jalvato.xiche2.data;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.mapapi.map.MyLocationData;
import com.jalvato.core.Logger;
import com.jalvato.xiche.lib.location.LocationService;

public class LocationReportService extends Service {
    /**
     * Delay between attempts in milliseconds: 10 * 1000 = 10 s.
     */
    int reportIntervalMs = 10 * 1000;
    private int minDistance = 10;
    private LocationService locationHelper = null;
    Handler handler = null;
    double lastLatitude = 0, lastLongitude = 0;


    final void reportLocation() {
        final MyLocationData loc = locationHelper.getMyLocationData();
        if (loc == null || loc.latitude == 0 || loc.longitude == 0) {
            Logger.debug("LocationReportService: LocationManager not prepared. ");
            scheduleReport(reportIntervalMs);
        } else {
            Logger.debug("1");
            if (lastLatitude != 0 && lastLongitude != 0) {
                Logger.debug(String.valueOf(LocationUtils.getDistance(loc.latitude, loc.longitude, lastLatitude, lastLongitude)));
            }
            // Before any report, both last values are 0, so the distance is measured from latitude
            // 0, longitude 0. A fix at latitude 30, longitude 120 lies thousands of kilometres
            // from there, far above minDistance, so such a first fix is sent.
            if (LocationUtils.getDistance(loc.latitude, loc.longitude, lastLatitude, lastLongitude) < minDistance) {
                Logger.debug("LocationReportService: Location not changed, skip. ");
                scheduleReport(reportIntervalMs);
            } else {
                Logger.debug("2");
                StaffApi.reportLocation(loc.latitude, loc.longitude, new ReportCallback(this, loc));
            }
        }
    }

    /**
     * The argument is a delay in milliseconds. The handler is normally the worker thread's; one is
     * created on the calling thread only if none exists yet.
     */
    final void scheduleReport(int immediate) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new LocationRetryTask(this), immediate);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("LocationReportService: Service started. ");
        locationHelper = new LocationService(this);
        new Thread(new LocationLoopTask(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("LocationReportService: Service destroyed. ");
        this.locationHelper.stopLocationClient();
        if (handler != null) {
            // Quitting the worker's looper lets Looper.loop in LocationLoopTask return, so the
            // thread can end.
            handler.getLooper().quit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
