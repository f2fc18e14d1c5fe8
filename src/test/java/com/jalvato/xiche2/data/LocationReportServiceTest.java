/*
 * Drives LocationReportService with simulated GPS fixes after a login. The service's handler
 * thread reports the latest fix once per period, but only when it has moved far enough from
 * lastLatitude. Destroying the service ends that thread. fix feeds a location through the shadow
 * location manager, and reported runs one period and then reads the server's last stored location.
 */
package com.jalvato.xiche2.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.jalvato.TestEnv;
import com.jalvato.core.CoreApp;
import com.jalvato.core.LocationManager;
import com.jalvato.core.SessionManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationReportServiceTest {
  StubServer server;
  LocationReportService service;

  void fix(double latitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(116.404);
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf((android.location.LocationManager) service.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    TestEnv.idle();
  }

  // runs the report loop for one period; true when the server holds this latitude
  boolean reported(double latitude) {
    // The report loop runs on the handler's own looper, so that looper, not the main one, is
    // advanced by 10 s. The main looper is then idled as well.
    shadowOf(service.handler.getLooper()).idleFor(Duration.ofSeconds(10));
    TestEnv.idle();
    double[] last = server.lastLocation(1);
    return last != null && last[0] == latitude;
  }

  @Test
  public void reportsFixesThatMovedTenMetres() throws Exception {
    server = TestEnv.startServer();
    Robolectric.buildActivity(CoreApp.class).setup();
    StaffApi.login("13800000001", "123456", null, null);
    TestEnv.waitFor(SessionManager::hasSession);
    ServiceController<LocationReportService> controller = Robolectric.buildService(LocationReportService.class).create();
    service = controller.get();
    TestEnv.waitFor(() -> service.handler != null);

    fix(39.915);
    assertEquals(39.915, LocationManager.getLocationData().latitude, 0);
    TestEnv.waitFor(() -> reported(39.915) && service.lastLatitude == 39.915);

    // 0.00005 degrees of latitude is about 5.6 m, under the ten-metre rule, so nothing is
    // reported, even after a further period and a wait.
    fix(39.91505); // about 5 m
    assertFalse(reported(39.91505));
    Thread.sleep(500);
    assertFalse(reported(39.91505));

    // 0.001 degrees of latitude from the last reported 39.915 is about 111 m, so this fix is
    // reported.
    fix(39.916); // about 110 m
    TestEnv.waitFor(() -> reported(39.916));
    controller.destroy(); // its report thread ends
    TestEnv.waitFor(() -> !service.handler.getLooper().getThread().isAlive());
    server.stop();
  }
}
